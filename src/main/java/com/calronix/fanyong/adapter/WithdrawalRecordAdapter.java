/*
 * Binds each balance record to an item_withdrawal_record row: a formatted time, then an icon,
 * amount text, colour and remark chosen by type, then a status label and colour chosen by status
 * code.
 */
package com.calronix.fanyong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.calronix.fanyong.R;
import com.calronix.fanyong.bean.WithDrawalBean;
import com.calronix.fanyong.util.DateFormatter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WithdrawalRecordAdapter extends BaseQuickAdapter<WithDrawalBean, BaseViewHolder> {
	public WithdrawalRecordAdapter(Context mContext, @Nullable List<WithDrawalBean> datas) {
		super(R.layout.item_withdrawal_record, datas);
		this.mContext = mContext;
	}

	@Override
	protected void convert(BaseViewHolder helper, WithDrawalBean item) {
		// getTime must be a whole-number string. Empty or non-numeric input makes Long.parseLong
		// throw NumberFormatException.
		helper.setText(R.id.tv_withdrawal_time, DateFormatter.formatDate(Long.parseLong(item.getTime())));
		ImageView ivEvent = helper.getView(R.id.iv_withdrawal_event);
		TextView tvAmount = helper.getView(R.id.tv_withdrawal_amount);
		TextView tvEvent = helper.getView(R.id.tv_withdrawal_remarks);
		TextView tvStatus = helper.getView(R.id.tv_withdrawal_status);
		int type = item.getType();
		int status = item.getStatus();
		// Type 1 gets the outgoing withdrawal style. Every other type, including 0 or unknown
		// values, gets the incoming settlement style.
		if (type == 1) {
			ivEvent.setImageResource(R.mipmap.icon_withdrawal_out);
			tvAmount.setText(mContext.getString(R.string.txt_withdrawal_info_out, item.getMoney()));
			tvAmount.setTextColor(mContext.getResources().getColor(R.color.color_32CD32));
			tvEvent.setText(mContext.getString(R.string.txt_withdrawal_info_withdrawal));
		} else {
			ivEvent.setImageResource(R.mipmap.icon_withdrawal_in);
			tvAmount.setTextColor(mContext.getResources().getColor(R.color.color_b22222));
			tvAmount.setText(mContext.getString(R.string.txt_withdrawal_info_in, item.getMoney()));
			tvEvent.setText(mContext.getString(R.string.txt_withdrawal_info_settlement));
		}

		// Status codes 1 to 4 each set their own label and colour.
		switch (status) {
			case 1:
				tvStatus.setText(mContext.getString(R.string.txt_withdrawal_status_1));
				tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff7602));
				break;
			case 2:
				tvStatus.setText(mContext.getString(R.string.txt_withdrawal_status_2));
				tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_4682B4));
				break;
			case 3:
				tvStatus.setText(mContext.getString(R.string.txt_withdrawal_status_3));
				tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_32CD32));
				break;
			case 4:
				tvStatus.setText(mContext.getString(R.string.txt_withdrawal_status_4));
				tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_b22222));
				break;
			// Any other status leaves tvStatus as it was, so a recycled row keeps the previous
			// record's label and colour.
			default:
				break;
		}

	}
}
