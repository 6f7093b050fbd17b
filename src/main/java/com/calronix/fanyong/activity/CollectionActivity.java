/*
 * Shows the user's favourite goods, whose item ids are kept in SharedPrefs under
 * "collection_goods" as a comma-terminated list such as "12,3,". loadData reads that list and,
 * when it is non-empty, posts it to search/collectionGoods; the reply replaces collectionList and
 * refreshes the adapter. The adapter reports row deletions back through delete, which drops the
 * row locally and rewrites the stored list with withoutItem. The static helpers isCollected and
 * withoutItem work on that same string format.
 */
package com.calronix.fanyong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.calronix.fanyong.R;
import com.calronix.fanyong.adapter.GoodsCollectionAdapter;
import com.calronix.fanyong.base.BaseActivity;
import com.calronix.fanyong.bean.CollectionGoodsBean;
import com.calronix.fanyong.http.JsonCallBack;
import com.calronix.fanyong.http.OkGoUtil;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.util.DensityUtil;
import com.calronix.fanyong.util.SharedPrefs;
import com.calronix.fanyong.view.CustomItemAnimator;
import com.calronix.fanyong.view.DividerDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionActivity extends BaseActivity implements GoodsCollectionAdapter.OnDeleteListener {

    /**
     * Rows in display order. Item clicks and delete both index into this list by position.
     */
    private List<CollectionGoodsBean> collectionList = new ArrayList<>();
    private GoodsCollectionAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CollectionActivity.class));
    }

    @Override
    protected void initViews() {
        RecyclerView recyclerView = findViewById(R.id.rlv_goods_collection);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        // Leaves 8dp of space between rows, converted to pixels for the current screen density.
        DividerDecoration decoration = new DividerDecoration(this, 0,
                DensityUtil.dp2px(this, 8.0F),
                getResources().getColor(R.color.color_00000000));

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setItemAnimator(new CustomItemAnimator());
        // This activity is passed in as the delete listener, so row deletions arrive in delete.
        adapter = new GoodsCollectionAdapter(this, collectionList, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsDetailActivity.start(CollectionActivity.this, collectionList.get(position).getItemid(), "", "");
            }
        });
        initStatusBar(true, null);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void readIntent() {

    }

    @Override
    protected void loadData() {
        // An empty or unset preference means there are no favourites: a toast says so and no
        // request is sent.
        String collectionIds = (String) SharedPrefs.get("collection_goods", "");
        if (!TextUtils.isEmpty(collectionIds)) {
            loadCollectionGoods(collectionIds);
        } else {
            com.vector.update.widget.toast.Toasty.normal(this, getString(R.string.txt_collection_no_data)).show();
        }
    }

    private void loadCollectionGoods(String collectionIds) {
        showLoading();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("ids", collectionIds);
        showLoading();
        OkGoUtil.getInstance().postRequest("search/collectionGoods", paramsMap, new JsonCallBack<ResponseBean<List<CollectionGoodsBean>>>(this, 1) {

            @Override
            public void onError(Response<ResponseBean<List<CollectionGoodsBean>>> response) {
                super.onError(response);
                hideLoading();
                if (!TextUtils.isEmpty(response.message()))
                    com.vector.update.widget.toast.Toasty.normal(CollectionActivity.this, response.message()).show();
            }

            @Override
            public void onFailed(Throwable throwable, String errorMsg) {
                super.onFailed(throwable, errorMsg);
                hideLoading();
                if (!TextUtils.isEmpty(errorMsg))
                    com.vector.update.widget.toast.Toasty.normal(CollectionActivity.this, errorMsg).show();
            }

            @Override
            public void onSuccess(Response<ResponseBean<List<CollectionGoodsBean>>> response) {
                super.onSuccess(response);
                hideLoading();
                // A missing body or data list leaves the previous rows on screen.
                if (response.body() == null || response.body().data == null) {
                    return;
                }
                // Clearing first makes a reload replace the rows rather than duplicate them.
                collectionList.clear();
                collectionList.addAll(response.body().data);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void delete(int position) {
        // Out-of-range positions are ignored, so a stale callback neither throws nor removes the
        // wrong row.
        if (position >= 0 && position < collectionList.size()) {
            // The item id is read before the remove, because remove shifts every later position
            // down by one.
            String itemId = collectionList.get(position).getItemid();
            collectionList.remove(position);
            adapter.notifyDataSetChanged();
            com.vector.update.widget.toast.Toasty.normal(this, getString(R.string.txt_collection_cancel_suc)).show();
            removeFromCollection(itemId);
        }
    }

    private void removeFromCollection(String itemId) {
        String collectionItemIds = (String) SharedPrefs.get("collection_goods", "");
        // Reads, edits and saves the whole preference string. For example, a stored "12,3," with
        // id "3" removed is saved as "12,".
        SharedPrefs.put("collection_goods", withoutItem(collectionItemIds, itemId));
    }

    /** Whether the favourites' id list ("id1,id2,") holds this id whole, not just an id ending with it. */
    public static boolean isCollected(String collectionIds, String itemId) {
        // The leading comma lets the first id match as well. For example, the list "12,3," becomes
        // ",12,3,": id "2" looks for ",2," and gives false, while id "3" finds ",3," and gives
        // true.
        return ("," + collectionIds).contains("," + itemId + ",");
    }

    /** The favourites' id list ("id1,id2,") without this id; other ids ending with it stay. */
    public static String withoutItem(String collectionIds, String itemId) {
        // For example, "12,3," with id "12": ",12,3," becomes ",3,", and substring(1) drops the
        // added leading comma to give "3,".
        return ("," + collectionIds).replace("," + itemId + ",", ",").substring(1);
    }
}
