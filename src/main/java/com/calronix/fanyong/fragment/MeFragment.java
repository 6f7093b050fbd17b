/*
 * Shows the current user's profile, earnings and income rate, or a login prompt when no user is
 * available, and hands every click to MinePresenter. User data arrives from UserManager on resume
 * and after the withdrawal screen returns, and from the presenter through showUserInfo after a
 * pull-to-refresh; all of these paths end in updateUserInfo, which also saves the user back
 * through UserManager. Errors end the refresh and show a toast. The presenter is created in
 * initPresenter only when absent, and onClick and refreshEarningsDelayed call it directly, so they
 * depend on initPresenter having run.
 */
package com.calronix.fanyong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.WithdrawalActivity;
import com.calronix.fanyong.base.BaseActivity;
import com.calronix.fanyong.base.BaseFragment;
import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.constants.MinePageMenu;
import com.calronix.fanyong.imageloader.ImageLoaderManager;
import com.calronix.fanyong.manager.UserManager;
import com.calronix.fanyong.mvp.UserContract;
import com.calronix.fanyong.presenter.MinePresenter;
import com.calronix.fanyong.util.AppUtils;
import com.calronix.fanyong.util.NumberUtils;
import com.calronix.fanyong.view.RoundImageView;
import com.calronix.fanyong.widget.progress.bar.CircularProgressIndicator;
import com.vector.update.widget.toast.Toasty;

public class MeFragment extends BaseFragment<MinePresenter> implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, UserContract.UserView {

    private BGARefreshLayout refreshLayout;

    private ImageView sexImage;
    private RoundImageView headImage;
    private RelativeLayout vipLayout;
    private TextView inviterText; //上家
    private TextView unicodeText; //unicode
    private TextView nickNameText;
    private TextView allEarningsText; //所有收益金额
    private TextView signButton;

    private TextView loginText;
    private RelativeLayout userInfoLayout;
    private TextView exitButton;

    private TextView dayEarningsText; //当日收益
    private TextView monthEarningsText; //上月收益
    private TextView withdrawalMoneyText;//可提现金额

    private CircularProgressIndicator progressIndicator; //环形进度
    private RelativeLayout progressLayout;
    private ProgressBar progressBar; //当前收益
    private TextView alertRateText; //当前收益提示

    private TextView cacheText; //缓存大小
    private TextView versionText; //版本

    /**
     * Shared by every instance; the double is concatenated as-is, so formatText(50.0) gives "当前收益
     * 50.0%".
     */
    private static final CircularProgressIndicator.ProgressTextAdapter progressTextAdapter = new CircularProgressIndicator.ProgressTextAdapter(){
        @Override
        public String formatText(double value) {
            return "当前收益 " + value + "%";
        }
    };


    /**
     * Takes no arguments, so the bundle stays empty and readArguments has nothing to read.
     */
    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initListeners() {

    }

    @Override
    protected void readArguments() {

    }

