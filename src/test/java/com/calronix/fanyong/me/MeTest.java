/*
 * Drives the Me tab of MainActivity and the screens it opens, signed in as a new user against a
 * BackendServer that is started before each test. setUp starts the server, signs in and resets the
 * app's click throttle. openMe opens the main screen, empties the queue of activities started on
 * launch, and switches to the Me tab, while click waits out the throttle before each tap. The
 * tests cover the shown record and its refresh, the floating income button, withdrawals and their
 * records, inviter binding, clipboard copies, QR saving, cache clearing, two custom views, the
 * income-rate page, guest handling and the order tabs. Where only the outcome matters, server
 * state is changed through AppSupport.post instead of the UI.
 */
package com.calronix.fanyong.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calronix.fanyong.AppSupport;
import com.calronix.fanyong.MainActivity;
import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.CollectionActivity;
import com.calronix.fanyong.activity.GoodsDetailActivity;
import com.calronix.fanyong.activity.IncomeRateInfoActivity;
import com.calronix.fanyong.activity.LoginActivity;
import com.calronix.fanyong.activity.MessageCenterActivity;
import com.calronix.fanyong.activity.OrderActivity;
import com.calronix.fanyong.activity.ShareAppActivity;
import com.calronix.fanyong.activity.WithdrawalActivity;
import com.calronix.fanyong.activity.WithdrawalRecordActivity;
import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.constants.AppConfig;
import com.calronix.fanyong.fragment.MeFragment;
import com.calronix.fanyong.fragment.OrderFragment;
import com.calronix.fanyong.manager.UserManager;
import com.calronix.fanyong.presenter.MinePresenter;
import com.calronix.fanyong.util.ClickUtil;
import com.calronix.fanyong.util.SharedPrefs;
import com.calronix.fanyong.view.FanYongTitleView;
import com.calronix.fanyong.view.RoundImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import backend.BackendServer;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import runner.Phone;

