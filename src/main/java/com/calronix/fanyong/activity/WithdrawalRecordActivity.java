/*
 * Shows a vertical list of the user's withdrawal records fetched from the server. initViews
 * creates the adapter over the records list. initData posts a request for page 1 whose results are
 * appended to that same list before the adapter is told to refresh. The success callback uses
 * recordAdapter, so initViews must have set it before a response arrives. Errors and failures hide
 * loading and show any non-empty message as a toast.
 */
package com.calronix.fanyong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.calronix.fanyong.R;
import com.calronix.fanyong.adapter.WithdrawalRecordAdapter;
import com.calronix.fanyong.base.BaseActivity;
import com.calronix.fanyong.bean.WithDrawalBean;
import com.calronix.fanyong.http.JsonCallBack;
import com.calronix.fanyong.http.OkGoUtil;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.util.DensityUtil;
import com.calronix.fanyong.view.CustomItemAnimator;
import com.calronix.fanyong.view.DividerDecoration;
import com.vector.update.widget.toast.Toasty;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WithdrawalRecordActivity extends BaseActivity {
    /**
     * Shared with recordAdapter; requestRecords appends into it rather than replacing it.
     */
    private List<WithDrawalBean> records = new ArrayList<>();

    private WithdrawalRecordAdapter recordAdapter;

    /**
     * 请求数据
     */
    private void requestRecords() {
        showLoading();
        final HashMap<String, String> params = new HashMap<>();
        // Only page 1 is requested, sent as the string "1".
        params.put("pageNum", "" + 1);
        showLoading();
        OkGoUtil.getInstance().postRequest("withdrawal/withdrawalRecord", params, new JsonCallBack<ResponseBean<List<WithDrawalBean>>>(this, 1) {
            @Override
            public void onSuccess(Response<ResponseBean<List<WithDrawalBean>>> response) {
                super.onSuccess(response);
                hideLoading();
                if (response.body() != null && response.body().data != null) {
                    List<WithDrawalBean> datas = response.body().data;
                    // A missing or empty list leaves the screen unchanged and shows no message.
                    if (datas.size() > 0) {
                        records.addAll(datas);
                        recordAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<List<WithDrawalBean>>> response) {
                super.onError(response);
                hideLoading();
                if (!TextUtils.isEmpty(response.message())) {
                    Toasty.normal(WithdrawalRecordActivity.this, response.message()).show();
                }
            }

            @Override
            public void onFailed(Throwable t, String msg) {
                super.onFailed(t, msg);
                hideLoading();
                if (!TextUtils.isEmpty(msg)) {
                    Toasty.normal(WithdrawalRecordActivity.this, msg).show();
                }
            }
        });
    }

    /**
     * Starts the screen without extras or flags, which matches readIntent reading nothing.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WithdrawalRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal_record;
    }

    @Override
    protected void initData() {
        // Fetching starts here; recordAdapter must already exist because the success callback
        // notifies it.
        requestRecords();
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

    @Override
    protected void initViews() {
        initStatusBar(true, null);
        RecyclerView recordView = findViewById(R.id.rlv_with_record);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Draws a 1 dp divider in color_bfbfbf between rows.
        DividerDecoration dividerDecoration = new DividerDecoration(this, 0,
                DensityUtil.dp2px(this, 1.0F),
                getResources().getColor(R.color.color_bfbfbf));
        recordView.setLayoutManager(linearLayoutManager);
        recordView.addItemDecoration(dividerDecoration);
        recordView.setItemAnimator(new CustomItemAnimator());
        // The adapter is given records, the list that requestRecords later fills.
        recordAdapter = new WithdrawalRecordAdapter(this, records);
        recordView.setAdapter(recordAdapter);
    }

    @Override
    protected void initListeners() {

    }
}
