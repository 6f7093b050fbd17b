/*
 * Hosts the five-tab main screen. initViews builds one fragment per tab, binds them to the bottom
 * tab bar and routes every selection through switchTab, which gates the third tab behind login,
 * records analytics and toggles video playback. A draggable floating button appears when the
 * user's daily power gold or day income differs from the values saved in SharedPrefs. Tapping it
 * jumps to the last tab, saves the new values as the baseline and hides the button after three
 * seconds. A local broadcast receiver lets other screens pick a tab, and onResume opens a goods
 * page for a push item id left by SplashActivity.
 */
package com.calronix.fanyong;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.calronix.fanyong.activity.GoodsDetailActivity;
import com.calronix.fanyong.activity.LoginActivity;
import com.calronix.fanyong.base.BaseActivity;
import com.calronix.fanyong.bean.CollectionGoodsBean;
import com.calronix.fanyong.bean.TabEntity;
import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.callback.MessageCallback;
import com.calronix.fanyong.constants.AppContext;
import com.calronix.fanyong.constants.MinePageMenu;
import com.calronix.fanyong.fragment.DouYinGoodsFragment;
import com.calronix.fanyong.fragment.GiftFragment;
import com.calronix.fanyong.fragment.GoldAccountFragment;
import com.calronix.fanyong.fragment.HomeFragment;
import com.calronix.fanyong.fragment.MeFragment;
import com.calronix.fanyong.util.SdkInitializer;
import com.calronix.fanyong.manager.UserManager;
import com.calronix.fanyong.mvp.CollectionContract;
import com.calronix.fanyong.presenter.MainPresenter;
import com.calronix.fanyong.util.DensityUtil;
import com.calronix.fanyong.util.DeviceInfoUtil;
import com.calronix.fanyong.util.EmojiManager;
import com.calronix.fanyong.util.EncodeUtils;
import com.calronix.fanyong.util.FragmentSwitcher;
import com.calronix.fanyong.util.AppLog;
import com.calronix.fanyong.util.Md5Utils;
import com.calronix.fanyong.util.SharedPrefs;
import com.calronix.fanyong.view.magicindicator.utils.ScreenUtils;
import com.calronix.fanyong.widget.CommonDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the collection view for MainPresenter, but only requestError reacts;
 * searchGoodResult ignores its data.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements CollectionContract.CollectionView {

    /**
     * Matched in onRequestPermissionsResult to recognise the answer to requestStoragePermissions.
     */
    private final int permissionRequestCode = 123;
    private CommonTabLayout tabLayout;
    /**
     * Order matters: index i is tab i in tabEntities and the position switchTab receives. The last
     * entry is the personal tab that the guide dialog and the float button jump to.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private FrameLayout fragmentContainer;
    /**
     * tab fragment
     */
    private Fragment homeFragment;
    private Fragment circleFragment;
    private Fragment goldFragment;
    private Fragment douyinFragment;
    private Fragment personalFragment;

    private RelativeLayout titleLayout;
    private ImageView floatButton;
    private long lastBackPressTime = 0;
    /**
     * Built lazily on the first showNewUserGuide call and reused afterwards.
     */
    private CommonDialog guidePopup;
    /**
     * Kept in a field so onDestroy unregisters the same instance that registerControlReceiver
     * added.
     */
    private MainControlReceiver controlReceiver;

    /**
     * 请求sdcard权限
     */
    private void requestStoragePermissions() {
        // Below API 23, permissions are granted at install time, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//如果 API level 是大于等于 23(Android 6.0) 时
            //请求权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, permissionRequestCode);
        }
    }

    /**
     * Confirm only closes the dialog. Cancel switches to the last tab before closing it.
     */
    private void showNewUserGuide() {
        if (guidePopup == null) {
            guidePopup = new CommonDialog.Builder(getString(R.string.txt_new_first_enter), this).setTitle(getString(R.string.txt_new_first_enter_title))
                    .setWidth(DensityUtil.dp2px(this, 150)).setHeight(DensityUtil.dp2px(this, 240))
                    .setConfirmText(getString(R.string.txt_new_first_enter_pop_look))
                    .setCancelText(getString(R.string.txt_new_first_enter_pop_cancel))
                    .setTitleColor(R.color.primary).setConfirmColor(R.color.primary)
                    .setCancelColor(R.color.primary).setCallback(new MessageCallback() {
                        @Override
                        public void onMessage(String... s) {
                            guidePopup.dismiss();
                        }

                        @Override
                        public void cancel() {
                            tabLayout.setCurrentTab(fragments.size() - 1);
                            FragmentSwitcher.select(fragments.size() - 1, fragments);
                            guidePopup.dismiss();
                        }
                    }).build();
        }
        // Shown one second later. The seen flag is written only when the dialog is actually shown,
        // so an account that never saw it is offered it again on the next initData.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A second call while the dialog is still open does not write the flag again or
                // re-show it.
                if (guidePopup.isShowing()) {
                    return;
                }
                UserInfo userInfo = UserManager.getUserInfo();
                // The key is "new_user_remind" plus the user id. With no logged-in user the suffix
                // is empty, so all such sessions share one flag.
                SharedPrefs.put("new_user_remind" + (userInfo != null ? userInfo.getUserId() : ""), true);
                guidePopup.showDialog();
            }
        }, 1000);
    }

    /**
     * Does nothing until floatButton is bound in initViews.
     */
    private void setFloatButtonVisible(boolean isVisible) {
        if (floatButton == null) {
            return;
        }
        if (isVisible) {
            floatButton.setVisibility(View.VISIBLE);
            // Places the button at the right edge, 60dp above the drag floor. For example, with a
            // 1080px-wide screen and a 150px button, x = 930. The button must already be measured,
            // which is why the first call waits for the layout listener in initViews.
            int x = maxDragX - floatButton.getMeasuredWidth();
            int y = maxDragY - floatButton.getMeasuredHeight() -
                    Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
            floatbutton.FloatButtonMover.moveTo(floatButton, x, y);
            floatButton.setClickable(true);
            floatButton.requestFocus();
            // After placing, the button is handed to snapToEdge with the same right limit that
            // dragging uses.
            floatbutton.FloatButtonAnimator.snapToEdge(floatButton, maxDragX);
        } else {
            // Any running animation is stopped before the view goes GONE, so nothing keeps moving
            // a hidden view.
            floatbutton.FloatButtonAnimator.stop(floatButton);
            floatButton.clearAnimation();
            floatButton.setVisibility(View.GONE);
        }

    }

    /**
     * Uses the app-context LocalBroadcastManager and listens only for "action_main_control_index".
     * MainControlReceiver handles that action.
     */
    private void registerControlReceiver() {
        controlReceiver = new MainControlReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_main_control_index");
        LocalBroadcastManager.getInstance(AppContext.getInstance().getContext())
                .registerReceiver(controlReceiver, filter);
    }

    public static void start(Context context) {
        start(context, null);
    }

    /**
     * Only the extras of bundleIntent are copied into the new intent. Its action and target are
     * not carried over.
     */
    public static void start(Context context, Intent bundleIntent) {
        Intent intent = new Intent(context, MainActivity.class);
        if (bundleIntent != null)
            intent.putExtras(bundleIntent);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        //请求sdcard权限
        requestStoragePermissions();
        // The raw device id is never logged or stored. Only its MD5, passed through
        // EncodeUtils.encode, is written out.
        String imei = DeviceInfoUtil.getDeviceId(this);
        String deviceInfo = "设备信息：：deviceId MD5= " + EncodeUtils.encode(Md5Utils.md5(imei)) + "" + "  getDeviceSoftwareVersion == " + DeviceInfoUtil.getSoftwareVersion(this);
        AppLog.info(deviceInfo);
        //保存用户设备信息
        if (!TextUtils.isEmpty(imei)){
            SharedPrefs.put("device_ime", EncodeUtils.encode(Md5Utils.md5(imei)));
        }
        //新用户指引
        UserInfo userInfo = UserManager.getUserInfo();
        // Reads the flag that showNewUserGuide writes. It defaults to false, so an account that
        // has never seen the guide counts as not yet reminded.
        boolean isOldAccount = (boolean) SharedPrefs.get("new_user_remind" + (userInfo != null ? userInfo.getUserId() : ""), false);
        // The guide is shown only to a logged-in user whose getNewUser() is 1 and who has not seen
        // it yet.
        if (userInfo != null && userInfo.getNewUser() == 1 && !isOldAccount) {
            showNewUserGuide();
        }
    }

    @Override
    protected void initViews() {
        SdkInitializer.init(this);
        // Lower drag limit: screen height minus 50dp, the same height that setTabLayoutTransparent
        // reserves at the bottom.
        maxDragY = getResources().getDisplayMetrics().heightPixels
                - DensityUtil.dp2px(AppContext.getInstance().getContext(), 50);
        // Right drag limit: the full screen width in pixels.
        maxDragX = ScreenUtils.getScreenWidth(AppContext.getInstance().getContext());
        floatBottomOffset = DensityUtil.dp2px(AppContext.getInstance().getContext(), 60);

        // Titles are in tab order and are indexed together with MinePageMenu's icon arrays. Those
        // arrays need at least five entries, or the loop below overflows them.
        final String[] TABS = {getString(R.string.tab_home), getString(R.string.tab_circle),
                getString(R.string.tab_gold), getString(R.string.tab_dy), getString(R.string.tab_personal)};

        titleLayout = findViewById(R.id.ll_title);
        floatButton = findViewById(R.id.dfv_float);

        initStatusBar(true, titleLayout);
        //加入页面
        homeFragment = HomeFragment.newInstance();
        circleFragment = GiftFragment.newInstance();
        goldFragment = GoldAccountFragment.newInstance();
        douyinFragment = DouYinGoodsFragment.newInstance();
        personalFragment = MeFragment.newInstance();

        // Cleared first so that running initViews again does not stack duplicate fragments.
        fragments.clear();
        fragments.add(homeFragment);
        fragments.add(circleFragment);
        fragments.add(goldFragment);
        fragments.add(douyinFragment);
        fragments.add(personalFragment);

        int size = TABS.length;
        for (int i = 0; i < size; i++) {
            tabEntities.add(new TabEntity(TABS[i], MinePageMenu.TAB_ICONS_SELECTED[i],
                    MinePageMenu.TAB_ICONS_NORMAL[i]));
        }
        tabLayout = findViewById(R.id.bottom_tab_layout);
        fragmentContainer = findViewById(R.id.fragment_container);

        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                switchTab(position);
            }
        });

        EmojiManager.getInstance();
        // Starts opaque with the 50dp bottom margin, because tab 0 is not the transparent tab.
        setTabLayoutTransparent(false);
        tabLayout.setCurrentTab(0);
        // The container is installed with initial index 0 and then selected, matching
        // setCurrentTab(0) above.
        FragmentSwitcher.install(getSupportFragmentManager(), fragments, R.id.fragment_container, 0);
        FragmentSwitcher.select(0, fragments);

        // Before the first layout the button's measured width is 0, so placing it then would use a
        // zero size. The listener waits for a non-zero width, runs refreshPowerGoldState once,
        // then removes itself. API 16 and later use removeOnGlobalLayoutListener; older versions
        // use the deprecated name.
        floatButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (floatButton.getMeasuredWidth() != 0) {
                    //刷新浮动层状态
                    refreshPowerGoldState();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        floatButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        floatButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            }
        });
        // DOWN records the raw position and time and stops the snap animation. MOVE shifts the
        // view by the finger delta, clamped to [0, maxDragX] × [0, maxDragY]. UP snaps the button
        // to an edge.
        floatButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        floatbutton.FloatButtonAnimator.stop(floatButton);
                        lastTouchX = (int) event.getRawX();
                        lastTouchY = (int) event.getRawY();
                        dragging = false;
                        touchDownTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        dragging = true;
                        int dx = (int) event.getRawX() - lastTouchX;
                        int dy = (int) event.getRawY() - lastTouchY;
                        int left = v.getLeft() + dx;
                        int top = v.getTop() + dy;
                        int right = v.getRight() + dx;
                        int bottom = v.getBottom() + dy;

                        // Each clamp keeps the view's size. For example, a left of -20 with a
                        // 150px width becomes left 0, right 150.
                        if (left < 0) {
                            left = 0;
                            right = left + v.getWidth();
                        }
                        if (top < 0) {
                            top = 0;
                            bottom = top + v.getHeight();
                        }
                        // For example, with maxDragX 1080, a right of 1100 becomes right 1080,
                        // left 930.
                        if (right > maxDragX) {
                            right = maxDragX;
                            left = right - v.getWidth();
                        }
                        if (bottom > maxDragY) {
                            bottom = maxDragY;
                            top = bottom - v.getHeight();
                        }

                        // The bounds are applied with layout and then passed to moveTo with the
                        // same left and top.
                        v.layout(left, top, right, bottom);
                        floatbutton.FloatButtonMover.moveTo(v, left, top);

                        // The reference point is reset so the next MOVE applies only the new
                        // delta, not the total since DOWN.
                        lastTouchX = (int) event.getRawX();
                        lastTouchY = (int) event.getRawY();
                        top = v.getTop();
                        int hlimit = maxDragY - floatBottomOffset;

                        break;
                    case MotionEvent.ACTION_UP:
                        touchUpTime = System.currentTimeMillis();
                        // UP replaces dragging with a time test alone. A press held over 100ms
                        // counts as a drag even without moves, and an 80ms press counts as a tap
                        // even if MOVE events occurred.
                        dragging = touchUpTime - touchDownTime > 100;
                        if (floatButton != null) {
                            floatbutton.FloatButtonAnimator.snapToEdge(floatButton, maxDragX);
                        }
                        break;
                }
                // Returning false leaves the event to the view's own handling, which is what lets
                // a short tap reach the click listener set in initListeners. Returning true
                // consumes it.
                return dragging;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A first press shows a toast and records its time. A second press within 2000ms finishes
        // the activity. For example, presses at 0 and 1500ms exit, while presses at 0 and 2500ms
        // show the toast again.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastBackPressTime) > 2000) {
            Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //跳转指定 tab
        registerControlReceiver();
    }

    @Override
    protected void readIntent() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(AppContext.getInstance().getContext()).unregisterReceiver(controlReceiver);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE given the request
        // order. If it was denied and the system still allows a rationale, the permission is
        // requested again. The toast is shown on every denial.
        if (permissionRequestCode == requestCode && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //选了不再询问时不再申请
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    requestStoragePermissions();
                }
                com.vector.update.widget.toast.Toasty.normal(this, getString(R.string.auto_cancel_alter)).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The clipboard check is skipped until loadData has created the presenter. Otherwise it
        // runs 500ms after resume.
        if (mPresenter != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.checkClipboard(MainActivity.this);
                }
            }, 500);
        }
        //刷新浮动层状态
        refreshPowerGoldState();
        //推送消息展示
        String mPushId = (String) SharedPrefs.get("push_message_id", "");
        // The push values are saved by SplashActivity.handlePushIntent. An empty platform defaults
        // to 1.
        String pushPlatform = (String) SharedPrefs.get("push_message_pl", "");
        if (!TextUtils.isEmpty(mPushId)) {
            if (!TextUtils.isEmpty(mPushId)) {
                GoodsDetailActivity.start(this, mPushId, "", "",
                        TextUtils.isEmpty(pushPlatform) ? 1 : Integer.parseInt(pushPlatform));
            }
            // Both values are cleared after use, so the next resume does not open the same goods
            // page again.
            SharedPrefs.put("push_message_id", "");
            SharedPrefs.put("push_message_pl", "");
        }
    }

    /**
     * Compares the current day values with the baseline saved when the float button was last
     * tapped. The button shows only when either value differs. The default "0.00" means a user
     * with both values at zero sees no button. With no logged-in user, the visibility is left
     * unchanged.
     */
    private void refreshPowerGoldState() {
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null) {
            double powerGoldDay = userInfo.getPowerGoldDay();
            double dayIncome = userInfo.getDayIncome();
            double savedPowerGold = Double.parseDouble((String) SharedPrefs.get("power_gold_money", "0.00"));
            double savedDayIncome = Double.parseDouble((String) SharedPrefs.get("day_income_money", "0.00"));
            boolean notChange = powerGoldDay == savedPowerGold
                    && dayIncome == savedDayIncome;
            setFloatButtonVisible(!notChange);
        }
    }

    @Override
    protected void initListeners() {
        // With no user, opens login. When the values are unchanged, shows a toast. Otherwise it
        // jumps to the last tab and saves the current values as the new baseline, so later
        // refreshes keep the button hidden.
        this.floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final UserInfo userInfo = UserManager.getUserInfo();
                if (userInfo == null) {
                    LoginActivity.start(MainActivity.this);
                    return;
                }
                double powerGoldDay = userInfo.getPowerGoldDay();
                double dayIncome = userInfo.getDayIncome();
                double savedPowerGold = Double.parseDouble((String) SharedPrefs.get("power_gold_money", "0.00"));
                double savedDayIncome = Double.parseDouble((String) SharedPrefs.get("day_income_money", "0.00"));
                boolean notChange = powerGoldDay == savedPowerGold
                        && dayIncome == savedDayIncome;
                if (notChange) {
                    com.vector.update.widget.toast.Toasty.normal(AppContext.getInstance().getContext(), getString(R.string.txt_power_gold_no)).show();
                    return;
                }
                tabLayout.setCurrentTab(fragments.size() - 1);
                FragmentSwitcher.select(fragments.size() - 1, fragments);
                // The baseline is saved and the button hidden only when the last tab is a
                // MeFragment. The delayed hide is skipped once the activity is finishing.
                if (fragments.get(fragments.size() - 1) instanceof MeFragment) {
                    SharedPrefs.put("power_gold_money", userInfo.getPowerGoldDay());
                    SharedPrefs.put("day_income_money", userInfo.getDayIncome());
                    ((MeFragment) fragments.get(fragments.size() - 1)).refreshEarningsDelayed();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                setFloatButtonVisible(false);
                            }
                        }
                    }, 3000);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Created lazily here, so an onResume that runs before this finds mPresenter null and
        // skips the clipboard check.
        if (mPresenter == null) {
            mPresenter = new MainPresenter(this, this);
        }
        //获取领取的收藏商品
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPresenter.checkUpdate(MainActivity.this);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void searchGoodResult(List<CollectionGoodsBean> data) {
    }

    @Override
    public void requestError(String error) {
        // Empty or null errors are ignored without a toast.
        if (!TextUtils.isEmpty(error))
            com.vector.update.widget.toast.Toasty.normal(this, error).show();
    }

    /**
     * 设置 tab 布局透明层次
     */
    private void setTabLayoutTransparent(boolean transparent) {
        // A fresh LayoutParams replaces any rules the container had from the layout XML. When
        // transparent, the container reaches the bottom so content shows under the tab bar.
        // Otherwise 50dp is reserved for the bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.bottomMargin = transparent ? 0 :
                DensityUtil.dp2px(AppContext.getInstance().getContext(), 50);
        fragmentContainer.setLayoutParams(layoutParams);
        tabLayout.setBackgroundColor(transparent ? getResources().getColor(R.color.color_00000000) :
                getResources().getColor(R.color.color_white));
    }

    /**
     * Position 2 needs a logged-in user. Without one, login opens and the highlight is put back on
     * the visible fragment. Otherwise it records the analytics event, highlights the tab, plays
     * DouYin video only on position 3, and shows the fragment.
     */
    private void switchTab(int position) {
        //力豆界面需要登录
        if (position == 2 && UserManager.getUserInfo() == null) {
            LoginActivity.start(this);
            for (int i = 0; i < fragments.size(); i++) if (!fragments.get(i).isHidden()) tabLayout.setCurrentTab(i); // the tab bar stays on the shown tab
            return;
        }
        trackTabEvent(position);
        tabLayout.setCurrentTab(position);
        // The cast holds because initViews assigns a DouYinGoodsFragment to this field.
        if (douyinFragment != null) {
            ((DouYinGoodsFragment) douyinFragment).setVideoPlaying(position == 3);
        }
        FragmentSwitcher.select(position, fragments);
    }

    private void trackTabEvent(int position) {
        // Resets to opaque first, so only position 3 ends with a transparent bar. Position 2
        // records no event.
        setTabLayoutTransparent(false);
        switch (position) {
            case 0:
                MobclickAgent.onEvent(this, "shouye_tab_shouye");
                break;
            case 1:
                MobclickAgent.onEvent(this, "heart_tab");
                break;
            case 2:
                break;
            case 3:
                setTabLayoutTransparent(true);
                MobclickAgent.onEvent(this, "shouye_tab_douhuo");
                break;
            case 4:
                MobclickAgent.onEvent(this, "shouye_tab_me");
                break;
        }
    }

    /**
     * 以下属性仅针对可拖拽浮动窗口
     */
    int maxDragX;
    /**
     * Lower limit in pixels for the button's bottom edge while dragging.
     */
    int maxDragY;
    /**
     * 60dp in pixels, set in initViews.
     */
    int floatBottomOffset;
    /**
     * Becomes the return value of the touch listener, deciding whether the event is consumed.
     */
    boolean dragging;
    /**
     * Last raw touch coordinates, used to compute each MOVE delta.
     */
    int lastTouchX;
    int lastTouchY;
    /**
     * DOWN and UP times, used to tell a drag from a tap with the 100ms threshold.
     */
    long touchDownTime;
    long touchUpTime;

    /**
     * Reads the tab index from "action_key_main_control_index", defaulting to 0. Indexes outside
     * the fragment list are ignored. Valid ones go through switchTab, so the login gate and
     * analytics still apply.
     */
    public class MainControlReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_main_control_index".equals(intent.getAction())) {
                int index = intent.getIntExtra("action_key_main_control_index", 0);
                if (index >= 0 && index < fragments.size()) {
                    switchTab(index);
                }
            }
        }
    }

}