    private void initRefresh() {
        // false disables the load-more footer, leaving only pull-to-refresh.
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, false);
        refreshViewHolder.setSpringDistanceScale(20f);
        refreshViewHolder.setTopAnimDuration(200);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    protected void initViews() {


        refreshLayout = rootView.findViewById(R.id.bgl_pc_refresh);

        sexImage = rootView.findViewById(R.id.iv_sex);
        headImage = rootView.findViewById(R.id.riv_pc_head);
        vipLayout = rootView.findViewById(R.id.rl_vip_view); //升级会员提示
        inviterText = rootView.findViewById(R.id.iv_inviter); //上家
        unicodeText = rootView.findViewById(R.id.tv_pc_unicode); //unicode
        nickNameText = rootView.findViewById(R.id.tv_pc_nickName);//昵称
        allEarningsText = rootView.findViewById(R.id.tv_pc_earnings_all_money);
        signButton = rootView.findViewById(R.id.btn_sign);//签到
        loginText = rootView.findViewById(R.id.tv_to_login);
        userInfoLayout = rootView.findViewById(R.id.rl_userInfo);
        exitButton = rootView.findViewById(R.id.btn_exit);
        dayEarningsText = rootView.findViewById(R.id.tv_pc_earnings_day_money); //当日收益
        monthEarningsText = rootView.findViewById(R.id.tv_pc_earnings_month_money);//上月收益
        withdrawalMoneyText = rootView.findViewById(R.id.tv_pc_earnings_withdrawal_money);//可提现

        progressIndicator = rootView.findViewById(R.id.cpi_progress);
        // A maximum of 100 lets the indicator's progress read as a percentage.
        progressIndicator.setMaxProgress(100);
        progressIndicator.setProgressTextAdapter(progressTextAdapter);
        progressLayout = rootView.findViewById(R.id.rl_progress);
        progressBar = rootView.findViewById(R.id.pb_progress);
        alertRateText = rootView.findViewById(R.id.tv_alert_rate);
        // Every view registered below shares onClick, which passes the clicked view on to the
        // presenter.
        headImage.setOnClickListener(this);
        progressLayout.setOnClickListener(this);
        signButton.setOnClickListener(this);
        loginText.setOnClickListener(this);
        exitButton.setOnClickListener(this);

        rootView.findViewById(R.id.tv_pc_copy).setOnClickListener(this);
        rootView.findViewById(R.id.tv_up_vip).setOnClickListener(this);

        rootView.findViewById(R.id.ll_user_intro).setOnClickListener(this);
        rootView.findViewById(R.id.ll_user_guide).setOnClickListener(this);
        rootView.findViewById(R.id.ll_app_version).setOnClickListener(this);
        rootView.findViewById(R.id.ll_clear_cache).setOnClickListener(this);
        rootView.findViewById(R.id.ll_share_friends).setOnClickListener(this);
        rootView.findViewById(R.id.ll_message_center).setOnClickListener(this);
        rootView.findViewById(R.id.rl_withdrawal).setOnClickListener(this); //点击进入提现
        rootView.findViewById(R.id.ll_share_app).setOnClickListener(this);//分享APP


        cacheText = rootView.findViewById(R.id.tv_show_cache); //缓存大小
        // Filled once here; showCacheSize replaces it when the presenter reports a new size.
        cacheText.setText(AppUtils.getCacheSize(mContext));

        versionText = rootView.findViewById(R.id.tv_show_version); //版本
        // Baseline version label; updateUserInfo may swap it for the update notice.
        versionText.setText(AppUtils.getVersionName(mContext));


        MinePageMenu.populateMenu(mContext, rootView.findViewById(R.id.ll_pc_info), 11F, R.color.color_6e6e6e);

        initRefresh();
        // Fixed at 50 out of 100 here, independent of the user's data.
        progressIndicator.setProgress(50, 100);
        progressIndicator.setProgressBackgroundStrokeWidthDp(2);
        progressIndicator.setProgressStrokeWidthDp(4);


    }




