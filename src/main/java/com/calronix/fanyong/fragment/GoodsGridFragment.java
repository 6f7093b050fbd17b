/*
 * Shows a paged two-column goods grid fed by ColumnGoodsPresenter. When fromType is
 * "from_choose_type", each request goes through loadColumnGoods with the type and time filters;
 * otherwise it goes through loadCategoryGoods with requestUrl, categoryId and a page size of "20".
 * pageNo is a string cursor: every fresh query resets it to "1". showSearchResult replaces the
 * grid for page "1" and appends for other pages, then stores the server's next page number for the
 * following load-more.
 */
package com.calronix.fanyong.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.GoodsDetailActivity;
import com.calronix.fanyong.adapter.GoodsItemTwoAdapter;
import com.calronix.fanyong.base.BaseFragment;
import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.mvp.GoodsSearchContract;
import com.calronix.fanyong.presenter.ColumnGoodsPresenter;
import com.calronix.fanyong.view.CustomItemAnimator;
import com.calronix.fanyong.view.GridSpacingDecoration;
import com.calronix.fanyong.view.scrollable.ScrollableHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsGridFragment
        extends BaseFragment<ColumnGoodsPresenter>
        implements BGARefreshLayout.BGARefreshLayoutDelegate, ScrollableHelper.ScrollableView, GoodsSearchContract.GoodsSearchView {
    //刷新
    private BGARefreshLayout refreshLayout;
    //商品数据
    private RecyclerView goodsRecycler;
    //recycler adapter
    private GoodsItemTwoAdapter goodsAdapter;
    /**
     * Set only by showSearchResult; it stays false until the first result, so a load-more before
     * then sends nothing.
     */
    private boolean hasMore;
    private List<GoodsBean> goodsList = new ArrayList<>();
    private String categoryId = "0";
    /**
     * Holds the page the next request will ask for; after a result it holds the nextPageNo that
     * came back, e.g. "2" after the first page.
     */
    private String pageNo = "1";
    private String sortOrder = "0";
    private String timeFilter;
    private String typeFilter;
    //用以请求的地址
    private String requestUrl = "product/getGoods";

    //记录打开方式
    private String fromType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public View getScrollableView() {
        return goodsRecycler;
    }

    @Override
    protected void loadData() {
        // Built on the first load only; refresh, load-more and sort changes reuse this instance.
        if (mPresenter == null) {
            mPresenter = new ColumnGoodsPresenter(this, getContext());
        }
        loadGoods();
    }

    @Override
    protected void initViews() {
        refreshLayout = findView(R.id.refreshLayout);
        goodsRecycler = findView(R.id.rlv_goods);

        /** 数据查看 */
        GridLayoutManager goodsLayoutManager = new GridLayoutManager(mContext, 2);
        // The gap between the two columns comes from the dp_5 dimension, which is already in
        // pixels.
        GridSpacingDecoration decorationProduct =
                new GridSpacingDecoration(
                        2,
                        getResources().getDimensionPixelSize(R.dimen.dp_5),
                        false);
        goodsRecycler.setLayoutManager(goodsLayoutManager);
        goodsRecycler.addItemDecoration(decorationProduct);
        goodsRecycler.setItemAnimator(new CustomItemAnimator());
        goodsAdapter = new GoodsItemTwoAdapter(mContext, goodsList);
        goodsRecycler.setAdapter(goodsAdapter);

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //商品详情
                String fromWhere = "";
                GoodsDetailActivity.start(mContext, goodsList.get(position).getItemid(), fromWhere, goodsList.get(position).getShopid());
            }
        });

        /** 初始化刷新 */
        initRefresh();
    }

    /**
     * The loading view appears only when the grid is empty, so a pull refresh over existing items
     * shows just the refresh header. Resetting pageNo to "1" makes the answer replace the grid.
     */
    public void loadGoods() {
        if (goodsList == null || goodsList.size() == 0) {
            showLoading();
        }
        pageNo = "1";
        if ("from_choose_type".equals(fromType)) {
            mPresenter.loadColumnGoods(typeFilter, categoryId, pageNo, sortOrder, timeFilter);
        } else {
            mPresenter.loadCategoryGoods(fromType, requestUrl, categoryId, "20", pageNo, sortOrder);
        }
    }

    /**
     * The adapter check lets this run before initViews has created goodsAdapter; the list still
     * receives the items, since it is created with the field.
     */
    public void appendGoods(List<GoodsBean> goodsBeans) {
        goodsList.addAll(goodsBeans);
        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }
    }

    public void replaceGoods(List<GoodsBean> goodsBeans) {
        goodsList.clear();
        goodsList.addAll(goodsBeans);
        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The true flag enables the load-more footer, which setIsShowLoadingMoreView then shows;
     * setCustomHeaderView with null adds no custom header.
     */
    private void initRefresh() {
        cn.bingoogolapple.refreshlayout.BGARefreshViewHolder refreshViewHolder = new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(mContext, true);
        refreshViewHolder.setSpringDistanceScale(20.0f);
        refreshViewHolder.setTopAnimDuration(200);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setIsShowLoadingMoreView(true);
        refreshLayout.setCustomHeaderView(null, true);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // pageNo already holds the number returned by the last result, so nothing is incremented
        // here. After a first page answered with "2", this asks for page "2". Once an answer
        // carries "0" or an empty value, hasMore is false and the method returns false without
        // sending a request.
        if (hasMore) {
            if ("from_choose_type".equals(fromType)) {
                mPresenter.loadColumnGoods(typeFilter, categoryId, pageNo, sortOrder, timeFilter);
            } else {
                mPresenter.loadCategoryGoods(fromType, requestUrl, categoryId, "20", pageNo, sortOrder);
            }
        }
        return hasMore;
    }

    @Override
    public void requestError(String errorString) {
        //error
        com.vector.update.widget.toast.Toasty.normal(mContext, errorString).show();
        // All three indicators are stopped so the view does not stay busy after a failure; pageNo
        // is untouched, so the next load-more asks for the same page again.
        hideLoading();
        refreshLayout.endLoadingMore();
        refreshLayout.endRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //刷新
        loadGoods();
    }

    /**
     * Only 0 to 14 are accepted; for example, 15 or -1 just shows a toast and keeps the current
     * sort. A valid value resets pageNo to "1" so the answer replaces the grid, without the
     * loading view.
     */
    public void filterBySort(int type) {
        //sort是0-14的范围
        if (type < 0 || type > 14) {
            com.vector.update.widget.toast.Toasty.normal(mContext, getString(R.string.home_search_filter_error)).show();
            return;
        }
        //重新查询数据
        //修改sort字段
        sortOrder = String.valueOf(type);
        pageNo = "1";
        if ("from_choose_type".equals(fromType)) {
            mPresenter.loadColumnGoods(typeFilter, categoryId, pageNo, sortOrder, timeFilter);
        } else {
            mPresenter.loadCategoryGoods(fromType, requestUrl, categoryId, "20", pageNo, sortOrder);
        }
    }

    @Override
    protected void readArguments() {
        // Whenever a bundle exists, every field is overwritten from it; Bundle.getString returns
        // null for any key the factory did not put.
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString("cid");
            requestUrl = bundle.getString("url");
            typeFilter = bundle.getString("type");
            timeFilter = bundle.getString("time");
            fromType = bundle.getString("fromType");
            sortOrder = bundle.getString("sort");
        }
    }

    /**
     * Only cid and url are stored, so fromType stays null and every request goes through
     * loadCategoryGoods.
     */
    public static GoodsGridFragment newInstance(String url, String categoryId){
        GoodsGridFragment fragment = new GoodsGridFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cid", categoryId);
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Also stores the type and time filters and the fromType that the column query depends on.
     */
    public static GoodsGridFragment newInstanceWithFilters(String url, String categoryId, String fromType, String type, String time) {
        GoodsGridFragment fragment = new GoodsGridFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cid", categoryId);
        bundle.putString("url", url);
        bundle.putString("type", type);
        bundle.putString("time", time);
        bundle.putString("fromType", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showSearchResult(List<GoodsBean> goodsBeans, String nextPageNo) {
        hideLoading();

        // "0", an empty string or null marks the last page.
        if ("0".equals(nextPageNo) || TextUtils.isEmpty(nextPageNo)) {
            hasMore = false;
        } else {
            hasMore = true;
        }
        // This is checked against the old pageNo before it is overwritten below; doing the steps
        // the other way round would make every first page append. Example: with pageNo "1" and
        // nextPageNo "2", the grid is replaced and pageNo becomes "2", so the next answer is
        // appended.
        if ("1".equals(pageNo)) {
            replaceGoods(goodsBeans);
        } else {
            appendGoods(goodsBeans);
        }

        //页数更新
        pageNo = nextPageNo;
        refreshLayout.endLoadingMore();
        refreshLayout.endRefreshing();
    }
}
