/*
 * Binds one goods card in a material's horizontal list: an image with rounded top corners, the
 * final price, a coupon label and a reward amount.
 */
package com.calronix.fanyong.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.calronix.fanyong.R;
import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.util.NumberUtils;
import com.calronix.fanyong.util.RoundedCornersTransform;
import com.calronix.fanyong.imageloader.ImageLoaderManager;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MaterialGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
	public MaterialGoodsAdapter(Context mContext, List<GoodsBean> datas) {
		super(R.layout.item_material_goods, datas);
		this.mContext = mContext;
	}

	@Override
	protected void convert(BaseViewHolder helper, GoodsBean item) {
		RequestOptions options = new RequestOptions();
		options.transform(new RoundedCornersTransform(mContext, 5, RoundedCornersTransform.CornerType.TOP));
		ImageLoaderManager.getInstance().loadUrlWithOptions(mContext, item.getItempic(), helper.getView(R.id.iv_goods_img), R.mipmap.icon_img_default, options);
		helper.setText(R.id.tv_coupons_price, mContext.getString(R.string.txt_picture_old_price, item.getItemendprice()));
		// The label text is set even when the amount is zero. The visibility check below hides it
		// for any amount of 0 or less.
		helper.setText(R.id.tv_coupons, mContext.getString(R.string.goods_coupons_account, item.getCouponmoney() + ""));
		if (item.getCouponmoney() > 0) {
			helper.getView(R.id.tv_coupons).setVisibility(View.VISIBLE);
		} else {
			helper.getView(R.id.tv_coupons).setVisibility(View.GONE);
		}

		// Uses tkmoney when present. Otherwise the reward is price × rate / 100, so itemendprice
		// "59.90" and tkrates "20" give 11.98. With no rate, the field is blanked.
		if (TextUtils.isEmpty(item.getTkmoney())) {
			String tkrates = item.getTkrates();
			String itemendprice = item.getItemendprice();
			if (!TextUtils.isEmpty(tkrates)) {
				double ratesTemp = Double.valueOf(tkrates);
				// itemendprice must parse as a number here. An empty or non-numeric price throws
				// NumberFormatException.
				double finalPrice = Double.valueOf(itemendprice) * ratesTemp / 100;
				helper.setText(R.id.tv_reward_money, NumberUtils.formatTwoDecimals(finalPrice) + "");
			} else {
				helper.setText(R.id.tv_reward_money, "");
			}
		} else {
			helper.setText(R.id.tv_reward_money, NumberUtils.formatTwoDecimals(item.getTkmoney()));
		}

	}
}
