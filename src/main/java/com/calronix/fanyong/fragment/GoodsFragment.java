/*
 * Shows a paged, pull-to-refresh list of goods for one platform, loaded from a platform-specific
 * endpoint, and sends a tapped item either to a detail screen or to a purchase link. Arguments
 * written by newInstance are read back in readArguments, initViews binds the adapter to the goods
 * list, and initPresenter starts the first load through reload. Paging follows the minId cursor:
 * "1" asks for the first page, "0" means the server reported no more data, and any other value is
 * the cursor the server returned. Network callbacks touch refreshLayout and goodsAdapter, so they
 * rely on initViews having run.
 */
package com.calronix.fanyong.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.GoodsDetailActivity;
import com.calronix.fanyong.activity.PddAuthorActivity;
import com.calronix.fanyong.adapter.GoodsItemPlatformAdapter;
import com.calronix.fanyong.base.BaseFragment;
import com.calronix.fanyong.bean.BuyUrlBean;
import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.constants.AppContext;
import com.calronix.fanyong.http.JsonCallBack;
import com.calronix.fanyong.http.OkGoUtil;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.util.AppUtils;
import com.calronix.fanyong.util.DensityUtil;
import com.calronix.fanyong.view.CustomItemAnimator;
import com.calronix.fanyong.view.DividerDecoration;
import com.calronix.fanyong.view.scrollable.ScrollableHelper;
import com.calronix.fanyong.widget.recyclerpager.CustomRecyclerLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vector.update.widget.toast.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, ScrollableHelper.ScrollableView {

    private BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private GoodsItemPlatformAdapter goodsAdapter;

    /**
     * Selects the endpoint in loadGoods and the tap behaviour in the item listener; only 2 and 4
     * are matched.
     */
    private int platform;
    private String fieldType;
    private String sortType;
    private String sourceType;
    /**
     * Starts as an empty string, so the sortOrder parameter has a value even before sortBy is
     * called.
     */
    private String sortOrder = "";

    /**
     * Handed to the adapter; loadGoods only clears and appends to it, and the click listener
     * indexes it by adapter position.
     */
    private List<GoodsBean> goods = new ArrayList<>();
    private volatile boolean hasMore = true;
    private String minId = "1";
    private int loadCount;//请求序号: 只有最新一次请求的结果更新列表

    private void loadGoods() {
        // A cursor of "0" makes this a no-op, so after the last page nothing is requested until
        // reload or a pull-to-refresh resets it to "1".
        if ("0".equals(minId)) {
            return;
        }
        // The loading indicator is shown only for a first-page load; later pages use the refresh
        // layout's footer.
        if ("1".equals(minId)) {
            showLoading();
        }
        // Each call takes a new sequence number; e.g. if sortBy starts request 3 and a keyword
        // change starts request 4 before 3 returns, loadCount is 4 when 3 arrives and its result
        // is dropped.
        final int request = ++loadCount;

        String url = "";
        // Platform 2 and platform 4 each map to their own path; any other value, including the
        // default 1 from readArguments, leaves url empty.
        switch (platform) {
            case 2:
                url = "vop/getGoods";
                break;
            case 4: //拼多多
                url = "pdd/searchHotGoods";
                break;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("min_id", minId);
        params.put("fieldType", fieldType);
        params.put("sortType", sortType);
        params.put("sourceType", sourceType);
        params.put("sortOrder", sortOrder);
        OkGoUtil.getInstance().postRequest(url, params, new JsonCallBack<ResponseBean<List<GoodsBean>>>(AppContext.getInstance().getContext(), 1) {
            @Override
            public void onError(com.lzy.okgo.model.Response<ResponseBean<List<GoodsBean>>> response) {
                super.onError(response);
                // Errors and failures skip the sequence check, so an error from an older request
                // still shows its toast and ends the loading states.
                GoodsFragment.this.requestError(response.message());
            }

            @Override
            public void onFailed(Throwable t, String msg) {
                super.onFailed(t, msg);
                GoodsFragment.this.requestError(msg);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<ResponseBean<List<GoodsBean>>> response) {
                super.onSuccess(response);
                if (request != loadCount) {//排序或关键词已变, 丢弃旧请求的结果
                    return;
                }
                // Reached only by the newest request, which then owns hiding the indicator and
                // ending both refresh states.
                GoodsFragment.this.hideLoading();
                refreshLayout.endLoadingMore();
                refreshLayout.endRefreshing();
                if (null != response.body()) {
                    // Only a first-page response replaces the list; later pages append to it.
                    if ("1".equals(minId)) {
                        goods.clear();
                    }
                    if (null != response.body().getData() && response.body().getData().size() > 0) {
                        goods.addAll(response.body().getData());
                        // Paging stops when the server cursor is "0" and continues for any other
                        // value.
                        hasMore = !"0".equals(response.body().getMin_id());
                    } else {
                        hasMore = false;
                    }
                    goodsAdapter.notifyDataSetChanged();
                    // The cursor is stored even when data was empty, so the next load continues
                    // from what the server returned.
                    minId = response.body().getMin_id();
                } else {
                    // A response without a body ends paging: loadGoods returns early until the
                    // cursor is reset.
                    minId = "0";
                }
            }
        });
    }

    private void initRefresh() {
        // The second argument turns the load-more footer on or off from hasMore's value at this
        // moment.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, hasMore);
        refreshViewHolder.setSpringDistanceScale(20f);
        refreshViewHolder.setTopAnimDuration(200);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    protected void readArguments() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            platform = bundle.getInt("platform", 1);
            // Reads the key "filedType", the same key newInstance writes, so the two must stay in
            // step.
            fieldType = bundle.getString("filedType", "");
            sortType = bundle.getString("sortType","");
            sourceType = bundle.getString("sourceType","");
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initPresenter() {
        // Runs the first load; reload resets the cursor to "1", which also shows the loading
        // indicator.
        reload();
    }

    @Override
    protected void initViews() {

        refreshLayout = (BGARefreshLayout) findView(R.id.refreshLayout);
        recyclerView = (RecyclerView) findView(R.id.rlv_goods);

        CustomRecyclerLinearLayoutManager linearLayoutManager = new CustomRecyclerLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        DividerDecoration dividerDecoration = new DividerDecoration(mContext, 0,
                DensityUtil.dp2px(mContext, 8F), mContext.getResources().getColor(R.color.color_00000000));

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setItemAnimator(new CustomItemAnimator());

        goodsAdapter = new GoodsItemPlatformAdapter(mContext, goods, platform);
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Platform 4 items first resolve a buy link over the network; every other platform
                // opens GoodsDetailActivity with mode 2 directly.
                if(platform == 4){
                    requestBuyLink(goods.get(position).getItemid());
                }else {
                    GoodsDetailActivity.start(mContext, goods.get(position).getItemid(),"","",2);
                }

            }
        });
        initRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods;
    }

    public void reload() {
        minId = "1";
        loadGoods();
    }

    public void setKeyword(String keyword) {
        // Changing the keyword or sort refetches from the first page; the sequence check in
        // loadGoods drops pages still in flight for the old filter.
        sourceType = keyword;
        reload();
    }

    public void sortBy(String sortType, String sortOrder) {
        this.sortType = sortType;
        this.sortOrder = sortOrder;
        reload();
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The return value tells the layout whether a load is under way; when false only a toast
        // is shown and no request is made.
        if (hasMore) {
            loadGoods();
        } else {
            Toasty.normal(mContext, getString(R.string.txt_goods_night_no_data)).show();
        }
        return hasMore;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Same effect as reload: the first page is fetched again and replaces the list.
        minId = "1";
        loadGoods();
    }

    public void requestError(String message) {
        // The toast is skipped for an empty or null message, but the indicator and both refresh
        // states are still ended.
        if (!TextUtils.isEmpty(message)) {
            Toasty.normal(AppContext.getInstance().getContext(), message).show();
        }
        hideLoading();
        refreshLayout.endLoadingMore(); //停止加载
        refreshLayout.endRefreshing(); //结束刷新
    }

    private void requestBuyLink(String goodId) {

        HashMap<String, String> params = new HashMap<>();
        params.put("itemId", goodId);
        // The indicator covers the link lookup; success hides it directly and the error paths hide
        // it through requestError.
        showLoading();
        final String url = "pdd/getBuyLink";
        OkGoUtil.getInstance().postRequest(
                url,
                params,
                new JsonCallBack<ResponseBean<BuyUrlBean>>(AppContext.getInstance().getContext(), 1) {
                    @Override
                    public void onError(com.lzy.okgo.model.Response<ResponseBean<BuyUrlBean>> response) {
                        super.onError(response);
                        GoodsFragment.this.requestError(response.message());
                    }

                    @Override
                    public void onFailed(Throwable t, String msg) {
                        super.onFailed(t, msg);
                        GoodsFragment.this.requestError(msg);
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<ResponseBean<BuyUrlBean>> response) {
                        super.onSuccess(response);
                        GoodsFragment.this.hideLoading();

                        // Nothing is opened when the body or its data is missing.
                        if (null != response.body() && null != response.body().data) {
                            BuyUrlBean buyUrlBean = response.body().data;
                            // The target is picked by installed apps in order: the first package
                            // checked gets getClickUrlPdd, otherwise the second package gets
                            // getClickUrlWeApp, and with neither installed the plain click URL
                            // opens in PddAuthorActivity.
                            if (AppUtils.isAppInstalled(GoodsFragment.this.mContext, "com.xunmeng.pinduoduo")) {
                                String urlPin = buyUrlBean.getClickUrlPdd();
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((urlPin)));
                                GoodsFragment.this.startActivity(intent);
                            } else if(AppUtils.isAppInstalled(GoodsFragment.this.mContext,"com.tencent.mm")){
                                String urlWxMini = buyUrlBean.getClickUrlWeApp(); //微信小程序跳转
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((urlWxMini)));
                                GoodsFragment.this.startActivity(intent);
                            }else {
                                String url = buyUrlBean.getClickUrl(); //H5 链接
                                PddAuthorActivity.start(GoodsFragment.this.mContext, url);
                            }
                        }
                    }
                });
    }

    /**
     * Stores each value under the key readArguments reads; fieldType goes under "filedType".
     */
    public static GoodsFragment newInstance(int platform,String fieldType,String sortType,String sourceType) {
        GoodsFragment fragment = new GoodsFragment();
        Bundle args = new Bundle();
        args.putInt("platform", platform);
        args.putString("filedType", fieldType);
        args.putString("sortType",sortType);
        args.putString("sourceType",sourceType);
        fragment.setArguments(args);
        return fragment;
    }
}