    /**
     * Requires the host context to be a BaseActivity, since its mHandler runs the presenter call
     * 1000 ms later with dayEarningsText.
     */
    public void refreshEarningsDelayed(){
        ((BaseActivity)mContext).mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //刷新界面
                mPresenter.showPowerGoldPopup(mContext,dayEarningsText);
            }
        }, 1000);
    }

    @Override
    protected void initPresenter() {
        // Keeps an existing presenter, so repeated calls reuse it.
        if (mPresenter == null) {
            mPresenter = new MinePresenter(this, mContext);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from whatever user UserManager holds each time the page resumes; null switches
        // to the logged-out layout.
        updateUserInfo(UserManager.getUserInfo());
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Only shows a toast and reports a load in progress; no data is requested.
        Toasty.normal(mContext, "加载更多...", 0).show();
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (null != mPresenter) {
            // The presenter answers through showUserInfo or requestError, and both end the
            // refresh.
            mPresenter.refresh();
        }
    }

    @Override
    public void onClick(View v) {
        mPresenter.onViewClick(mContext,v);
    }

    @Override
    public void requestError(String message) {

        // Guarded because an error can arrive before the views exist; the toast is shown either
        // way.
        if(null != refreshLayout){
            refreshLayout.endRefreshing();
        }
        Toasty.normal(mContext, message).show();
    }

    @Override
    public void showCacheSize(String cacheSize) {
        cacheText.setText(cacheSize);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Without views nothing happens, so a user delivered at that point is neither shown nor
        // saved here.
        if (null != refreshLayout) {
            refreshLayout.endRefreshing();
            updateUserInfo(userInfo);
        }
    }

    public void updateUserInfo(UserInfo userInfo){
        // A non-null user means logged in.
        if (userInfo != null) { //已登录
            userInfoLayout.setVisibility(View.VISIBLE);
            loginText.setVisibility(View.INVISIBLE);

            progressLayout.setVisibility(View.VISIBLE);
            exitButton.setVisibility(View.VISIBLE);
            signButton.setVisibility(View.VISIBLE);

            //把当前用户信息保存
            UserManager.saveUserInfo(userInfo);

            //头像
            ImageLoaderManager.getInstance().loadUrlWithPlaceholderCropped(mContext, userInfo.getUserHeadPic(), headImage, R.mipmap.icon_default_avtor);
            //昵称
            nickNameText.setText(TextUtils.isEmpty(userInfo.getUserName()) ? getString(R.string.txt_user_name_default) : userInfo.getUserName());
            // The icon is picked by sex 1 versus any other value, then hidden on the next line.
            sexImage.setImageResource(userInfo.getSex() == 1 ? R.mipmap.icon_man : R.mipmap.icon_woman);
            sexImage.setVisibility(View.INVISIBLE); //不显示

            //unicode
            unicodeText.setText(getString(R.string.txt_user_unicode, userInfo.getUserId()));

            //各个收益
            dayEarningsText.setText(String.format("%s", userInfo.getDayIncome())); // 当日收益
            // Formatted with %s, so each value appears in its plain string form.
            monthEarningsText.setText(String.format("%s", userInfo.getPreMonthIncome())); // 上月收益
            withdrawalMoneyText.setText(String.format("%s", userInfo.getWithdrawal()));
            allEarningsText.setText(String.format("%s", userInfo.getWithdrawal()));

            //vip提示
            vipLayout.setVisibility(userInfo.getVip() == 0 ? View.VISIBLE : View.GONE);

            //上家
            if (TextUtils.isEmpty(userInfo.getHigher())) {
                // With no inviter only the hint is set; any text already in the view stays.
                inviterText.setHint(mContext.getResources().getString(R.string.txt_input_invite_hint));
            } else {
                inviterText.setText(userInfo.getHigher());
            }

            //版本
            String serverVersion = userInfo.getVersionCode();
            // An empty server version leaves the label from initViews or a previous update
            // untouched.
            if (!TextUtils.isEmpty(serverVersion)) {
                int localVersion = AppUtils.getVersionCode(mContext);
                // Any mismatch counts as an update, whether the server number is higher or lower;
                // e.g. local 12 with server "13" shows the red notice, while "12" restores the
                // version name in grey.
                if (localVersion != Integer.parseInt(serverVersion)) { //比较，如果不一样，说明有更新内容
                    versionText.setText(mContext.getString(R.string.txt_personal_version_new));
                    versionText.setTextColor(mContext.getResources().getColor(R.color.color_b22222));
                } else {
                    versionText.setText(AppUtils.getVersionName(mContext));
                    versionText.setTextColor(mContext.getResources().getColor(R.color.color_6e6e6e));
                }
            }

            //新用户收益
            if (userInfo.getNewUser() == 1) { //新手收益 90%
                // New users get a fixed 90 instead of the computed rate.
                progressBar.setProgress(90);
                alertRateText.setText(getString(R.string.txt_me_income_now_new));
            } else {
                //签到佣金 广告佣金 大礼包佣金 其他佣金 订单佣金
                double signRateDouble = userInfo.getSignRate();
                double advertisingRateDouble = userInfo.getAdvertisingRate();
                // The gift-package share is 0.4 once the user has at least five lower-level users
                // or vip equals 1; e.g. three lower users with vip 0 give 0.
                double packageRateDouble = userInfo.getLowerCount() < 5 && userInfo.getVip() != 1 ? 0D : 0.4D; //如果下级大于等于5人或已升级VIP用户
                double otherRateDouble = userInfo.getOtherRate();
                double orderRateDouble = userInfo.getOrderRate();
                // A constant 0.05 is added to the summed shares.
                double totalEarnings = signRateDouble + advertisingRateDouble + packageRateDouble + otherRateDouble + orderRateDouble + 0.05D;
                // The sum is scaled to a percentage and rounded to 0 places; e.g. shares 0.1, 0.1,
                // 0.4, 0 and 0.2 plus 0.05 give 0.85, which becomes 85.
                int allEarnings = Double.valueOf(NumberUtils.roundTo((totalEarnings * 100D), 0)).intValue();
                progressBar.setProgress(allEarnings);
                alertRateText.setText(getString(R.string.txt_me_income_now, allEarnings + "%"));
            }

        } else { //未登录，显示登录
            // Logged out: the profile is hidden, the login prompt shown, and the controls that
            // need a user hidden.
            userInfoLayout.setVisibility(View.GONE);
            loginText.setVisibility(View.VISIBLE);
            exitButton.setVisibility(View.INVISIBLE);
            signButton.setVisibility(View.INVISIBLE); //签到
            progressLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * This view shows no loading indicator of its own.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002 is the request code openWithdrawal uses; on return the stored user is read again
        // and the page redrawn.
        if (requestCode == 1002) { //提现页面返回
            updateUserInfo(UserManager.getUserInfo());
        }
    }

    @Override
    public void openWithdrawal() {
        // Started for a result so onActivityResult can refresh the page when the withdrawal screen
        // closes.
        startActivityForResult(new Intent(mContext, WithdrawalActivity.class), 1002);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }


}
