/*
 * Shows the same slot-and-cursor goods feed as a vertically paged list of VideoView rows, fed by
 * GoodsPresenter through the TaoKeView callbacks. showDouyinGoods appends pages, hands .mp4 URLs
 * to the application proxy, and moves through slots 0..17 when a slot's cursor runs out. Playback
 * of newly attached rows depends on two flags: isVisible from setUserVisibleHint and
 * isVideoPlaying from the pager hint and the resume/pause lifecycle. The buy, share and relation
 * callbacks are empty, so this view only lists and plays videos.
 */
package com.calronix.fanyong.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.VideoView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.jzvd.Jzvd;

import com.calronix.fanyong.FanYongApplication;
import com.calronix.fanyong.R;
import com.calronix.fanyong.adapter.DouYinGoodsVideoAdapter;
import com.calronix.fanyong.base.BaseFragment;
import com.calronix.fanyong.bean.DouYinGoodsBean;
import com.calronix.fanyong.mvp.TaoKeContract;
import com.calronix.fanyong.presenter.GoodsPresenter;
import com.calronix.fanyong.view.CustomItemAnimator;
import com.calronix.fanyong.view.scrollable.ScrollableHelper;
import com.calronix.fanyong.widget.recyclerpager.RecyclerPager;
import com.vector.update.widget.toast.Toasty;

import java.util.ArrayList;
import java.util.List;

public class DouYinGoodsVideoFragment extends BaseFragment<GoodsPresenter> implements TaoKeContract.TaoKeView,
        BGARefreshLayout.BGARefreshLayoutDelegate,
        ScrollableHelper.ScrollableView,
        RecyclerPager.PagerListener {

    private BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private DouYinGoodsVideoAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerPager pager = new RecyclerPager();

    private List<DouYinGoodsBean> goodsList = new ArrayList<>();
    /**
     * Starts false, so load-more sends nothing until a page has returned a usable cursor.
     */
    private boolean hasMore;
    private String pageCursor = "1";
    private String slotIndex = "0";
    /**
     * Set when a slot runs out, so that the next slot's first page is appended rather than
     * clearing the list.
     */
    private boolean isEmptyPage;
    private boolean isVisible;
    /**
     * Cleared on pause and set on resume or when the page becomes visible; autoplay on attach also
     * needs isVisible.
     */
    private boolean isVideoPlaying;
    /**
     * Holds the latest state reported by the scroll listener; it starts as SCROLL_STATE_IDLE.
     */
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    public static DouYinGoodsVideoFragment newInstance() {
        DouYinGoodsVideoFragment fragment = new DouYinGoodsVideoFragment();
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
        if (mPresenter == null) {
            mPresenter = new GoodsPresenter(this, mContext);
            // The presenter is created once, and that creation triggers the first request for slot
            // "0", cursor "1".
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
        adapter = new DouYinGoodsVideoAdapter(mContext, goodsList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {//打开的要播放
                VideoView videoView = view.findViewById(R.id.video_view);
                // A row starts playing only when the page is both shown to the user and not
                // paused.
                if (isVisible && isVideoPlaying) {
                    videoView.start();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

            }
        });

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

            // Example: refreshing slot 2 with isEmptyPage false clears the list; after slot 2
            // ends, slot 3's first page is appended.
            if ("1".equals(pageCursor) && !isEmptyPage) {//下拉刷新，且不是连续的空页面，清除数据
                goodsList.clear();
            }
            goodsList.addAll(goodsBeans);
            adapter.notifyDataSetChanged();
        }
        // A cursor of "0" or an empty cursor moves to the next slot: "16" becomes "17", and "17"
        // wraps to "0".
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
        refreshLayout.endLoadingMore();
        refreshLayout.endRefreshing();
    }

    @Override
    public void openBuyUrl(String clickUrl) {

    }

    @Override
    public void checkIsRelation(boolean isRelation) {

    }

    @Override
    public void setGoodCommand(String command, String text) {

    }

    @Override
    public void relationMarkSuc() {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (hasMore) {
            mPresenter.loadDouyinGoods(slotIndex, pageCursor);
        }
        // Returning hasMore tells the refresh layout whether to enter the load-more state; with
        // false, no request is sent that would later end it.
        return hasMore;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh restarts the current slot at cursor "1" and keeps slotIndex.
        pageCursor = "1";
        mPresenter.loadDouyinGoods(slotIndex, pageCursor);
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void onScrollChanged(int distanceTs) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint sets both flags, so becoming visible also re-enables playback until
        // the next onPause.
        isVisible = isVisibleToUser;
        isVideoPlaying = isVisibleToUser;
        if (isVisibleToUser) {
            Jzvd.goOnPlayOnResume();
            // The adapter is null until initViews runs, and this hint can arrive before that.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            Jzvd.goOnPlayOnPause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
        isVideoPlaying = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only isVideoPlaying is restored; rows still wait for isVisible before starting.
        isVideoPlaying = true;
    }

    @Override
    public void requestError(String msg) {
        Toasty.normal(mContext, msg).show();
        refreshLayout.endLoadingMore();
        refreshLayout.endRefreshing();
    }

    @Override
    public void startRelationMark() {

    }

    private void cacheVideos(List<DouYinGoodsBean> goodsBeans) {
        for (DouYinGoodsBean bean : goodsBeans) {
            String videoUrl = bean.getDy_video_url();
            // Only URLs that start with "http" and end with ".mp4" reach the proxy; the returned
            // URL is not kept.
            if (!TextUtils.isEmpty(videoUrl) && videoUrl.startsWith("http") && videoUrl.endsWith(".mp4")) {
                FanYongApplication.getProxy(mContext).getProxyUrl(videoUrl);
            }
        }
    }
}
