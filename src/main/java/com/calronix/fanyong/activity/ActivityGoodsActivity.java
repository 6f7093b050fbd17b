/*
 * Loads and shows a two-column grid of goods for one activity ID, with the ID and a screen title
 * passed in as intent extras by start. readIntent stores both, and initData relies on them being
 * read first: it sets the title and, only when an ID is present, calls loadBannerGoods. That
 * method posts the ID to the server, and its success callback appends the returned goods to
 * goodsList and refreshes the adapter. Tapping a grid cell opens the detail screen for that item.
 */
package com.calronix.fanyong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.calronix.fanyong.R;
import com.calronix.fanyong.adapter.GoodsItemTwoAdapter;
import com.calronix.fanyong.base.BaseActivity;
import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.http.JsonCallBack;
import com.calronix.fanyong.http.OkGoUtil;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.view.CustomItemAnimator;
import com.calronix.fanyong.view.FanYongTitleView;
import com.calronix.fanyong.view.GridSpacingDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityGoodsActivity extends BaseActivity {

    private FanYongTitleView titleView;
    private RecyclerView recyclerView;
    private GoodsItemTwoAdapter goodsAdapter;
    /**
     * Backs the grid. The click handler indexes into it by adapter position and the success
     * callback appends to it, so it must hold exactly the items the adapter shows.
     */
    private List<GoodsBean> goodsList = new ArrayList<>();
    private String activityId;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_good;
    }

    /**
     * The ID and title travel as the string extras "activityId" and "title", the same keys
     * readIntent reads back; either can arrive null.
     */
    public static void start(Context context, String activityId, String title) {
        Intent intent = new Intent(context, ActivityGoodsActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        titleView = findViewById(R.id.title_view);
        recyclerView = findViewById(R.id.rlv_goods);

        // Two columns. The spacing decoration below is built with the same count of 2, so its
        // spacing lines up with the column layout.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);

        int space = getResources().getDimensionPixelSize(R.dimen.dp_5);
        GridSpacingDecoration decoration = new GridSpacingDecoration(2, space, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setItemAnimator(new CustomItemAnimator());
        goodsAdapter = new GoodsItemTwoAdapter(this, goodsList);
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen receives the tapped entry's item id, an empty third argument
                // and its shop id.
                String shopid = goodsList.get(position).getShopid();
                GoodsDetailActivity.start(ActivityGoodsActivity.this, goodsList.get(position).getItemid(), "", shopid);
            }
        });
        initStatusBar(true, null);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // A null or empty title falls back to the default activity title string.
        titleView.setTitleTv(TextUtils.isEmpty(title) ? getString(R.string.txt_activity_title_def) : title);
        // With no activity ID, no request is sent and the grid stays empty.
        if (!TextUtils.isEmpty(activityId)) {
            loadBannerGoods(activityId);
        }
    }

    @Override
    protected void readIntent() {
        Intent intent = getIntent();
        activityId = intent.getStringExtra("activityId");
        title = intent.getStringExtra("title");
    }

    @Override
    protected void loadData() {

    }

    /**
     * Posts the ID as "activityId" to search/getBannerGoods with the loading indicator shown; each
     * of the three callbacks hides it again.
     */
    private void loadBannerGoods(String activityId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("activityId", activityId);
        showLoading();
        OkGoUtil.getInstance().postRequest("search/getBannerGoods", paramsMap, new JsonCallBack<ResponseBean<List<GoodsBean>>>(this, 1) {

            @Override
            public void onError(Response<ResponseBean<List<GoodsBean>>> response) {
                // On error, a toast appears only when the response carries a non-empty message.
                super.onError(response);
                hideLoading();
                if (!TextUtils.isEmpty(response.message()))
                    com.vector.update.widget.toast.Toasty.normal(ActivityGoodsActivity.this, response.message()).show();
            }

            @Override
            public void onFailed(Throwable throwable, String errorMsg) {
                super.onFailed(throwable, errorMsg);
                hideLoading();
                if (!TextUtils.isEmpty(errorMsg))
                    com.vector.update.widget.toast.Toasty.normal(ActivityGoodsActivity.this, errorMsg).show();
            }

            @Override
            public void onSuccess(Response<ResponseBean<List<GoodsBean>>> response) {
                super.onSuccess(response);
                hideLoading();
                // A missing body or null data list ends quietly and leaves the current items on
                // screen.
                if (response.body() == null || response.body().data == null) {
                    return;
                }

                // Appends rather than replaces, so any items already in goodsList stay ahead of
                // the new ones.
                goodsList.addAll(response.body().data);
                goodsAdapter.notifyDataSetChanged();
            }
        });
    }
}
