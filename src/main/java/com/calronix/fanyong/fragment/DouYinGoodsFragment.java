/*
 * Displays a vertical, paged list of video goods items fed by GoodsPresenter through the TaoKeView
 * callbacks. Each request carries slotIndex and pageCursor. showDouyinGoods appends the results
 * and hands their .mp4 URLs to the application proxy. It then either adopts the returned cursor
 * or, when the server returns "0" or nothing, moves to the next slot from 0 to 17 and wraps. Taps
 * on an item or its share button first run checkRelation until one answer is positive;
 * checkIsRelation then requests a buy URL or a share command according to shareMode. Videos start
 * as rows attach only while the fragment is resumed.
 */
package com.calronix.fanyong.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.calronix.fanyong.FanYongApplication;
import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.GoodsShareActivity;
import com.calronix.fanyong.activity.RelationMarkActivity;
import com.calronix.fanyong.adapter.DouYinGoodsAdapter;
import com.calronix.fanyong.base.BaseFragment;
import com.calronix.fanyong.bean.DouYinGoodsBean;
import com.calronix.fanyong.mvp.TaoKeContract;
import com.calronix.fanyong.presenter.GoodsPresenter;
import com.calronix.fanyong.view.CustomItemAnimator;
import com.calronix.fanyong.view.scrollable.ScrollableHelper;
import com.calronix.fanyong.widget.recyclerpager.RecyclerPager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vector.update.widget.toast.Toasty;

import java.util.ArrayList;
import java.util.List;

