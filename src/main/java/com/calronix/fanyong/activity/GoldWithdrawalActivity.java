/*
 * Lets the user withdraw gold by picking one of six fixed amounts laid out in a three-column grid.
 * initViews reads the stored UserInfo once, shows its balance, renders four HTML rule texts and
 * builds the amount list with the first entry pre-selected. The withdrawal button checks login and
 * balance, then opens a confirmation dialog whose callback calls withdraw, which posts the amount
 * to "task/goldWithdrawal". When the reply's code is 1, the local balance is reduced, saved
 * through UserManager and shown again. The record link opens GoldInfoRecordActivity, and the
 * second rule text opens a deep link built from the user's AndroidQQ value.
 */
package com.calronix.fanyong.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calronix.fanyong.R;
import com.calronix.fanyong.adapter.GoldWithdrawalAmountAdapter;
import com.calronix.fanyong.base.BaseActivity;
import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.bean.WithdrawalMoney;
import com.calronix.fanyong.callback.MessageCallback;
import com.calronix.fanyong.constants.AppContext;
import com.calronix.fanyong.manager.UserManager;
import com.calronix.fanyong.http.JsonCallBack;
import com.calronix.fanyong.http.OkGoUtil;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.util.ClickUtil;
import com.calronix.fanyong.util.DensityUtil;
import com.calronix.fanyong.util.NumberUtils;
import com.calronix.fanyong.view.CustomItemAnimator;
import com.calronix.fanyong.view.GridSpacingDecoration;
import com.calronix.fanyong.widget.CommonDialog;
import com.vector.update.widget.toast.Toasty;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoldWithdrawalActivity extends BaseActivity implements View.OnClickListener {
    private TextView amountText; //可提现总金额
    private Button withdrawButton;
    private TextView recordLink;
    /**
     * Six WithdrawalMoney entries built by initAmounts and shared with the grid adapter; a tap
     * clears every selected flag and then sets the tapped one.
     */
    private List<WithdrawalMoney> amounts = new ArrayList<>();
    /**
     * Position in amounts of the chosen entry; its default 0 matches initAmounts pre-selecting the
     * first amount.
     */
    private int selectedIndex;
    private CommonDialog confirmDialog; //确认账户弹窗
    /**
     * Read once in initViews and used for the balance check and for the local balance update after
     * a successful withdrawal; the rule-2 handler reads UserManager again into a local instead.
     */
    private UserInfo userInfo;
    private boolean editRequested;

    public static void start(Context context) {
        Intent intent = new Intent(context, GoldWithdrawalActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_withdrawal;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        initStatusBar(true, null);
        // If this is null, the amount text keeps its layout default and a withdrawal tap sends the
        // user to LoginActivity.
        userInfo = UserManager.getUserInfo();
        withdrawButton = findViewById(R.id.btn_withdrawal);
        recordLink = findViewById(R.id.tv_withdrawal_record);
        amountText = findViewById(R.id.tv_withdrawal_amount);
        if (userInfo != null) {
            amountText.setText(String.format("%s", NumberUtils.formatThousands("" + userInfo.getGold_count())));
        }
        TextView rule1 = findViewById(R.id.tv_rule_1);
        TextView rule2 = findViewById(R.id.tv_rule_2);
        TextView rule3 = findViewById(R.id.tv_rule_3);
        TextView rule4 = findViewById(R.id.tv_rule_4);
        // The rule strings hold HTML markup, so Html.fromHtml renders it as styled text.
        rule1.setText(Html.fromHtml(getString(R.string.txt_gold_withdrawal_rule_1)));
        rule2.setText(Html.fromHtml(getString(R.string.txt_gold_withdrawal_rule_2)));
        rule3.setText(Html.fromHtml(getString(R.string.txt_gold_withdrawal_rule_3)));
        rule4.setText(Html.fromHtml(getString(R.string.txt_gold_withdrawal_rule_4)));
        // Only the second rule is clickable; its tap reaches onClick's tv_rule_2 case.
        rule2.setOnClickListener(this);
        // Must fill amounts before the adapter below is built on that list.
        initAmounts();
        RecyclerView recyclerView = findViewById(R.id.rlv_money);
        final BaseQuickAdapter<WithdrawalMoney, BaseViewHolder> adapter = new GoldWithdrawalAmountAdapter(this, amounts);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        int spanCount = 3; // 3 columns
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_10);
        boolean includeEdge = false;
        // Three columns with a dp_10 gap handed to GridSpacingDecoration; the six amounts fill two
        // rows.
        RecyclerView.ItemDecoration itemDecoration = new GridSpacingDecoration(spanCount, spacing, includeEdge);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setItemAnimator(new CustomItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedIndex = position;
                // Every entry is cleared first so that only the tapped one ends up flagged;
                // notifyDataSetChanged then redraws all cells.
                for (WithdrawalMoney amount : amounts) {
                    amount.setSelected(0);
                }
                if (position < amounts.size() && position >= 0) {
                    amounts.get(position).setSelected(1);
                }
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void initListeners() {
        withdrawButton.setOnClickListener(this);
        recordLink.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap that ClickUtil reports as too fast only shows a toast, so a rapid second tap does
        // not repeat the action.
        if (ClickUtil.isFastClick()) {
            Toasty.normal(this, getString(R.string.txt_quickly)).show();
            return;
        }
        switch (v.getId()) {
            case R.id.btn_withdrawal:
                // The chosen amount is read before the login check; with selectedIndex 1 it is
                // 3000.
                final int amount = amounts.get(selectedIndex).getAmount();
                if (userInfo == null) {
                    LoginActivity.start(this);
                    return;
                }
                // Example: a balance of 2500 with 3000 chosen gives the failure toast, while a
                // balance of 5000 goes on to the dialog.
                if (userInfo.getGold_count() < amount) {
                    Toasty.normal(AppContext.getInstance().getContext(),
                            AppContext.getInstance().getContext().getString(R.string.txt_gold_withdrawal_fail)).show();
                    return;
                }
                showConfirmDialog(amount);
                break;
            case R.id.tv_withdrawal_record:
                GoldInfoRecordActivity.start(this);
                break;
            case R.id.tv_rule_2:
                Toasty.normal(this, getString(R.string.txt_jump_loading)).show();
                // A local UserInfo read fresh from UserManager, separate from the field read in
                // initViews.
                UserInfo userInfo = UserManager.getUserInfo();
                if (userInfo == null) {
                    LoginActivity.start(this);
                    return;
                }
                Intent intent = new Intent();
                intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + userInfo.getAndroidQQ()));
                // startActivity throws when no installed app handles the URI; the empty catch
                // keeps that from ending this screen.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                }
                break;
        }
    }


    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void onRecycle() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sets RESULT_OK each time the screen stops, whether or not a withdrawal was made.
        setResult(RESULT_OK);
    }

    /**
     * 确认账户信息弹窗
     */
    private void showConfirmDialog(final int amount) {
        // A new dialog is built on each button press, and its callback captures the amount chosen
        // at that moment.
        confirmDialog = new CommonDialog.Builder(getString(R.string.txt_gold_withdrawal_confirm_account), this)
                .setTitle(getString(R.string.txt_error_remind_title)).setHeight(DensityUtil.dp2px(this, 150)).setWidth(DensityUtil.dp2px(this, 250))
                .setConfirmText(getString(R.string.txt_withdrawal_confirm_account_confirm))
                .setCancelText(getString(R.string.txt_withdrawal_confirm_account_edit)).setConfirmColor(R.color.primary).setCancelColor(R.color.color_8a8a8a)
                .setTitleColor(R.color.primary).setCallback(new MessageCallback() {
                    @Override
                    public void onMessage(String... message) {
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                        editRequested = true;
                        // The withdrawal request is sent from this callback, using the amount
                        // captured when the dialog was built.
                        withdraw(amount);
                        confirmDialog.dismiss();
                    }
                }).build();
        if (confirmDialog.isShowing()) {
            return;
        }

        confirmDialog.showDialog();
    }

    private void initAmounts() {
        // The six fixed amounts in gold; the loop below wraps each one in a WithdrawalMoney and
        // marks index 0 as selected, which matches selectedIndex's default.
        List<Integer> amountsInt = new ArrayList<>();
        amountsInt.add(1000);
        amountsInt.add(3000);
        amountsInt.add(5000);
        amountsInt.add(8000);
        amountsInt.add(10000);
        amountsInt.add(20000);
        for (int i = 0; i < 6; i++) {
            WithdrawalMoney withdrawalMoney = new WithdrawalMoney();
            withdrawalMoney.setSelected(i == 0 ? 1 : 0);
            withdrawalMoney.setAmount(amountsInt.get(i));
            amounts.add(withdrawalMoney);
        }
    }

    /**
     * 金额提现
     */
    private void withdraw(final int amount) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        // The amount is sent as a decimal string under goldCount.
        params.put("goldCount", amount + "");
        showLoading();
        OkGoUtil.getInstance().postRequest("task/goldWithdrawal", params, new JsonCallBack<ResponseBean>(this, 1) {
            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
                hideLoading();
                if (!TextUtils.isEmpty(response.message())) {
                    Toasty.normal(GoldWithdrawalActivity.this, response.message()).show();
                }
            }

            @Override
            public void onFailed(Throwable e, String errorMsg) {
                super.onFailed(e, errorMsg);
                hideLoading();
                if (!TextUtils.isEmpty(errorMsg)) {
                    Toasty.normal(GoldWithdrawalActivity.this, errorMsg).show();
                }
            }

            @Override
            public void onSuccess(Response<ResponseBean> response) {
                super.onSuccess(response);
                hideLoading();
                // Only code 1 counts as success. Example: a balance of 5000 and an amount of 3000
                // leave 2000, which is stored through UserManager.saveUserInfo and written back
                // into amountText.
                if (response.body() != null && response.body().code == 1) {
                    userInfo.setGold_count(userInfo.getGold_count() - amount);
                    UserManager.saveUserInfo(userInfo); //更新UserInfo信息
                    amountText.setText(String.format("%s", NumberUtils.formatThousands("" + userInfo.getGold_count())));
                    Toasty.normal(AppContext.getInstance().getContext(),
                            AppContext.getInstance().getContext().getString(R.string.txt_gold_withdrawal_suc)).show();
                } else if (response.body() != null && !TextUtils.isEmpty(response.body().getMsg())) { // a refusal comes here (raw ResponseBean: no code check)
                    Toasty.normal(GoldWithdrawalActivity.this, response.body().getMsg()).show();
                }
            }
        });
    }

}
