/*
 * Shows a paged list of orders for one status, with pull-to-refresh and load-more requests made
 * through OrderListPresenter, which reports back through showOrders or requestError. The minId
 * cursor drives paging: "1" asks for the first page, "0" means no more pages, and other values are
 * the cursor the server returned. The presenter is created lazily wherever a load starts. Tapping
 * an order opens GoodsDetailActivity for its item id.
 */
package com.calronix.fanyong.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.GoodsDetailActivity;
import com.calronix.fanyong.adapter.OrderAdapter;
import com.calronix.fanyong.base.BaseFragment;
import com.calronix.fanyong.bean.OrderBean;
import com.calronix.fanyong.mvp.OrderContract;
import com.calronix.fanyong.presenter.OrderListPresenter;
import com.calronix.fanyong.util.DensityUtil;
import com.calronix.fanyong.view.CustomItemAnimator;
import com.calronix.fanyong.view.DividerDecoration;
import com.calronix.fanyong.view.scrollable.ScrollableHelper;
import com.calronix.fanyong.widget.recyclerpager.CustomRecyclerLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vector.update.widget.toast.Toasty;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment<OrderListPresenter> implements BGARefreshLayout.BGARefreshLayoutDelegate, ScrollableHelper.ScrollableView, OrderContract.OrderView {

    private BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private OrderAdapter orderAdapter;
    /**
     * Defaults to 0 when no argument supplies it; sent with every load.
     */
    private int status = 0;
    private String minId = "1";

    /**
     * Starts false, so a load-more before the first response does nothing.
     */
    private boolean hasMore = false;
    private List<OrderBean> orders = new ArrayList<>();


    private void initRefresh() {
        // true enables the load-more footer.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);
        refreshViewHolder.setSpringDistanceScale(20f);
        refreshViewHolder.setTopAnimDuration(200);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    public static OrderFragment newInstance(int status) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void readArguments() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            status = bundle.getInt("status");
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initPresenter() {

        if (null == mPresenter) {
            mPresenter = new OrderListPresenter(this, mContext);
        }
        // First-page load, since minId is still "1" here.
        mPresenter.loadOrders(minId, status);
    }

    @Override
    protected void initViews() {

        refreshLayout = findView(R.id.refreshLayout);
        recyclerView = findView(R.id.rlv_goods);

        CustomRecyclerLinearLayoutManager linearLayoutManager = new CustomRecyclerLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        DividerDecoration dividerDecoration = new DividerDecoration(mContext, 0,
                DensityUtil.dp2px(mContext, 8F), mContext.getResources().getColor(R.color.color_00000000));

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setItemAnimator(new CustomItemAnimator());

        orderAdapter = new OrderAdapter(mContext, orders);
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Skips a position no longer present in orders.
                if (orders.size() > position) {
                    GoodsDetailActivity.start(mContext, orders.get(position).getItemId(),"","");
                }
            }
        });
        initRefresh();
    }

    @Override
    public void showOrders(List<OrderBean> data, String min_id) {
        // Follows the server cursor even when data is empty.
        hasMore = !"0".equals(min_id);
        if (null != data && data.size() > 0) {
            // Cleared only when a first-page response has items, so an empty first page leaves
            // earlier orders on screen.
            if ("1".equals(minId)) {
                orders.clear();
            }
            orders.addAll(data);
            orderAdapter.notifyDataSetChanged();
        }
        // Assigned after the check above, so that check sees the cursor of the request just
        // answered.
        minId = min_id;
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When false no request is sent and the false return tells the layout nothing is loading.
        if (hasMore) {
            if (null == mPresenter) {
                mPresenter = new OrderListPresenter(this, mContext);
            }
            mPresenter.loadOrders(minId, status);
        }
        return hasMore;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting the cursor makes the response replace the list instead of appending to it.
        minId = "1";
        if (null == mPresenter) {
            mPresenter = new OrderListPresenter(this, mContext);
        }
        mPresenter.loadOrders(minId, status);
    }

    @Override
    public void requestError(String message) {
        // Ends both refresh states whichever kind of load failed.
        Toasty.normal(mContext, message).show();
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

}
