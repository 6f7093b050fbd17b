/*
 * Lists withdrawal amount options, each showing its amount as text with a selection mark beside
 * it. The mark is visible only when the item's selected flag equals exactly 1; any other value,
 * including 0, hides it.
 */
package com.calronix.fanyong.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.calronix.fanyong.R;
import com.calronix.fanyong.bean.WithdrawalMoney;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoldWithdrawalAmountAdapter extends BaseQuickAdapter<WithdrawalMoney, BaseViewHolder> {


    public GoldWithdrawalAmountAdapter(Context mContext, @Nullable List<WithdrawalMoney> list) {
        super(R.layout.item_withdrawal_money, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalMoney item) {
        helper.setText(R.id.tv_money, "" + item.getAmount());
        helper.getView(R.id.iv_selected).setVisibility(item.getSelected() == 1 ? View.VISIBLE : View.GONE);
    }
}