/** The Me tab (tab 4) and the screens it opens, driven as a signed-in user against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    private BackendServer server;
    /**
     * The account signed in by setUp; the inviter test swaps it for a second account.
     */
    private UserInfo user;
    /**
     * Set by openMe or directly by a test; me, tapTab and the tap checks all read it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppSupport.startServer();
        // Every test starts signed in as this number.
        user = AppSupport.signIn(server, "13700000001");
        // Runs in every setUp, because the static value survives from one test to the next in the
        // same JVM.
        forgetLastClick();
    }

    /** The app's "too fast" guard keeps the last click time in a static field; the test clock restarts each test. */
    public static void forgetLastClick() throws Exception {
        Field last = ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // With -1, a click at any test time t counts as t + 1 ms after the last one, whatever
        // value the clock starts from.
        last.setLong(null, -1L);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("fanyong.server");
    }

    private View openMe() {
        main = AppSupport.openMain();
        // Each call removes one queued intent, and the loop stops when the queue is empty, so
        // nextStarted later sees only what the test itself triggers.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the storage permission request MainActivity makes on start
        }
        tapTab(main, "我的");
        return me().getView();
    }

    /** Taps a bottom tab (its title sits in the tapped tab view). */
    static void tapTab(Activity main, String title) {
        ((View) Phone.findText(main.getWindow().getDecorView(), title).getParent()).performClick();
        // Lets the tab switch run before the caller looks for the tab's views.
        Phone.run(100);
    }

    /**
     * Searches main's fragments for the Me tab, so main must already be set by openMe or by the
     * test.
     */
    private MeFragment me() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return (MeFragment) f;
            }
        }
        throw new AssertionError("no Me tab");
    }

    /**
     * Advances the clock before tapping so that the throttle accepts the click, then runs 100 ms
     * for posted work. Returns the view for further checks.
     */
    private View click(View root, int id) {
        View v = root.findViewById(id);
        Phone.passTime(600);   // not "too fast"
        v.performClick();
        Phone.run(100);
        return v;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // On an empty clipboard, getPrimaryClip returns null and this line throws, so it can only
        // be read after a copy.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private Intent nextStarted(Activity from) {
        // Removes the intent from the queue, so each launch is seen once.
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void meTabShowsTheUserRecordAndPullToRefreshReloadsIt() throws Exception {
        View me = openMe();
        assertTrue(text(me, R.id.tv_pc_unicode).contains(user.getUserId()));
        // The balance is shown as the default string of the double, so 12.5 shows as "12.5" and 3
        // shows as "3.0".
        assertEquals(String.format("%s", user.getWithdrawal()), text(me, R.id.tv_pc_earnings_withdrawal_money));

        // Only the server's balance changes here; the tab keeps showing the old value until the
        // pull-to-refresh below.
        double after = AppSupport.post(server, "task/goldWithdrawal", "goldCount", "1000").getWithdrawal();   // +¥1.00
        assertEquals(user.getWithdrawal() + 1.0, after, 0.001);
        ((BGARefreshLayout) me.findViewById(R.id.bgl_pc_refresh)).beginRefreshing();
        assertTrue(Phone.waitFor(() -> String.format("%s", after).equals(text(me, R.id.tv_pc_earnings_withdrawal_money))));
        // The refresh also saves the new record locally.
        assertEquals(after, UserManager.getUserInfo().getWithdrawal(), 0.001);

        Phone.tap(main, "我的收藏");
        // The collection row starts CollectionActivity.
        assertEquals(CollectionActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void thePowerGoldButtonShowsTodaysIncomeOnceUntilItChanges() throws Exception {
        user.setDayIncome(1.5);
        // A saved day income of 1.5 makes the floating button visible when the main screen starts.
        UserManager.saveUserInfo(user);
        main = AppSupport.openMain();
        View button = main.findViewById(R.id.dfv_float);
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        Phone.run(100);
        // Tapping the button switches to the Me tab.
        assertTrue(me().isVisible());
        Phone.passTime(1000);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // After a second, the popup shows the income with the currency sign.
        assertTrue(Phone.texts(popup.getContentView()).toString().contains("￥1.5"));
        Phone.passTime(2000);
        // Two seconds later, the button hides.
        assertEquals(View.GONE, button.getVisibility());

        main = AppSupport.openMain();
        // A new main screen with the same saved income keeps the button hidden.
        assertFalse(main.findViewById(R.id.dfv_float).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.dfv_float).performClick();
        // Tapping the hidden button only shows the no-change toast.
        assertEquals("今日收益暂无变化", toast());
    }

    @Test
    public void withdrawingCashAsksTwiceThenKeepsTheAccountAndShowsTheNewBalance() throws Exception {
        AppSupport.post(server, "task/goldWithdrawal", "goldCount", "3000");
        // 3000 gold gives enough balance for the default withdrawal, and the balance is read back
        // from the server.
        double balance = AppSupport.post(server, "user/getUserInfo").getWithdrawal();
        click(openMe(), R.id.rl_withdrawal);
        Activity w = Phone.follow(main);
        assertTrue(w instanceof WithdrawalActivity);

        click(w.getWindow().getDecorView(), R.id.btn_withdrawal);
        // Submitting with an empty account is refused before any dialog appears.
        assertEquals("请输入提现账号", toast());
        ((EditText) w.findViewById(R.id.tv_withdrawal_account)).setText("pay@example.com");
        ((EditText) w.findViewById(R.id.tv_withdrawal_real_name)).setText("张三");
        click(w.getWindow().getDecorView(), R.id.btn_withdrawal);
        Phone.tap(w, "确认");
        // Two confirmation dialogs appear in turn, and each one is confirmed.
        Phone.tap(w, "确认");
        assertTrue(Phone.waitFor(() -> "提现申请已提交，请耐心等待".equals(toast())));
        double after = AppSupport.post(server, "user/getUserInfo").getWithdrawal();
        // The default selection takes 5 off the balance; for example, 8.0 becomes 3.0.
        assertEquals(balance - 5, after, 0.001);
        // The screen shows the new balance in the same double format as the Me tab.
        assertEquals(String.format("%s", after), text(w.getWindow().getDecorView(), R.id.tv_withdrawal_amount));

        ((View) Phone.findText(w.getWindow().getDecorView(), "100元").getParent()).performClick();   // more than the balance
        // Choosing the 100 amount, which is above the balance, goes through the same two
        // confirmations.
        click(w.getWindow().getDecorView(), R.id.btn_withdrawal);
        Phone.tap(w, "确认");
        Phone.tap(w, "确认");
        // showedToast matches any toast shown so far, not only the latest one.
        assertTrue(Phone.waitFor(() -> ShadowToast.showedToast("余额不足")));

        Activity again = Phone.open(new Intent(main, WithdrawalActivity.class));
        assertEquals("pay@example.com", text(again.getWindow().getDecorView(), R.id.tv_withdrawal_account));
        // A new withdrawal screen fills in the account and the name from the successful request.
        assertEquals("张三", text(again.getWindow().getDecorView(), R.id.tv_withdrawal_real_name));
    }

    @Test
    public void withdrawalRecordsListTheWithdrawal() throws Exception {
        AppSupport.post(server, "task/goldWithdrawal", "goldCount", "3000");
        // Seeds one withdrawal of 5 through the API instead of the UI.
        AppSupport.post(server, "withdrawal/apply", "amount", "5", "name", "张三", "account", "pay@example.com");
        Activity w = Phone.open(new Intent(RuntimeEnvironment.getApplication(), WithdrawalActivity.class));
        Phone.tap(w, "提现记录");
        Activity records = Phone.follow(w);
        assertTrue(records instanceof WithdrawalRecordActivity);
        // Waits until the list has loaded and shows the withdrawal's label.
        assertTrue(Phone.waitFor(() -> Phone.texts(records.getWindow().getDecorView()).contains("余额提现")));
        // The three status labels must all appear among the listed records.
        assertTrue(Phone.texts(records.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("审核中", "订单结算", "已到账")));
    }

    @Test
    public void bindingAnInviterTakesTheCodeTheServerKnows() throws Exception {
        UserInfo inviter = user;
        // The first account becomes the inviter, and the test continues as a second new account.
        user = AppSupport.signIn(server, "13700000002");
        View me = openMe();

        // Each row holds a typed code and its expected toast: an empty code, an unknown code, and
        // then the inviter's id.
        String[][] tries = {{"", "邀请码不能为空"}, {"99999", "邀请码不存在"}, {inviter.getUserId(), "邀请码绑定成功"}};
        for (String[] t : tries) {
            click(me, R.id.ll_share_friends);
            // Gives the dialog time to show before its EditText is looked up in the top window.
            Phone.passTime(1000);
            findEdit(Phone.top(main)).setText(t[0]);
            Phone.tap(main, "确定");
            // The expected text doubles as the assertion message, so a failure names the try that
            // failed.
            assertTrue(t[1], Phone.waitFor(() -> ShadowToast.showedToast(t[1])));
        }
        assertEquals(inviter.getUserId(), text(me, R.id.iv_inviter));
        // The bound id is shown on the tab and is saved as the higher field of the local user
        // record.
        assertEquals(inviter.getUserId(), UserManager.getUserInfo().getHigher());

        click(me, R.id.ll_share_friends);
        // Once an inviter is bound, the row only shows this toast.
        assertEquals("您已绑定过邀请人", toast());
    }

    /**
     * Depth-first search that returns the first EditText in the tree, or null when there is none.
     */
    private static EditText findEdit(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                EditText e = findEdit(((android.view.ViewGroup) root).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    @Test
    public void copyingMyInviteCodePutsMyIdOnTheClipboard() throws Exception {
        click(openMe(), R.id.tv_pc_copy);
        // The copy button puts the user's id on the clipboard.
        assertEquals(user.getUserId(), clipboard());
        assertEquals("复制成功", toast());
    }

    @Test
    public void shareAppDrawsTheDownloadQrCodeAndSavesItOnce() throws Exception {
        click(openMe(), R.id.ll_share_app);
        Activity share = Phone.follow(main);
        assertTrue(share instanceof ShareAppActivity);
        // The download URL from the user record is passed on as the downUrl extra.
        assertEquals(user.getDownLoadUrl(), share.getIntent().getStringExtra("downUrl"));
        ImageView qr = share.findViewById(R.id.iv_qr_code);
        // The QR bitmap is set after the screen starts, so the test waits for it.
        assertTrue(Phone.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable));

        // Granted before saving so that the write proceeds without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Phone.tap(share, "保存二维码");
        File saved = new File(AppConfig.SAVE_DIR + "益赚/" + AppConfig.QR_CODE_FILE_NAME + ".png");
        // The image goes to a fixed path under AppConfig.SAVE_DIR and must not be empty.
        assertTrue(saved.length() > 0);
        assertEquals("二维码已保存到相册", toast());

        saved.setLastModified(1000);
        ShadowToast.reset();
        Phone.tap(share, "保存二维码");
        assertEquals("二维码已保存到相册", toast());
        // The second save shows the same toast, but the file time stays at the value set above, so
        // the existing file is not written again.
        assertEquals(1000, saved.lastModified());
    }

    @Test
    public void messageCentreCopiesTheServiceQq() throws Exception {
        click(openMe(), R.id.ll_message_center);
        Activity centre = Phone.follow(main);
        assertTrue(centre instanceof MessageCenterActivity);
        centre.findViewById(R.id.ll_contract_service).performClick();
        assertEquals("800012345", clipboard());
        assertEquals("客服QQ已复制", toast());
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // Writes 4 KB into the cache so the shown size must change after clearing.
            out.write(new byte[4096]);
        }
        View me = openMe();
        String before = text(me, R.id.tv_show_cache);
        click(me, R.id.ll_clear_cache);
        assertNotNull(ShadowDialog.getLatestDialog());
        // The file is already deleted while the dialog is still showing.
        assertFalse(junk.exists());
        Phone.passTime(6000);
        assertTrue(Phone.texts(Phone.top(main)).contains("缓存已清除"));
        // After six seconds the top window shows the cleared message, and the size label no longer
        // matches its old text.
        assertFalse(before.equals(text(me, R.id.tv_show_cache)));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void theHeadImageDrawsAnyPictureAndATitleTakesItsTextSizeOnce() throws Exception {
        RoundImageView head = openMe().findViewById(R.id.riv_pc_head);
        Canvas canvas = new Canvas(Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888));
        head.setImageDrawable(new ColorDrawable(Color.RED));   // a picture without a size of its own
        // A ColorDrawable reports -1 as its intrinsic size, so this draw covers a picture that has
        // no size of its own.
        head.draw(canvas);
        head.setType(RoundImageView.TYPE_ROUND);   // same size: no new layout rectangles
        head.setBorderWidth(2);
        // Draws again after the type and border change.
        head.draw(canvas);

        FanYongTitleView title = new FanYongTitleView(main, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ftv_centerTextSize, "20sp").addAttribute(R.attr.ftv_rightTextSize, "10dp").build());
        assertEquals(40f, title.getTvCenter().getTextSize(), 0.5f);
        // Each size is read back in pixels, with half a pixel of tolerance.
        assertEquals(20f, title.getTvRight().getTextSize(), 0.5f);
    }

    @Test
    public void incomeRateOpensFromTheProgressRow() throws Exception {
        click(openMe(), R.id.rl_progress);
        Activity info = Phone.follow(main);
        assertTrue(info instanceof IncomeRateInfoActivity);
        // The page shows the new-user income rate text.
        assertTrue(Phone.texts(info.getWindow().getDecorView()).contains("新用户专享 90% 收益比例"));
    }

    @Test
    public void aGuestAskingForTheQqGroupIsSentToSignIn() throws Exception {
        openMe();
        // The session is removed after the tab has opened, so the presenter sees a guest.
        UserManager.removeUserInfo(user);
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        // Registers an installed package under that name, so the outcome below does not depend on
        // the app being absent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        // Calls the presenter directly, on a new instance bound to the Me fragment and main.
        new MinePresenter(me(), main).openQQ(main);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void ordersOpenFromTheMenuWithOneTabPerStatus() throws Exception {
        openMe();
        Phone.tap(main, "我的订单");
        final OrderActivity orders = (OrderActivity) Phone.follow(main);
        String[] tabs = {"全部", "已付款", "已收货", "已结算", "已失效"};
        int[] statuses = {0, 12, 14, 3, 13};
        // Each tab's fragment carries its status in its arguments, paired here with the expected
        // count; for example, the second tab is status 12 with two orders.
        int[] expected = {8, 2, 2, 3, 1};   // of the eight seeded orders
        for (int i = 0; i < tabs.length; i++) {
            Phone.tap(orders, tabs[i]);
            final int status = statuses[i];
            final int count = expected[i];
            // The fragment for a tab may not have a view yet, so the test waits for both the list
            // and its count.
            assertTrue(tabs[i], Phone.waitFor(() -> orderList(orders, status) != null
                    && orderList(orders, status).getAdapter().getItemCount() == count));
        }

        Phone.tap(orders, "全部");
        RecyclerView list = orderList(orders, 0);
        list.measure(0, 0);
        // The list is measured and laid out by hand at 1080 by 4000 pixels so that it creates
        // child views to click.
        list.layout(0, 0, 1080, 4000);
        list.getChildAt(0).performClick();
        Intent detail = nextStarted(orders);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The item id from the order must be six or more digits.
        assertTrue(detail.getStringExtra("itemId").matches("\\d{6,}"));
    }

    private static RecyclerView orderList(OrderActivity orders, int status) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Matches a fragment by its status argument and skips any fragment that has no view
            // yet, so null means the tab has not been shown.
            if (f instanceof OrderFragment && f.getView() != null && f.getArguments().getInt("status") == status) {
                return f.getView().findViewById(R.id.rlv_goods);
            }
        }
        return null;
    }
}
