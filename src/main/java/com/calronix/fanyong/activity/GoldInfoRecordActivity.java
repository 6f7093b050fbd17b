/*
 * Shows the signed-in user's avatar and gold balance above a paged list of gold records fetched
 * from the "task/getRecordUserGold" endpoint. initViews wires the RecyclerView and the
 * BGARefreshLayout, and initData fills the header from UserManager and starts the first load.
 * Pull-down refresh resets minId to "1" and reloads, while load-more sends the minId that the
 * previous response returned; the server's "0" marks the end. Each request goes through
 * loadRecords, whose callbacks end both refresh indicators and add rows to the records list shared
 * with the adapter. The header link opens GoldWithdrawalActivity, and onResume re-reads
 * UserManager so the balance is redrawn when the screen returns.
 */
package com.calronix.fanyong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;

import com.calronix.fanyong.R;
import com.calronix.fanyong.adapter.GoldInfoRecordAdapter;
import com.calronix.fanyong.base.BaseActivity;
import com.calronix.fanyong.bean.GoldInfoBean;
import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.constants.AppContext;
import com.calronix.fanyong.manager.UserManager;
import com.calronix.fanyong.http.JsonCallBack;
import com.calronix.fanyong.http.OkGoUtil;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.imageloader.ImageLoaderManager;
import com.calronix.fanyong.util.DensityUtil;
import com.calronix.fanyong.util.NumberUtils;
import com.calronix.fanyong.view.CustomItemAnimator;
import com.calronix.fanyong.view.DividerDecoration;
import com.calronix.fanyong.view.RoundImageView;
import com.calronix.fanyong.view.scrollable.ScrollableHelper;
import com.calronix.fanyong.widget.recyclerpager.CustomRecyclerLinearLayoutManager;
import com.vector.update.widget.toast.Toasty;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoldInfoRecordActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, ScrollableHelper.ScrollableView {
    //金币余额
    private TextView accountCountText;
    private RoundImageView headImage; //头像
    /**
     * Same list instance handed to GoldInfoRecordAdapter, so loadRecords changes it in place and
     * calls notifyDataSetChanged instead of replacing it.
     */
    private List<GoldInfoBean> records = new ArrayList<>(); //金币记录
    private BGARefreshLayout refreshLayout; //刷新控件
    private RecyclerView recordList;
    private GoldInfoRecordAdapter recordAdapter;
    private ScrollView scrollView;
    /**
     * Paging cursor sent as min_id. "1" asks for the first page, which also shows the loading view
     * and clears old rows; after each success it holds the server's min_id for the next page, with
     * "0" meaning nothing is left.
     */
    private String minId = "1";
    /**
     * Derived from minId after each success; load-more is refused while it is false, which it
     * stays until the first response arrives.
     */
    private boolean hasMore; //是否有新数据

    /**
     * Plain launch with no extras, since the header comes from UserManager and the rows from the
     * server.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GoldInfoRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_info_record;
    }

    @Override
    protected void initData() {
        //头像
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null) {
            ImageLoaderManager.getInstance().loadUrlIntoView(AppContext.getInstance().getContext(), userInfo.getUserHeadPic(), headImage);
            // The balance is turned into a string, grouped by NumberUtils.formatThousands and
            // inserted into the gold_account_count format string.
            accountCountText.setText(getString(R.string.gold_account_count, NumberUtils.formatThousands("" + userInfo.getGold_count())));
        }
        loadRecords();
    }

    @Override
    protected void initViews() {
        initStatusBar(true, null);
        refreshLayout = findViewById(R.id.bgl_pc_refresh);
        scrollView = findViewById(R.id.msv_scroll);
        //金币账户总额
        accountCountText = findViewById(R.id.tv_gold_account_count);
        //头像
        headImage = findViewById(R.id.riv_pc_head);
        //金币记录列表
        recordList = findViewById(R.id.rlv_gold_info);
        CustomRecyclerLinearLayoutManager linearLayoutManager = new CustomRecyclerLinearLayoutManager(AppContext.getInstance().getContext(), LinearLayoutManager.VERTICAL, false);
        DividerDecoration itemDecoration = new DividerDecoration(AppContext.getInstance().getContext(),
                0, DensityUtil.dp2px(AppContext.getInstance().getContext(), 1.0F),
                AppContext.getInstance().getContext().getResources().getColor(R.color.color_bfbfbf));
        recordList.setLayoutManager(linearLayoutManager);
        recordList.setHasFixedSize(true);
        // The list sits inside the ScrollView that getScrollableView returns, so its own nested
        // scrolling is off and the outer view does the scrolling.
        recordList.setNestedScrollingEnabled(false);
        recordList.addItemDecoration(itemDecoration); //列表之间添加分割线
        // The adapter holds the records list, so rows must be added to this same instance and then
        // notified.
        recordAdapter = new GoldInfoRecordAdapter(AppContext.getInstance().getContext(), records);
        recordList.setItemAnimator(new CustomItemAnimator()); //设置Item增加、移除动画
        recordList.setAdapter(recordAdapter);
        // Needs refreshLayout, which is looked up above.
        initRefresh();
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.tv_gold_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoldWithdrawalActivity.start(GoldInfoRecordActivity.this);
            }
        });
    }

    @Override
    protected void onRecycle() {
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    /**
     * 获取金币记录
     */
    private void loadRecords() {
        // Only the first page shows the blocking loading view; load-more relies on the refresh
        // layout's own footer.
        if ("1".equals(minId)) {
            showLoading();
        }
        Map<String, String> params = new HashMap<>();
        params.put("min_id", minId + "");
        OkGoUtil.getInstance().postRequest("task/getRecordUserGold", params, new JsonCallBack<ResponseBean<List<GoldInfoBean>>>(AppContext.getInstance().getContext(), 1) {
            @Override
            public void onError(Response<ResponseBean<List<GoldInfoBean>>> response) {
                super.onError(response);
                hideLoading();
                // Both indicators are ended on every outcome, so whichever gesture started this
                // request stops spinning.
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                if (response != null) {
                    if (!TextUtils.isEmpty(response.message())) {
                        Toasty.normal(AppContext.getInstance().getContext(), response.message()).show();
                    }
                }
            }

            @Override
            public void onFailed(Throwable e, String errorMsg) {
                super.onFailed(e, errorMsg);
                hideLoading();
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                if (!TextUtils.isEmpty(errorMsg)) {
                    Toasty.normal(AppContext.getInstance().getContext(), errorMsg).show();
                }
            }

            @Override
            public void onSuccess(Response<ResponseBean<List<GoldInfoBean>>> response) {
                super.onSuccess(response);
                refreshLayout.endRefreshing();
                refreshLayout.endLoadingMore();
                if (response.body() != null) {
                    hideLoading();
                    // Example: a request with min_id "1" and a reply of min_id "57" make hasMore
                    // true, and the next load-more sends "57"; a reply of "0" sets hasMore false
                    // and stops further load-more.
                    minId = response.body().min_id;
                    hasMore = !"0".equals(minId);
                    if ("1".equals(params.get("min_id"))) { // the page asked for, not the next one
                        // A first-page reply replaces the list; any later page is appended after
                        // the rows already shown.
                        records.clear();
                    }
                    records.addAll(response.body().getData());
                    recordAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout there is nothing more to load, so no request is
        // started.
        if (!hasMore) {
            return false;
        }
        loadRecords();
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting the cursor makes loadRecords show the loading view and clear the old rows when
        // the reply arrives.
        minId = "1";
        loadRecords();
    }

    @Override
    public View getScrollableView() {
        // Gives ScrollableHelper the outer ScrollView that holds the record list.
        return scrollView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //头像
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null) {
            ImageLoaderManager.getInstance().loadUrlIntoView(AppContext.getInstance().getContext(), userInfo.getUserHeadPic(), headImage);
            accountCountText.setText(getString(R.string.gold_account_count, NumberUtils.formatThousands("" + userInfo.getGold_count())));
        }
    }

    private void initRefresh() {
        // The true argument turns on the load-more footer, which is needed for
        // onBGARefreshLayoutBeginLoadingMore to be called.
        BGARefreshViewHolder mRefreshViewHolder = new BGANormalRefreshViewHolder(AppContext.getInstance().getContext(), true);
        mRefreshViewHolder.setSpringDistanceScale(20.0F);
        mRefreshViewHolder.setTopAnimDuration(200);
        // Registers this activity so the pull-down and load-more gestures reach the two delegate
        // methods above.
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(mRefreshViewHolder);
    }

}
