/*
 * Shows one tab's gift goods as a vertical list, paged from the gift/giftGood endpoint by a min_id
 * cursor. The keyword comes from the qWords argument set in newInstance. loadData makes the first
 * request, and refresh plus the BGA pull and load-more callbacks make the later ones. minId is the
 * shared cursor: "1" requests the first page and replaces the list on success, each response
 * stores the server's min_id as the next cursor, and "0" stops load-more. The RecyclerView is
 * exposed as the ScrollableView so a host scrollable layout can track this list.
 */
package com.calronix.fanyong.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.GoodsDetailActivity;
import com.calronix.fanyong.adapter.GiftGoodsAdapter;
import com.calronix.fanyong.base.BaseFragment;
import com.calronix.fanyong.bean.GoodBeanGift;
import com.calronix.fanyong.http.JsonCallBack;
import com.calronix.fanyong.http.OkGoUtil;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.util.DensityUtil;
import com.calronix.fanyong.view.CustomItemAnimator;
import com.calronix.fanyong.view.DividerDecoration;
import com.calronix.fanyong.view.scrollable.ScrollableHelper;
import com.calronix.fanyong.widget.recyclerpager.CustomRecyclerLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vector.update.widget.toast.Toasty;

import com.lzy.okgo.model.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GiftGoodsFragment extends BaseFragment<com.calronix.fanyong.base.BasePresenter> implements BGARefreshLayout.BGARefreshLayoutDelegate, ScrollableHelper.ScrollableView {


    private BGARefreshLayout refreshLayout;
    private RecyclerView goodsRecyclerView;

    private GiftGoodsAdapter goodsAdapter;
    private List<GoodBeanGift> goods = new ArrayList<>();

    /**
     * Cursor for the next request: "1" means the first page and "0" means no more pages.
     */
    private String minId = "1";
    /**
     * Default keyword, replaced in readArguments whenever arguments exist.
     */
    private String keyword="创意";

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        //初始化下拉刷新控件
        BGARefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(mContext, true);
        // Sets the spring distance scale and the top animation duration of the refresh header.
        viewHolder.setSpringDistanceScale(20);
        viewHolder.setTopAnimDuration(200);
        // Makes this fragment receive the refresh and load-more callbacks below.
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(viewHolder);
    }

    public static GiftGoodsFragment newInstance(String qWords) {
        GiftGoodsFragment fragment = new GiftGoodsFragment();
        Bundle bundle = new Bundle();
        // The key must match the one readArguments reads.
        bundle.putString("qWords", qWords);
        fragment.setArguments( bundle );
        return fragment;
    }


    @Override
    protected void readArguments() {
        Bundle arguments = getArguments();
        if ( arguments != null ) {
            keyword=arguments.getString("qWords");
        }
    }

    @Override
    protected void initViews() {
        refreshLayout = findView(R.id.refreshLayout);
        goodsRecyclerView = findView(R.id.rlv_goods);
        CustomRecyclerLinearLayoutManager layoutManager = new CustomRecyclerLinearLayoutManager(
                getContext(),
                CustomRecyclerLinearLayoutManager.VERTICAL,
                false);
        // An 8 dp transparent divider works only as spacing between items.
        DividerDecoration mDividerItemDecoration = new DividerDecoration(mContext, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(mContext, 8),
                mContext.getResources().getColor(R.color.color_00000000));
        goodsRecyclerView.setLayoutManager(layoutManager);
        goodsRecyclerView.addItemDecoration(mDividerItemDecoration);
        goodsRecyclerView.setItemAnimator(new CustomItemAnimator());
        goodsAdapter = new GiftGoodsAdapter(mContext, goods);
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
        loadGoods(minId);
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Resetting the cursor to "1" makes onSuccess clear the old items before adding the new
        // page.
        minId = "1";
        loadGoods(minId);
    }


    @Override
    public View getScrollableView() {
        // The host ScrollableLayout uses this view to decide whether the list is scrolled to its
        // top.
        return goodsRecyclerView;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {

        // Returning false tells the layout no load-more is running. Returning true keeps the
        // footer until a callback calls endLoadingMore.
        if (!"0".equals(minId)) {
            loadGoods(minId);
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
    public void loadGoods(String page) {
        // Only the first page shows the loading overlay; later pages rely on the layout's footer.
        if ("1".equals(page)) {
            showLoading();
        }
        HashMap<String, String> map = new HashMap<>();
        try {
            // The keyword is percent-encoded as UTF-8. Java always supports UTF-8, so the catch
            // branch is not reached.
            map.put("q", URLEncoder.encode(keyword, "UTF-8"));//对URL进行编码
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("min_id", page);

        OkGoUtil.getInstance().postRequest("gift/giftGood", map, new JsonCallBack<ResponseBean<List<GoodBeanGift>>>(mContext, 1) {
            @Override
            public void onError(Response<ResponseBean<List<GoodBeanGift>>> response) {
                super.onError(response);
                // Every outcome ends both refresh and load-more, so the layout never stays in a
                // loading state.
                hideLoading();
                refreshLayout.endLoadingMore();
                refreshLayout.endRefreshing();
                if ( response != null && !TextUtils.isEmpty(response.message()) ) {
                    Toasty.normal(GiftGoodsFragment.this.mContext, response.message()).show();
                }
            }

            @Override
            public void onFailed(Throwable throwable, String errorMsg) {
                super.onFailed(throwable, errorMsg);
                hideLoading();
                refreshLayout.endLoadingMore();
                refreshLayout.endRefreshing();
                if ( !TextUtils.isEmpty(errorMsg) ) {
                    Toasty.normal(GiftGoodsFragment.this.mContext, errorMsg).show();
                }
            }

            @Override
            public void onSuccess(Response<ResponseBean<List<GoodBeanGift>>> response) {
                super.onSuccess(response);
                hideLoading();
                refreshLayout.endLoadingMore();
                refreshLayout.endRefreshing();
                // minId is still the requested cursor here, because it is only overwritten at the
                // end of this method. After refresh() it is "1", so the old items are dropped.
                if ("1".equals(minId)) {
                    goods.clear();
                }

                if (response.body().getData() != null) {
                    goods.addAll(response.body().getData());
                }
                goodsAdapter.notifyDataSetChanged();
                // Stores the server's next cursor as a string. When the server returns 0, minId
                // becomes "0" and the next load-more shows the no-data toast instead of
                // requesting.
                minId = response.body().min_id + "";
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods;
    }
}
