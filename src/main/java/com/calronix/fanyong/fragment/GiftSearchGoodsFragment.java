/*
 * Shows gift goods for a search query in a two-column staggered grid, paging through gift/giftGood
 * by a min_id cursor like the per-tab list, but the query is sent without URL encoding. The query
 * comes from the qWords argument, and loadGoods can also replace it when handed a non-empty one.
 * When no query is set at all, nothing is requested. minId "1" requests the first page and clears
 * the list on success, each response stores the next cursor, and "0" ends load-more. The
 * RecyclerView is exposed as the ScrollableView for a host ScrollableLayout.
 */
package com.calronix.fanyong.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.GoodsDetailActivity;
import com.calronix.fanyong.adapter.GiftFilterGoodsAdapter;
import com.calronix.fanyong.base.BaseFragment;
import com.calronix.fanyong.bean.GoodBeanGift;
import com.calronix.fanyong.http.JsonCallBack;
import com.calronix.fanyong.http.OkGoUtil;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.view.CustomItemAnimator;
import com.calronix.fanyong.view.GridSpacingDecoration;
import com.calronix.fanyong.view.scrollable.ScrollableHelper;
import com.calronix.fanyong.widget.recyclerpager.CustomRecyclerStaggeredGridLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vector.update.widget.toast.Toasty;

import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GiftSearchGoodsFragment extends BaseFragment<com.calronix.fanyong.base.BasePresenter> implements BGARefreshLayout.BGARefreshLayoutDelegate, ScrollableHelper.ScrollableView {


    private BGARefreshLayout refreshLayout;
    private RecyclerView goodsRecyclerView;

    private GiftFilterGoodsAdapter goodsAdapter;
    private List<GoodBeanGift> goods = new ArrayList<>();

    /**
     * Cursor for the next request: "1" means the first page and "0" means no more pages.
     */
    private String minId = "1";
    /**
     * Stays empty unless an argument or a loadGoods call supplies a query, and while it is empty
     * loadGoods requests nothing.
     */
    private String query="";//搜索关键词

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        //初始化下拉刷新控件
        BGARefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(mContext, true);
        viewHolder.setSpringDistanceScale(20);
        viewHolder.setTopAnimDuration(200);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(viewHolder);
    }

    public static GiftSearchGoodsFragment newInstance(String query) {
        GiftSearchGoodsFragment fragment = new GiftSearchGoodsFragment();
        Bundle bundle = new Bundle();
        // Same key that readArguments reads.
        bundle.putString("qWords", query);
        fragment.setArguments( bundle );
        return fragment;
    }


    @Override
    protected void readArguments() {
        Bundle arguments = getArguments();
        if ( arguments != null ) {
            String temp = arguments.getString("qWords");
            // A missing or empty argument keeps the empty query, so loadData then returns without
            // a request.
            if(!TextUtils.isEmpty(temp)){
                query=temp;
            }
        }
    }

    @Override
    protected void initViews() {
        refreshLayout = findView(R.id.refreshLayout);
        goodsRecyclerView = findView(R.id.rlv_goods);
        // Two staggered columns, and the spacing decoration uses the same span count of 2.
        CustomRecyclerStaggeredGridLayoutManager layoutManager = new CustomRecyclerStaggeredGridLayoutManager(2, CustomRecyclerStaggeredGridLayoutManager.VERTICAL);
        GridSpacingDecoration  mGridSpacingItemDecoration = new GridSpacingDecoration(2,getResources().getDimensionPixelSize(R.dimen.dp_5), false);
        goodsRecyclerView.setLayoutManager(layoutManager);
        goodsRecyclerView.addItemDecoration(mGridSpacingItemDecoration);
        goodsRecyclerView.setItemAnimator(new CustomItemAnimator());
        goodsAdapter = new GiftFilterGoodsAdapter(mContext, goods);
        goodsRecyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes goods directly, because the adapter is built over the same
                // list.
                GoodsDetailActivity.start(mContext, goods.get(position).getItemid(), "", "");
            }
        });
        initRefreshLayout();

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void loadData() {
        // Passes the stored query back in, so an empty query leaves it unchanged.
        loadGoods(minId,query);
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Restarts from the first page, so onSuccess clears the list before adding results.
        minId = "1";
        loadGoods(minId,query);
    }


    @Override
    public View getScrollableView() {
        return goodsRecyclerView;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {

        // Returning false ends load-more at once when the cursor is "0". Returning true keeps the
        // footer until a callback ends it.
        if (!"0".equals(minId)) {
            loadGoods(minId,query);
        } else {
            Toasty.normal(mContext, getString( R.string.txt_goods_night_no_data) ).show();
            return false;
        }

        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        refresh();
    }

    /***
     * 获取商品列表
     *
     * @param page
     */
    public void loadGoods(String page,String query) {
        // A non-empty argument replaces the stored query, so loadGoods("1", newQuery) starts a new
        // search. An empty argument reuses the stored query.
        if(!TextUtils.isEmpty(query)){
            this.query=query;
        }
        // With no query at all, ends any running refresh or load-more animation and returns
        // without a request.
        if(TextUtils.isEmpty(this.query)){
            refreshLayout.endLoadingMore();
            refreshLayout.endRefreshing();
            return;
        }
        // Records the requested cursor here, so the "1" check in onSuccess refers to the page
        // being loaded.
        minId = page;
        if ("1".equals(page)) {
            showLoading();
        }
        HashMap<String, String> map = new HashMap<>();
        // The query is sent as stored, without the URL encoding the per-tab list applies.
        map.put("q", this.query);
        map.put("min_id", page);

        OkGoUtil.getInstance().postRequest("gift/giftGood", map, new JsonCallBack<ResponseBean<List<GoodBeanGift>>>(mContext, 1) {
            @Override
            public void onError(Response<ResponseBean<List<GoodBeanGift>>> response) {
                super.onError(response);
                hideLoading();
                refreshLayout.endLoadingMore();
                refreshLayout.endRefreshing();
                if ( response != null && !TextUtils.isEmpty(response.message()) ) {
                    Toasty.normal(GiftSearchGoodsFragment.this.mContext, response.message()).show();
                }
            }

            @Override
            public void onFailed(Throwable throwable, String errorMsg) {
                super.onFailed(throwable, errorMsg);
                hideLoading();
                refreshLayout.endLoadingMore();
                refreshLayout.endRefreshing();
                if ( !TextUtils.isEmpty(errorMsg) ) {
                    Toasty.normal(GiftSearchGoodsFragment.this.mContext, errorMsg).show();
                }
            }

            @Override
            public void onSuccess(Response<ResponseBean<List<GoodBeanGift>>> response) {
                super.onSuccess(response);
                hideLoading();
                refreshLayout.endLoadingMore();
                refreshLayout.endRefreshing();
                // Only a first-page response replaces the list; later pages append to it.
                if ("1".equals(minId)) {
                    goods.clear();
                }

                if (response.body().getData() != null) {
                    goods.addAll(response.body().getData());
                }
                goodsAdapter.notifyDataSetChanged();
                // Saves the next cursor. A server value of 0 becomes "0" and disables further
                // load-more requests.
                minId = response.body().min_id +"";
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods;
    }
}
