/*
 * Shows the signed-in user's avatar and gold count above a vertical task list and a two-column
 * goods grid, all inside one scroll view. loadData creates the TaskPresenter once and asks for the
 * task schedule. The presenter answers through showUserAndSchedule, which ends the refresh
 * indicator, fills the header and the task list, and then requests goods only while goodsList is
 * still empty; the goods arrive in showGoods. A pull refresh repeats the schedule request, and
 * onResume redraws the header from the user cached in UserManager. Both lists belong to this
 * fragment and are changed in place before their adapters are notified.
 */
package com.calronix.fanyong.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.FanYongWebViewActivity;
import com.calronix.fanyong.activity.GoldInfoRecordActivity;
import com.calronix.fanyong.activity.GoodsDetailActivity;
import com.calronix.fanyong.activity.LoginActivity;
import com.calronix.fanyong.adapter.GoodsItemTwoAdapter;
import com.calronix.fanyong.adapter.TaskScheduleAdapter;
import com.calronix.fanyong.base.BaseFragment;
import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.bean.TaskScheduleBean;
import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.constants.AppContext;
import com.calronix.fanyong.imageloader.ImageLoaderManager;
import com.calronix.fanyong.manager.UserManager;
import com.calronix.fanyong.mvp.TaskScheduleContract;
import com.calronix.fanyong.presenter.TaskPresenter;
import com.calronix.fanyong.util.DensityUtil;
import com.calronix.fanyong.util.NumberUtils;
import com.calronix.fanyong.view.CustomItemAnimator;
import com.calronix.fanyong.view.DividerDecoration;
import com.calronix.fanyong.view.GridSpacingDecoration;
import com.calronix.fanyong.view.RoundImageView;
import com.calronix.fanyong.view.scrollable.ScrollableHelper;
import com.calronix.fanyong.widget.recyclerpager.CustomRecyclerLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoldAccountFragment
        extends BaseFragment<TaskPresenter>
        implements BGARefreshLayout.BGARefreshLayoutDelegate, ScrollableHelper.ScrollableView, TaskScheduleContract.TaskScheduleView {
    //刷新
    private BGARefreshLayout refreshLayout;
    //gold count
    private TextView goldCountText;
    //head image
    private RoundImageView headImage;
    //商品数据
    private RecyclerView goodsRecycler;
    //recycler adapter
    private GoodsItemTwoAdapter goodsAdapter;
    /**
     * Handed to goodsAdapter in initViews and afterwards only cleared and refilled, never
     * reassigned, so click positions index straight into it.
     */
    private List<GoodsBean> goodsList = new ArrayList<>();
    //任务数据
    private RecyclerView taskRecycler;
    //recycler adapter
    private TaskScheduleAdapter taskAdapter;
    /**
     * Works like goodsList, but for taskAdapter; the status-button listener reads the clicked row
     * from it by adapter position.
     */
    private List<TaskScheduleBean> taskList = new ArrayList<>();

    /**
     * Returned to ScrollableHelper as the view that scrolls, since both recycler views sit inside
     * it.
     */
    private ScrollView scrollView;

    public static GoldAccountFragment newInstance() {
        GoldAccountFragment fragment = new GoldAccountFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gold_account;
    }


    @Override
    protected void readArguments() {

    }

    @Override
    protected void loadData() {
        // The presenter is built on the first load only, so later loads, the pull refresh and the
        // click listeners all share one instance.
        if (mPresenter == null) {
            mPresenter = new TaskPresenter(this, mContext);
        }
        mPresenter.loadTaskSchedule();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public View getScrollableView() {
        return scrollView;
    }

    @Override
    protected void initViews() {
        refreshLayout = findView(R.id.bgl_pc_refresh);
        goldCountText = findView(R.id.tv_gold_account_count);
        headImage = findView(R.id.riv_pc_head);
        goodsRecycler = findView(R.id.rlv_goods);
        taskRecycler = findView(R.id.rlv_task);
        scrollView = findView(R.id.msv_scroll);

        /** 初始化任务列表 */
        LinearLayoutManager linearLayoutManager = new CustomRecyclerLinearLayoutManager(
                AppContext.getInstance().getContext(),
                LinearLayoutManager.VERTICAL,
                false);
        // Rows are separated by a 1dp line in color_bfbfbf, which DensityUtil converts from dp to
        // pixels.
        DividerDecoration itemDecorationHome = new DividerDecoration(
                AppContext.getInstance().getContext(),
                0,
                DensityUtil.dp2px(
                        AppContext.getInstance().getContext(),
                        1),
                AppContext.getInstance().getContext().getResources().getColor(R.color.color_bfbfbf));
        taskRecycler.setLayoutManager(linearLayoutManager);
        taskRecycler.setHasFixedSize(true);
        // Nested scrolling is off so the task list does not scroll by itself inside scrollView;
        // the outer scroll view moves it together with the grid.
        taskRecycler.setNestedScrollingEnabled(false);
        taskRecycler.addItemDecoration(itemDecorationHome);
        taskRecycler.setItemAnimator(new CustomItemAnimator());
        // 初始化数据查看
        taskAdapter = new TaskScheduleAdapter(AppContext.getInstance().getContext(), taskList);
        taskRecycler.setAdapter(taskAdapter);
        // 初始化监听
        taskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a tap on the row's tv_task_status view reaches the presenter; taps on any
                // other child view are ignored here.
                if (view.getId() == R.id.tv_task_status) {
                    mPresenter.handleTaskSchedule(taskList.get(position));
                }
            }
        });


        /** 初始化商品列表 */
        final GridLayoutManager goodsLayoutManager = new GridLayoutManager(AppContext.getInstance().getContext(), 2);
        //设置decoration
        GridSpacingDecoration decorationProduct =
                new GridSpacingDecoration(
                        2,
                        5,
                        false);
        goodsRecycler.setLayoutManager(goodsLayoutManager);
        goodsRecycler.setHasFixedSize(true);
        // Nested scrolling is off for the same reason as the task list: the grid scrolls only as
        // part of scrollView.
        goodsRecycler.setNestedScrollingEnabled(false);
        goodsRecycler.addItemDecoration(decorationProduct);
        goodsRecycler.setItemAnimator(new CustomItemAnimator());

        goodsAdapter = new GoodsItemTwoAdapter(AppContext.getInstance().getContext(), goodsList);
        goodsRecycler.setAdapter(goodsAdapter);

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Left empty here; GoodsListFragment passes "search" in this slot when it was
                // opened from a search.
                String fromWhere = "";
                GoodsDetailActivity.start(mContext, goodsList.get(position).getItemid(), fromWhere, goodsList.get(position).getShopid());
            }
        });

        //赚钱规则
        findView(R.id.tv_gold_rules).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rules page opens only when UserManager holds a user; a guest is sent to
                // LoginActivity instead.
                if (UserManager.getUserInfo() != null) {
                    FanYongWebViewActivity.start(getActivity(), AppContext.getInstance().getContext().getString(R.string.gold_account_web_title), "CashGiftIntro_release.html", FanYongWebViewActivity.WEB_NETWORK, "");
                } else {
                    LoginActivity.start(mContext);
                }
            }
        });
        //金币明细
        findView(R.id.tv_gold_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the rules link, the gold record screen opens without checking for a
                // signed-in user.
                GoldInfoRecordActivity.start(mContext);
            }
        });

        /** 初始化刷新 */
        initRefresh();
    }

    /**
     * The false flag on the holder leaves out a load-more footer, which fits
     * onBGARefreshLayoutBeginLoadingMore always returning false; setDelegate routes pulls to
     * onBGARefreshLayoutBeginRefreshing.
     */
    private void initRefresh() {
        cn.bingoogolapple.refreshlayout.BGARefreshViewHolder refreshViewHolder = new cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder(AppContext.getInstance().getContext(), false);
        refreshViewHolder.setSpringDistanceScale(20.0f);
        refreshViewHolder.setTopAnimDuration(200);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * A null or empty result keeps whatever goods are already shown; a non-empty one replaces the
     * whole list rather than appending to it.
     */
    @Override
    public void showGoods(List<GoodsBean> goodsBeans) {
        if (goodsBeans != null && goodsBeans.size() > 0) {
            goodsList.clear();
            goodsList.addAll(goodsBeans);
            goodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, such as coming back from LoginActivity, so the header follows the
        // cached user; with no user the header keeps its previous content.
        UserInfo user = UserManager.getUserInfo();
        if (user != null) {
            ImageLoaderManager.getInstance().loadUrlIntoView(AppContext.getInstance().getContext(), user.getUserHeadPic(), headImage);
            // The gold count is turned into a string before NumberUtils.formatThousands, and the
            // result fills the gold_account_count string template.
            goldCountText.setText(getString(R.string.gold_account_count, NumberUtils.formatThousands(user.getGold_count() + "")));
            taskAdapter.setUserInfo(user); // the task states of the user signed in meanwhile (a guest left none)
        }
    }

    /**
     * Only the task and user data are reloaded; goods are fetched again only if goodsList is empty
     * when the answer arrives.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //刷新
        mPresenter.loadTaskSchedule();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing more to load, so no load-more request
        // is ever sent from here.
        return false;
    }

    /**
     * The toast uses the application context, so it can be shown whether or not the fragment is
     * still attached.
     */
    @Override
    public void requestError(String errorString) {
        //error
        com.vector.update.widget.toast.Toasty.normal(AppContext.getInstance().getContext(), errorString).show();
    }

    @Override
    public void showUserAndSchedule(UserInfo userInfo, List<TaskScheduleBean> taskScheduleBeans) {
        // Both indicators are stopped first, whatever data came back, so an empty or null answer
        // still ends the pull.
        refreshLayout.endLoadingMore();
        refreshLayout.endRefreshing();

        // isAdded guards getString, which needs the fragment attached to an activity; an answer
        // that arrives after detaching skips the header.
        if (userInfo != null && isAdded()) {
            ImageLoaderManager.getInstance().loadUrlIntoView(AppContext.getInstance().getContext(), userInfo.getUserHeadPic(), headImage);
            goldCountText.setText(getString(R.string.gold_account_count, NumberUtils.formatThousands(userInfo.getGold_count() + "")));
        }
        // An empty or null task list keeps the rows shown before, and in that case the adapter's
        // user is not updated either.
        if (taskScheduleBeans != null && taskScheduleBeans.size() > 0) {
            taskList.clear();
            taskList.addAll(taskScheduleBeans);
            // The user is given to the adapter before notifyDataSetChanged, so the redraw that
            // follows already has this answer's user; userInfo may be null at this point.
            taskAdapter.setUserInfo(userInfo);
            taskAdapter.notifyDataSetChanged();
        }
        //没有获取到商品列表时重新获取
        if (goodsList == null || goodsList.size() == 0) {
            // The first schedule answer therefore chains into the goods request, and later
            // refreshes skip it once goods have loaded.
            mPresenter.loadGoods();
        }
    }
}
