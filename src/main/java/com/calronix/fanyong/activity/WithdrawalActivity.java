/*
 * Lets a signed-in user pick one of six fixed withdrawal amounts, enter a payout account and real
 * name, and submit a withdrawal request. initViews fills the account and name from SharedPrefs and
 * the balance from the cached UserInfo. It also builds the amount grid, whose clicks update
 * selectedIndex and the selected flags in moneyList. A withdraw click checks the two fields, then
 * goes through two dialogs in turn, and the second dialog calls submitWithdrawal. On a successful
 * response the new balance is shown, the account and name are saved for next time, and the
 * returned UserInfo replaces the cached one.
 */
package com.calronix.fanyong.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calronix.fanyong.R;
import com.calronix.fanyong.adapter.WithdrawalAmountAdapter;
import com.calronix.fanyong.base.BaseActivity;
import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.bean.WithdrawalMoney;
import com.calronix.fanyong.callback.MessageCallback;
import com.calronix.fanyong.manager.UserManager;
import com.calronix.fanyong.http.JsonCallBack;
import com.calronix.fanyong.http.OkGoUtil;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.util.ClickUtil;
import com.calronix.fanyong.util.DensityUtil;
import com.calronix.fanyong.util.SharedPrefs;
import com.calronix.fanyong.view.CustomItemAnimator;
import com.calronix.fanyong.view.GridSpacingDecoration;
import com.calronix.fanyong.widget.CommonDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vector.update.widget.toast.Toasty;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WithdrawalActivity extends BaseActivity implements View.OnClickListener {
    private Button withdrawButton;

    private TextView amountView;

    private EditText accountEdit;

    private EditText realNameEdit;

    private TextView recordView;

    private UserInfo userInfo;

    /**
     * Backing list for the amount grid; its order matches adapter positions, so selectedIndex
     * indexes into it directly.
     */
    private List<WithdrawalMoney> moneyList = new ArrayList<>();

    /**
     * Defaults to 0, which matches the first entry that initMoneyList marks selected, so a
     * withdraw with no grid tap uses amount 5.
     */
    private int selectedIndex;

    private boolean confirmedFlag;

    /**
     * Holds whichever of the two confirmation dialogs was built last; the callbacks dismiss
     * through this field rather than through a local.
     */
    private CommonDialog confirmDialog;

    /**
     * Fills moneyList with 5, 10, 15, 30, 50 and 100 in that order and marks only index 0 selected
     * (1), the rest 0; it appends without clearing, so it relies on being called once per activity
     * instance.
     */
    private void initMoneyList() {
        List<Integer> values = new ArrayList<>();
        values.add(5);
        values.add(10);
        values.add(15);
        values.add(30);
        values.add(50);
        values.add(100);

        for (int i = 0; i < values.size(); i++) {
            WithdrawalMoney money = new WithdrawalMoney();
            money.setSelected(i == 0 ? 1 : 0);
            money.setAmount(values.get(i));
            moneyList.add(money);
        }
    }

    @Override
    public void onClick(View v) {
        // A rapid repeat click is rejected with a toast before any action, including opening
        // dialogs or the record screen.
        if (ClickUtil.isFastClick()) {
            Toasty.normal(this, getString(R.string.txt_quickly)).show();
            return;
        }
        // The amount is read for every view id, not just the withdraw button; e.g. after tapping
        // the third grid cell selectedIndex is 2 and amount is 15.
        int amount = moneyList.get(selectedIndex).getAmount();
        switch (v.getId()) {
            case R.id.btn_withdrawal:
                String account = accountEdit.getText().toString();
                String name = realNameEdit.getText().toString();
                // Account is checked before name, so with both empty only the account error is
                // shown; whitespace-only text passes because isEmpty checks length only.
                if (TextUtils.isEmpty(account)) {
                    Toasty.normal(this, getString(R.string.txt_withdrawal_error)).show();
                } else if (TextUtils.isEmpty(name)) {
                    Toasty.normal(this, getString(R.string.txt_withdrawal_name_error)).show();
                } else {
                    showConfirmDialog(amount, account, name);
                }
                break;
            case R.id.tv_withdrawal_record:
                WithdrawalRecordActivity.start(this);
                break;
            case R.id.tv_rule_2:
                Toasty.normal(this, getString(R.string.txt_jump_loading)).show();
                // With no cached user the login screen opens and the method returns, after the
                // loading toast above has already been shown.
                UserInfo info = UserManager.getUserInfo();
                if (info == null) {
                    LoginActivity.start(this);
                    return;
                }
                Intent intent = new Intent();
                // Builds a deep-link URI by appending the user's getAndroidQQ value to a fixed,
                // already-encoded prefix; the value is not encoded again here.
                intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + info.getAndroidQQ()));
                // startActivity throws if no installed app handles the URI; the exception is
                // caught and ignored, so nothing further happens.
                try {
                    startActivity(intent);
                } catch (Exception e) {

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports RESULT_OK every time the activity stops, so a caller that started it for a
        // result sees RESULT_OK whether or not a withdrawal was made.
        setResult(RESULT_OK);
    }

    @Override
    protected void initViews() {
        initStatusBar(true, null);
        // These values are saved only after a successful withdrawal; an empty stored value leaves
        // the matching field as laid out.
        String account = (String) SharedPrefs.get("withdrawal_account", "");
        String realName = (String) SharedPrefs.get("withdrawal_name", "");
        userInfo = UserManager.getUserInfo();
        withdrawButton = findViewById(R.id.btn_withdrawal);
        accountEdit = findViewById(R.id.tv_withdrawal_account);
        realNameEdit = findViewById(R.id.tv_withdrawal_real_name);
        recordView = findViewById(R.id.tv_withdrawal_record);
        amountView = findViewById(R.id.tv_withdrawal_amount);
        if (userInfo != null) {
            // Shows the cached balance; if no user is cached the field keeps its layout text.
            amountView.setText(String.format("%s", userInfo.getWithdrawal()));
        }
        if (!TextUtils.isEmpty(account)) {
            accountEdit.setText(account);
        }
        if (!TextUtils.isEmpty(realName)) {
            realNameEdit.setText(realName);
        }
        TextView tvWithdrawalRule1 = findViewById(R.id.tv_rule_1);
        TextView tvWithdrawalRule2 = findViewById(R.id.tv_rule_2);
        TextView tvWithdrawalRule3 = findViewById(R.id.tv_rule_3);
        TextView tvWithdrawalRule4 = findViewById(R.id.tv_rule_4);
        tvWithdrawalRule1.setText(Html.fromHtml(getString(R.string.txt_withdrawal_rule_1)));
        // Rule texts are string resources parsed as HTML; only the second rule gets a click
        // listener, which leads to the tv_rule_2 branch of onClick.
        tvWithdrawalRule2.setText(Html.fromHtml(getString(R.string.txt_withdrawal_rule_2)));
        tvWithdrawalRule3.setText(Html.fromHtml(getString(R.string.txt_withdrawal_rule_3)));
        tvWithdrawalRule4.setText(Html.fromHtml(getString(R.string.txt_withdrawal_rule_4)));
        tvWithdrawalRule2.setOnClickListener(this);
        // Runs before the adapter is constructed, so the adapter is given the already-filled list.
        initMoneyList();
        RecyclerView moneyRecyclerView = findViewById(R.id.rlv_money);
        final BaseQuickAdapter<WithdrawalMoney, BaseViewHolder> adapter = new WithdrawalAmountAdapter(this, moneyList);
        // Three columns with six amounts gives two rows; the decoration uses the same span count
        // of 3 so the spacing lines up with the columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        GridSpacingDecoration decoration = new GridSpacingDecoration(3, getResources().getDimensionPixelSize(R.dimen.dp_10), false);
        moneyRecyclerView.setLayoutManager(layoutManager);
        moneyRecyclerView.addItemDecoration(decoration);
        moneyRecyclerView.setItemAnimator(new CustomItemAnimator());
        moneyRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag and then sets only the tapped one, so one item is marked; e.g.
                // tapping position 2 marks the 15 entry, and notifyDataSetChanged redraws every
                // cell.
                selectedIndex = position;
                for (WithdrawalMoney withdrawalMoney : moneyList) {
                    withdrawalMoney.setSelected(0);
                }
                if (position < moneyList.size() && position >= 0) {
                    moneyList.get(position).setSelected(1);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // Relies on initViews having assigned these views; the rule link's listener is attached in
        // initViews instead.
        withdrawButton.setOnClickListener(this);
        recordView.setOnClickListener(this);
    }

    /**
     * First confirmation, showing the entered account and name; its confirm action only dismisses,
     * while its cancel action moves on to showPlainConfirmDialog with the same values.
     */
    private void showConfirmDialog(final int amount, final String account, final String name) {
        confirmDialog = new CommonDialog.Builder(getString(R.string.txt_withdrawal_confirm_account_name, account, name), this)
                .setTitle(getString(R.string.txt_error_remind_title))
                .setHeight(DensityUtil.dp2px(this, 180))
                .setWidth(DensityUtil.dp2px(this, 250))
                .setConfirmText(getString(R.string.txt_withdrawal_confirm_account_confirm))
                .setCancelText(getString(R.string.txt_withdrawal_confirm_account_edit))
                .setTitleColor(R.color.primary)
                .setCancelColor(R.color.color_8a8a8a)
                .setConfirmColor(R.color.primary)
                .setCallback(new MessageCallback() {
                    @Override
                    public void onMessage(String... messages) {
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                        showPlainConfirmDialog(amount, account, name);
                    }
                }).build();
        if (confirmDialog.isShowing()) {
            return;
        }
        confirmDialog.showDialog();
    }

    /**
     * Second confirmation with fixed text; its confirm action only dismisses, and only its cancel
     * action submits the request and then dismisses.
     */
    private void showPlainConfirmDialog(final int amount, final String account, final String name) {
        confirmDialog = new CommonDialog.Builder(getString(R.string.txt_withdrawal_confirm_account), this)
                .setTitle(getString(R.string.txt_error_remind_title))
                .setHeight(DensityUtil.dp2px(this, 180))
                .setWidth(DensityUtil.dp2px(this, 250))
                .setConfirmText(getString(R.string.txt_withdrawal_confirm_account_confirm))
                .setCancelText(getString(R.string.txt_withdrawal_confirm_account_edit))
                .setTitleColor(R.color.primary)
                .setCancelColor(R.color.color_8a8a8a)
                .setConfirmColor(R.color.primary)
                .setCallback(new MessageCallback() {
                    @Override
                    public void onMessage(String... messages) {
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                        confirmedFlag = true;
                        submitWithdrawal(amount, account, name);
                        confirmDialog.dismiss();
                    }
                }).build();
        if (confirmDialog.isShowing()) {
            return;
        }
        confirmDialog.showDialog();
    }

    private void submitWithdrawal(final int amount, final String account, final String name) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        // The amount is sent as a decimal string, e.g. 15 becomes "15".
        params.put("amount", amount + "");
        params.put("name", name + "");
        params.put("account", account);
        showLoading();
        // The response data is a UserInfo whose withdrawal value is shown as the updated balance.
        OkGoUtil.getInstance().postRequest("withdrawal/apply", params, new JsonCallBack<ResponseBean<UserInfo>>(this, 1) {
            @Override
            public void onSuccess(Response<ResponseBean<UserInfo>> response) {
                super.onSuccess(response);
                hideLoading();
                // Success needs both a body and data; otherwise loading is hidden with no toast
                // and nothing is saved.
                if (response.body() != null && response.body().data != null) {
                    Toasty.normal(WithdrawalActivity.this, getString(R.string.txt_withdrawal_apply_suc)).show();
                    UserInfo userInfo = response.body().data;
                    amountView.setText(String.format("%s", userInfo.getWithdrawal()));
                    // Account and name are stored only after success, so initViews fills them in
                    // next time; failed attempts leave earlier stored values in place.
                    SharedPrefs.put("withdrawal_account", account);
                    SharedPrefs.put("withdrawal_name", name);
                    // Replaces the cached user so later reads through UserManager, including
                    // initViews, see the new balance.
                    UserManager.saveUserInfo(userInfo);
                }
            }

            @Override
            public void onError(Response<ResponseBean<UserInfo>> response) {
                // Error and failure paths both hide loading and show a toast only for a non-empty
                // message.
                super.onError(response);
                hideLoading();
                if (!TextUtils.isEmpty(response.message())) {
                    Toasty.normal(WithdrawalActivity.this, response.message()).show();
                }
            }

            @Override
            public void onFailed(Throwable t, String msg) {
                super.onFailed(t, msg);
                hideLoading();
                if (!TextUtils.isEmpty(msg)) {
                    Toasty.normal(WithdrawalActivity.this, msg).show();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void readIntent() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }
}
