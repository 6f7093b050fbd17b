/*
 * Binds each order to an item_order row: trade number, status badge, goods image and title, paid
 * price, quantity, time and an income line. Two maps keyed by status code supply the badge
 * background and label. Any status other than 12, 14, 3 or 13 gets no background and empty text.
 */
package com.calronix.fanyong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.calronix.fanyong.R;
import com.calronix.fanyong.bean.OrderBean;
import com.calronix.fanyong.util.DateFormatter;
import com.calronix.fanyong.imageloader.ImageLoaderManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
	/**
	 * Maps status code to badge drawable. Its key set decides whether a status counts as known.
	 */
	private HashMap<Integer, Integer> statusBackgrounds = new HashMap<Integer, Integer>() {
		{
			put(12, R.drawable.corners_blue_flow_20);
			put(14, R.drawable.corners_orange_flow_20);
			put(3, R.drawable.corners_green_flow_20);
			put(13, R.drawable.corners_deep_gray_flow_20);
		}
	};

	/**
	 * Maps status code to label. It must hold every key of statusBackgrounds, because the text
	 * lookup is guarded only by statusBackgrounds, and a missing entry here would unbox null and
	 * throw.
	 */
	private HashMap<Integer, Integer> statusTexts = new HashMap<Integer, Integer>() {
		{
			put(12, R.string.txt_order_status_pay);
			put(14, R.string.txt_order_status_suc);
			put(3, R.string.txt_order_status_settlement);
			put(13, R.string.txt_order_status_failed);
		}
	};

	public OrderAdapter(Context mContext, @Nullable List<OrderBean> datas) {
		super(R.layout.item_order, datas);
		this.mContext = mContext;
	}

	@Override
	protected void convert(BaseViewHolder helper, OrderBean item) {
		helper.setText(R.id.tv_order_trade_no, mContext.getString(R.string.txt_order_trade_no, item.getTradeNo()));
		TextView tvStatus = helper.getView(R.id.tv_order_status);
		// A resource id of 0 clears the background, so a recycled row with an unknown status drops
		// the previous badge.
		tvStatus.setBackgroundResource(statusBackgrounds.get(item.getStatus()) == null ? 0 : statusBackgrounds.get(item.getStatus()));
		tvStatus.setText(statusBackgrounds.get(item.getStatus()) == null ? "" : mContext.getString(statusTexts.get(item.getStatus())));

		String imgUrl = item.getGoodImg();
		// A URL without a scheme, such as one starting with "//", gets "http:" in front.
		// getGoodImg must not be null.
		if (!imgUrl.startsWith("http")) {
			imgUrl = "http:" + imgUrl;
		}
		ImageLoaderManager.getInstance().loadUrlIntoView(mContext, imgUrl, helper.getView(R.id.iv_order_goods_img));
		helper.setText(R.id.tv_order_good_title, TextUtils.isEmpty(item.getGoodTitle()) ? "" : item.getGoodTitle());
		helper.setText(R.id.tv_order_trade_pay_price, TextUtils.isEmpty(item.getPayTotalPrice()) ? mContext.getString(R.string.txt_order_pay_price, "0.00") :
				mContext.getString(R.string.txt_order_pay_price, item.getPayTotalPrice()));
		helper.setText(R.id.tv_order_num, mContext.getString(R.string.txt_order_num, item.getItemNum()));
		// With no creation time, the row shows the current time formatted instead of a blank.
		helper.setText(R.id.tv_order_trade_time, TextUtils.isEmpty(item.getCreateTime()) ? DateFormatter.formatTime(new Date().getTime()) : item.getCreateTime());
		// Status 3 uses the plain income label and every other status uses the pre-income label.
		// An empty fee shows "0.00" under the plain income label in both branches.
		if (item.getStatus() == 3) {
			helper.setText(R.id.tv_order_trade_income, TextUtils.isEmpty(item.getPreFee()) ? mContext.getString(R.string.txt_order_income, "0.00") :
					mContext.getString(R.string.txt_order_income, item.getPreFee()));
		} else {
			helper.setText(R.id.tv_order_trade_income, TextUtils.isEmpty(item.getPreFee()) ? mContext.getString(R.string.txt_order_income, "0.00") :
					mContext.getString(R.string.txt_order_pre_income, item.getPreFee()));
		}

	}
}