public class DouYinGoodsFragment extends BaseFragment<GoodsPresenter> implements TaoKeContract.TaoKeView,
        BGARefreshLayout.BGARefreshLayoutDelegate,
        ScrollableHelper.ScrollableView,
        RecyclerPager.PagerListener {

    /**
     * Request code passed to startActivityForResult in startRelationMark and matched again in
     * onActivityResult.
     */
    public static int REQUEST_RELATION_MARK = 893;
    public static int MODE_DETAIL = 1;//普通模式，点击商品
    public static int MODE_SHARE = 2;//快捷分享模式，点击分享

    private BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private DouYinGoodsAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerPager pager = new RecyclerPager();

    private List<DouYinGoodsBean> goodsList = new ArrayList<>();
    /**
     * Set to true whenever a page returns a usable cursor; load-more only sends a request while it
     * is true.
     */
    private boolean hasMore = true;
    /**
     * "1" means the first page of the current slot; showDouyinGoods replaces it with the server's
     * cursor or resets it to "1" when the slot ends.
     */
    private String pageCursor = "1";
    /**
     * Decimal string parsed with Integer.parseInt in showDouyinGoods and cycled through 0..17; it
     * is only ever written with such numbers, so the parse does not throw.
     */
    private String slotIndex = "0";
    private DouYinGoodsBean selectedGoods;
    /**
     * Records which control was tapped last, so that checkIsRelation, arriving after
     * checkRelation, knows whether to load the buy URL or the share command.
     */
    private int shareMode = MODE_DETAIL;
    /**
     * Once a check succeeds, later taps skip checkRelation and go straight to the buy URL or share
     * command; nothing resets it.
     */
    private boolean isRelationChecked;
    private int clickedPosition;
    /**
     * True right after a slot ran out. It stops the next slot's first page from clearing the list,
     * so items from consecutive slots accumulate in one list.
     */
    private boolean isEmptyPage;

    /**
     * Set by onResume and cleared by onPause; newly attached rows autoplay only while it is true.
     */
    private boolean isVisible;

    public static DouYinGoodsFragment newInstance() {
        DouYinGoodsFragment fragment = new DouYinGoodsFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_douhuo;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initPresenter() {
        // The presenter is created once, and that creation also triggers the first load with slot
        // "0" and cursor "1".
        if (mPresenter == null) {
            mPresenter = new GoodsPresenter(this, mContext);
            mPresenter.loadDouyinGoods(slotIndex, pageCursor);
        }
    }

    private void setupRefreshLayout() {
        cn.bingoogolapple.refreshlayout.BGARefreshViewHolder viewHolder = new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(mContext, true);
        viewHolder.setSpringDistanceScale(20.0F);
        viewHolder.setTopAnimDuration(200);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(viewHolder);
    }

    @Override
    protected void initViews() {
        refreshLayout = findView(R.id.bg_refresh);
        recyclerView = findView(R.id.rlv_dou_goods);
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setItemAnimator(new CustomItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DouYinGoodsAdapter(mContext, goodsList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {//打开的要播放
                JzvdStd jzvdStd = view.findViewById(R.id.video_view);
                if (jzvdStd != null) {
                    jzvdStd.setVisibility( View.VISIBLE);
                    if (isVisible) {
                        jzvdStd.startVideo();
                    }
                }

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                clickedPosition = position;
                // Positions outside goodsList end the click here, so goodsList.get below never
                // throws.
                if (position < 0 || position >= goodsList.size()) {
                    return;
                }
                selectedGoods = goodsList.get(position);
                // When the relation is not yet known, the request is deferred: checkRelation
                // answers through checkIsRelation, which reads selectedGoods and shareMode set
                // just above.
                if (view.getId() == R.id.rl_good_view) {
                    shareMode = MODE_DETAIL;
                    //查询关系
                    if (isRelationChecked) {
                        mPresenter.loadBuyUrl(selectedGoods.getItemid());
                    } else {
                        mPresenter.checkRelation();
                    }
                } else if (view.getId() == R.id.pv_share) {
                    shareMode = MODE_SHARE;
                    //查询关系，并分享
                    if (isRelationChecked) {
                        if (selectedGoods != null) {
                            mPresenter.loadShareCommand(selectedGoods.getItemid(), selectedGoods.getItemtitle(), selectedGoods.getItempic());
                        }
                    } else {
                        mPresenter.checkRelation();
                    }
                }
            }
        });

        // The pager reports back to this fragment through PagerListener, whose onScrollChanged
        // does nothing here.
        pager.attachRecyclerView(recyclerView);
        pager.setPagerListener(this);

        setupRefreshLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showDouyinGoods(List<DouYinGoodsBean> goodsBeans, String minCursor) {
        if (goodsBeans != null && goodsBeans.size() > 0) {//缓存视频
            cacheVideos(goodsBeans);

            // Example: after a refresh, pageCursor is "1" and isEmptyPage is false, so the old
            // list is replaced. When slot 3 ends, pageCursor becomes "1" and isEmptyPage becomes
            // true, so slot 4's first page is appended instead.
            if ("1".equals(pageCursor) && !isEmptyPage) {//下拉刷新，且不是连续的空页面，清除数据
                goodsList.clear();
            }
            goodsList.addAll(goodsBeans);
            adapter.notifyDataSetChanged();
        }
        // A cursor of "0" or an empty cursor ends the slot. slotIndex "5" becomes "6", and "17"
        // wraps to "0"; each new slot starts at cursor "1".
        if ("0".equals(minCursor) || TextUtils.isEmpty(minCursor)) {//没有更多，切换到下一个分类
            isEmptyPage = true;

            if (Integer.parseInt(slotIndex) < 17) {
                slotIndex = Integer.parseInt(slotIndex) + 1 + "";
            } else {
                slotIndex = "0";
            }
            pageCursor = "1";
        } else {
            isEmptyPage = false;
            hasMore = true;
            pageCursor = minCursor;
        }
        // Both indicators are ended whichever gesture started the request, because the same
        // callback serves refresh and load-more.
        refreshLayout.endLoadingMore();
        refreshLayout.endRefreshing();
    }

    @Override
    public void setGoodCommand(String result, String code) {
        // The old amount is used as the final amount only when it is a positive number. Empty or
        // "0" falls back to the current amount; a non-numeric string makes Double.valueOf throw
        // NumberFormatException.
        String finalMoney = mPresenter.getOldTkMoneyText(selectedGoods);
        String money = mPresenter.getTkMoneyText(selectedGoods);
        if (TextUtils.isEmpty(finalMoney) || (!TextUtils.isEmpty(finalMoney) && Double.valueOf(finalMoney) <= 0)) {
            finalMoney = money;
        }
        GoodsShareActivity.start(mContext, money, finalMoney, result, selectedGoods, 1);
    }

    @Override
    public void openBuyUrl(String clickUrl) {
        // An empty URL is ignored without showing the loading state.
        if (!TextUtils.isEmpty(clickUrl)) {
            showLoading();
            mPresenter.buyGoods(mContext, clickUrl);
        }
    }

    @Override
    public void relationMarkSuc() {
        Toasty.normal(mContext, getString(R.string.txt_relation_mark_suc_hint)).show();
    }

    @Override
    public void checkIsRelation(boolean isRelation) {
        // Continues the tap that was deferred in the click listener, using the goods and mode
        // saved at that time.
        if (isRelation) {//已验证关系
            isRelationChecked = true;
            if (shareMode == MODE_SHARE) {//快捷分享模式，直接构造口令
                if (selectedGoods != null) {
                    mPresenter.loadShareCommand(selectedGoods.getItemid(), selectedGoods.getItemtitle(), selectedGoods.getItempic());
                }
            } else {//普通模式
                if (selectedGoods != null) {
                    mPresenter.loadBuyUrl(selectedGoods.getItemid());
                }
            }
        } else {//未验证关系
            mPresenter.showRelationDialog(mContext);
        }
    }

    @Override
    public void startRelationMark() {
        startActivityForResult(new Intent(mContext, RelationMarkActivity.class), REQUEST_RELATION_MARK);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When hasMore is true, the request's reply, showDouyinGoods or requestError, ends the
        // load-more indicator.
        if (hasMore) {
            mPresenter.loadDouyinGoods(slotIndex, pageCursor);
        }
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Only the cursor is reset, so a refresh reloads the first page of the current slot, not
        // of slot 0.
        pageCursor = "1";
        mPresenter.loadDouyinGoods(slotIndex, pageCursor);
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void requestError(String msg) {
        // The error message is shown and both indicators are stopped, so the layout can accept
        // another gesture; the cursor and slot stay as they were.
        Toasty.normal(mContext, msg).show();
        refreshLayout.endLoadingMore();
        refreshLayout.endRefreshing();
    }

    @Override
    public void onScrollChanged(int distanceTs) {

    }

    /**
     * Resuming goes through Jzvd and rebinds every row with notifyDataSetChanged; pausing only
     * goes through Jzvd.
     */
    public void setVideoPlaying(boolean isVideoPlaying) {
        if (isVideoPlaying) {
            Jzvd.goOnPlayOnResume();
            adapter.notifyDataSetChanged();
        } else {
            Jzvd.goOnPlayOnPause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
        setVideoPlaying(false);
        // Clearing isVisible keeps rows that attach while paused from starting video.
        isVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        setVideoPlaying(true);
        isVisible = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results from the relation screen count. A non-empty "code" extra is submitted,
        // an empty one shows an error toast, and null data is ignored.
        if (requestCode == REQUEST_RELATION_MARK && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String topCode = data.getStringExtra("code");
                if (!TextUtils.isEmpty(topCode)) {
                    mPresenter.submitRelationMark(mContext, topCode);
                } else {
                    Toasty.normal(mContext, getString(R.string.txt_relation_mark_error)).show();
                }
            }
        }
    }

    private void cacheVideos(List<DouYinGoodsBean> goodsBeans) {
        for (DouYinGoodsBean bean : goodsBeans) {
            String videoUrl = bean.getDy_video_url();
            // Only URLs that start with "http" and end with ".mp4" are handed to the proxy;
            // getProxyUrl's return value is discarded.
            if (!TextUtils.isEmpty(videoUrl) && videoUrl.startsWith("http") && videoUrl.endsWith(".mp4")) {
                FanYongApplication.getProxy(mContext).getProxyUrl(videoUrl);
            }
        }
    }
}
