/*
 * Shows a paged single-column goods list fed by ProductListPresenter, in one of two modes chosen
 * by fromType. In FROM_SEARCH mode it queries loadGoodsList with the keyword, sort, page size "20"
 * and the extra filter map; any other value queries loadCategoryGoods by category. Several public
 * entry points restart from page "1" and differ only in what they change first: the keyword, the
 * sort, or the filter map, which is either merged or replaced. Answers arrive in showGoodsList,
 * which replaces the list for page "1", appends otherwise, and keeps the next page number for
 * load-more. In search mode loadData sends nothing, so the first query comes from one of the
 * public methods.
 */
package com.calronix.fanyong.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.GoodsDetailActivity;
import com.calronix.fanyong.adapter.GoodsItemOneAdapter;
import com.calronix.fanyong.base.BaseFragment;
import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.mvp.GoodsListContract;
import com.calronix.fanyong.presenter.ProductListPresenter;
import com.calronix.fanyong.util.DensityUtil;
import com.calronix.fanyong.view.CustomItemAnimator;
import com.calronix.fanyong.view.DividerDecoration;
import com.calronix.fanyong.view.scrollable.ScrollableHelper;
import com.calronix.fanyong.widget.recyclerpager.CustomRecyclerLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsListFragment
        extends BaseFragment<ProductListPresenter>
        implements BGARefreshLayout.BGARefreshLayoutDelegate, ScrollableHelper.ScrollableView, GoodsListContract.GoodsListView {
    /**
     * The fromType value that switches requests to keyword search and makes detail screens open
     * with "search".
     */
    public static final String FROM_SEARCH = "from_search";
    //刷新
    private BGARefreshLayout refreshLayout;
    //商品数据
    private RecyclerView goodsRecycler;
    //recycler adapter
    private GoodsItemOneAdapter goodsAdapter;
    /**
     * Set only by showGoodsList; it is false before the first answer, so a load-more before then
     * shows the no-data toast.
     */
    private boolean hasMore;
    private List<GoodsBean> goodsList = new ArrayList<>();
    private String categoryId = "0";
    private String pageNo = "1";
    /**
     * Empty until an argument, filterBySort or applySortAndParams sets it; it is sent with every
     * request in either mode.
     */
    private String sortOrder = "";
    private String keyword = "";
    //用以请求的地址
    private String requestUrl = "product/getGoods";
    //用以请求的参数
    private HashMap<String, String> requestParams = new HashMap<>();

    //记录打开方式
    private String fromType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods;
    }

    @Override
    protected void loadData() {
        //获取数据加载
        if (mPresenter == null) {
            // Built on the first load only; all later requests reuse it.
            mPresenter = new ProductListPresenter(this, getContext());
        }
        //通过搜索跳转时不在此处主动请求
        if (!FROM_SEARCH.equals(fromType)) {
            // Starts from whatever requestParams holds, which is empty on the first load.
            refreshGoods(requestParams);
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public View getScrollableView() {
        return goodsRecycler;
    }

    @Override
    protected void initViews() {
        refreshLayout = findView(R.id.refreshLayout);
        goodsRecycler = findView(R.id.rlv_goods);

        /** 数据查看 */
        LinearLayoutManager linearLayoutManager = new CustomRecyclerLinearLayoutManager(
                getContext(),
                LinearLayoutManager.VERTICAL,
                false);
        // Rows are spaced by an 8dp divider in color_00000000, which DensityUtil converts to
        // pixels.
        DividerDecoration itemDecorationHome
                = new DividerDecoration(
                mContext,
                0,
                DensityUtil.dp2px(
                        mContext,
                        8),
                mContext.getResources().getColor(R.color.color_00000000));
        goodsRecycler.setLayoutManager(linearLayoutManager);
        goodsRecycler.addItemDecoration(itemDecorationHome);
        goodsRecycler.setItemAnimator(new CustomItemAnimator());
        goodsAdapter = new GoodsItemOneAdapter(mContext, goodsList);
        goodsRecycler.setAdapter(goodsAdapter);

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //商品详情
                String fromWhere = "";
                // Search mode passes "search" to the detail screen; category mode passes an empty
                // string.
                if (FROM_SEARCH.equals(fromType)) {
                    fromWhere = "search";
                }
                GoodsDetailActivity.start(mContext, goodsList.get(position).getItemid(), fromWhere, goodsList.get(position).getShopid());
            }
        });

        /** 初始化刷新 */
        initRefresh();
    }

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

    private void initRefresh() {
        cn.bingoogolapple.refreshlayout.BGARefreshViewHolder refreshViewHolder = new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(mContext, true);
        refreshViewHolder.setSpringDistanceScale(20.0f);
        refreshViewHolder.setTopAnimDuration(200);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // pageNo already holds the number from the last answer, so this asks for that page
        // directly. Without more pages, a toast is shown and returning false tells the layout that
        // nothing is loading.
        if (hasMore) {
            //从搜索页过来
            if (FROM_SEARCH.equals(fromType)) {
                mPresenter.loadGoodsList(requestUrl, keyword, pageNo, sortOrder, "20", requestParams);
            } else {
                //非从搜索页过来
                mPresenter.loadCategoryGoods(requestUrl, categoryId, "20", pageNo, sortOrder);
            }
            return true;
        } else {
            com.vector.update.widget.toast.Toasty.normal(mContext, getString(R.string.txt_goods_night_no_data)).show();
        }
        return false;
    }

    @Override
    public void requestError(String errorString) {
        //error
        com.vector.update.widget.toast.Toasty.normal(mContext, errorString).show();
        // All indicators stop; pageNo stays as it was, so the next load-more retries the same
        // page.
        hideLoading();
        refreshLayout.endLoadingMore();
        refreshLayout.endRefreshing();
    }

    @Override
    public void showGoodsList(List<GoodsBean> goodsBeans, String nextPageNo) {
        hideLoading();

        // "0", an empty string or null means the last page was reached.
        if ("0".equals(nextPageNo) || TextUtils.isEmpty(nextPageNo)) {
            hasMore = false;
        } else {
            hasMore = true;
        }
        // This is decided from the old pageNo before it is replaced below. For example, pageNo "1"
        // with nextPageNo "2" replaces the list and leaves pageNo "2" for the next load-more,
        // whose answer is appended.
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

    /**
     * The keyword is kept for later pages and re-sorts, and the list is cleared before the
     * request. In category mode the keyword is still stored, but the category query does not use
     * it.
     */
    public void searchByKeyword(String keyword) {
        if (goodsList != null) {
            goodsList.clear();
        }
        showLoading();

        this.keyword = keyword;
        pageNo = "1";
        if (FROM_SEARCH.equals(fromType)) {
            //keyword搜索
            mPresenter.loadGoodsList(requestUrl, keyword, pageNo, sortOrder, "20", requestParams);
        } else {
            //分类id搜索
            mPresenter.loadCategoryGoods(requestUrl, categoryId, "20", pageNo, sortOrder);
        }
    }

    /**
     * Accepts 0 to 14; anything else only shows a toast. Unlike the other entry points, it neither
     * clears the list nor shows the loading view; the answer still replaces the list because
     * pageNo is "1".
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
        if (FROM_SEARCH.equals(fromType)) {
            //keyword搜索
            mPresenter.loadGoodsList(requestUrl, keyword, pageNo, sortOrder, "20", requestParams);
        } else {
            //分类id搜索
            mPresenter.loadCategoryGoods(requestUrl, categoryId, "20", pageNo, sortOrder);
        }
    }

    /**
     * Passes requestParams into itself, so the merge in refreshGoods changes nothing and the
     * current filters are sent again.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //刷新
        refreshGoods(requestParams);
    }

    /**
     * Merges params into requestParams: keys that are given replace their old values and all other
     * keys stay. Example: {a=1} merged with {b=2} sends {a=1, b=2}.
     */
    public void refreshGoods(HashMap<String, String> params) {
        //刷新
        if (goodsList != null) {
            goodsList.clear();
        }
        showLoading();
        pageNo = "1";
        requestParams.putAll(params);
        if (FROM_SEARCH.equals(fromType)) {
            //keyword搜索
            mPresenter.loadGoodsList(requestUrl, keyword, pageNo, sortOrder, "20", requestParams);
        } else {
            //分类id搜索
            mPresenter.loadCategoryGoods(requestUrl, categoryId, "20", pageNo, sortOrder);
        }
    }

    //刷新
    public void reloadFromFirstPage(HashMap<String, String> params) {
        //刷新
        if (goodsList != null) {
            goodsList.clear();
        }
        showLoading();
        pageNo = "1";
        // Clearing first makes params the whole filter set; for example, {a=1} followed by {b=2}
        // sends only {b=2}.
        requestParams.clear();
        requestParams.putAll(params);
        if (FROM_SEARCH.equals(fromType)) {
            //keyword搜索
            mPresenter.loadGoodsList(requestUrl, keyword, pageNo, sortOrder, "20", requestParams);
        } else {
            //分类id搜索
            mPresenter.loadCategoryGoods(requestUrl, categoryId, "20", pageNo, sortOrder);
        }
    }

    public void applySortAndParams(String sort, HashMap<String, String> params) {
        //刷新
        if (goodsList != null) {
            goodsList.clear();
        }
        showLoading();
        // The sort is taken as given, without the 0 to 14 check of filterBySort, and params are
        // merged the same way as in refreshGoods.
        this.sortOrder = sort;
        pageNo = "1";
        requestParams.putAll(params);
        if (FROM_SEARCH.equals(fromType)) {
            //keyword搜索
            mPresenter.loadGoodsList(requestUrl, keyword, pageNo, sortOrder, "20", requestParams);
        } else {
            //分类id搜索
            mPresenter.loadCategoryGoods(requestUrl, categoryId, "20", pageNo, sortOrder);
        }
    }

    @Override
    protected void readArguments() {
        // When a bundle is present, it overwrites all five fields, and any key missing from it
        // gives null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString("cid");
            requestUrl = bundle.getString("url");
            sortOrder = bundle.getString("sort");
            keyword = bundle.getString("keyword");
            fromType = bundle.getString("fromType");
        }
    }

    /**
     * Puts every key that readArguments reads, so an instance made this way only ends up with a
     * null field if the caller passes null.
     */
    public static GoodsListFragment newInstance(String url, String categoryId, String sort, String fromType) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cid", categoryId);
        bundle.putString("url", url);
        bundle.putString("sort", sort);
        //keyword同样取分类id
        bundle.putString("keyword", categoryId);
        bundle.putString("fromType", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

}
