/*
 * Renders gold transaction history: each GoldInfoBean becomes a row with its formatted time, an
 * in/out icon, the amount and a remark, colored by direction. Only the numeric type code decides
 * the direction, and every type other than 5 and 6 is treated as incoming.
 */
package com.calronix.fanyong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.calronix.fanyong.R;
import com.calronix.fanyong.bean.GoldInfoBean;
import com.calronix.fanyong.util.DateFormatter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoldInfoRecordAdapter extends BaseQuickAdapter<GoldInfoBean, BaseViewHolder> {


    public GoldInfoRecordAdapter(Context mContext, @Nullable List<GoldInfoBean> list) {
        super(R.layout.item_gold_info_record, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldInfoBean item) {
        // getTime() must hold a decimal long. Long.parseLong throws NumberFormatException for
        // null, empty or non-numeric text, which aborts binding of this row.
        helper.setText(R.id.tv_gold_info_time, DateFormatter.formatDateTime(Long.parseLong(item.getTime())));
        ImageView iv_gold_info_event = helper.getView(R.id.iv_gold_info_event);
        TextView tv_gold_info_amount = helper.getView(R.id.tv_gold_info_amount);
        TextView tv_gold_info_remarks = helper.getView(R.id.tv_gold_info_remarks);
        int type = item.getType();
        // types 5 and 6 are outgoing records
        if (type == 5 || type == 6) {
            iv_gold_info_event.setImageResource(R.mipmap.icon_withdrawal_out);
            // In the outgoing branch, the amount and remark share one color. The incoming branch
            // gives each its own color. Both branches set the icon, amount and remark, so a
            // recycled row never keeps the other direction's styling.
            tv_gold_info_amount.setText(mContext.getString(R.string.txt_gold_info_out, item.getCount()));
            tv_gold_info_amount.setTextColor(mContext.getResources().getColor(R.color.color_32CD32));
            tv_gold_info_remarks.setTextColor(mContext.getResources().getColor(R.color.color_32CD32));
            tv_gold_info_remarks.setText(item.getName());
        } else {
            iv_gold_info_event.setImageResource(R.mipmap.icon_withdrawal_in);
            tv_gold_info_amount.setTextColor(mContext.getResources().getColor(R.color.color_b22222));
            tv_gold_info_amount.setText(mContext.getString(R.string.txt_gold_info_in, item.getCount()));
            tv_gold_info_remarks.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            tv_gold_info_remarks.setText(mContext.getString(R.string.txt_gold_info_in, item.getCount()));
            tv_gold_info_remarks.setText(item.getName());
        }
    }
}
