/*
 * Drives the gold tab (GoldAccountFragment), the Me tab's sign button, GoldInfoRecordActivity and
 * GoldWithdrawalActivity through Robolectric, against a BackendServer started and stopped around
 * each test. setUp resets ClickUtil's lastClickTime by reflection, and click() lets 600 ms pass
 * before each tap, so the app's 500 ms fast-tap guard never swallows a tap. Tests sign up users
 * with distinct phone numbers and sometimes change the server directly with AppSupport.post to
 * model a second phone. They then compare three things: what the screen shows, the cached UserInfo
 * in UserManager, and what user/getUserInfo returns. Helpers pick bottom tabs by index, find
 * fragments by class and locate task rows by name.
 */
package com.calronix.fanyong.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calronix.fanyong.AppSupport;
import com.calronix.fanyong.MainActivity;
import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.GoldInfoRecordActivity;
import com.calronix.fanyong.activity.GoldWithdrawalActivity;
import com.calronix.fanyong.activity.LoginActivity;
import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.fragment.GoldAccountFragment;
import com.calronix.fanyong.fragment.HomeFragment;
import com.calronix.fanyong.fragment.MeFragment;
import com.calronix.fanyong.manager.UserManager;
import com.calronix.fanyong.util.ClickUtil;
import com.calronix.fanyong.util.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.BackendServer;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import runner.Phone;

/** The gold tab, daily sign-in, the other tasks, gold records and gold exchange, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoldTest {

    /**
     * A new server is started for each test, so the gold balances and records of one user never
     * leak into another test.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppSupport.startServer();
        Field last = ClickUtil.class.getDeclaredField("lastClickTime");   // the fast-tap guard forgets earlier tests' taps
        last.setAccessible(true);
        // The field is static, which is why the target passed to setLong is null.
        last.setLong(null, -1);
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing fanyong.server after stopping the server leaves no setting behind for the next
        // test or test class.
        System.clearProperty("fanyong.server");
    }

    // ---- the jobs

    @Test
    public void goldTabShowsBalanceTasksAndGuessedGoods() throws Exception {
        signIn("13800001901");
        MainActivity main = AppSupport.openMain();
        tab(main, 2);
        View gold = fragment(main, GoldAccountFragment.class).getView();
        // A new user starts with 3000 gold, shown with a grouping comma as "3,000 金币", and the
        // guessed-goods list must also have loaded.
        assertTrue(Phone.waitFor(() -> Phone.texts(gold).contains("3,000 金币")
                && ((RecyclerView) gold.findViewById(R.id.rlv_goods)).getAdapter().getItemCount() > 0));
        // All four task rows start unfinished, each showing "去完成".
        for (String task : new String[]{"每日签到", "邀请好友", "首次购物", "分享APP"}) {
            assertEquals("去完成", taskButton(gold, task).getText().toString());
        }
    }

    @Test
    public void signTaskAddsTenGoldOnceAndShowsTheSignedUser() throws Exception {
        signIn("13800001902");
        MainActivity main = AppSupport.openMain();
        tab(main, 2);
        View gold = fragment(main, GoldAccountFragment.class).getView();
        // This only waits for the task rows to be laid out; the outcome is not asserted.
        Phone.waitFor(() -> taskButton(gold, "每日签到") != null);

        click(taskButton(gold, "每日签到"));
        // Signing adds 10 gold (3000 becomes 3010). The screen, the cached UserInfo and the button
        // state all change.
        assertTrue(Phone.waitFor(() -> Phone.texts(gold).contains("3,010 金币")));
        assertEquals("已完成", taskButton(gold, "每日签到").getText().toString());
        assertEquals(3010, UserManager.getUserInfo().getGold_count());

        // A second tap on the same day is refused with a toast, and the server balance stays at
        // 3010, so no second credit is made.
        click(taskButton(gold, "每日签到"));
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        assertEquals(3010, AppSupport.post(server, "user/getUserInfo").getGold_count());
    }

    @Test
    public void meTabSignButtonSignsAndShowsTheRateDialog() throws Exception {
        signIn("13800001903");
        MainActivity main = AppSupport.openMain();
        tab(main, 4);
        View me = fragment(main, MeFragment.class).getView();
        click(me.findViewById(R.id.btn_sign));
        // Signing from the Me tab shows a dialog with the 5% bonus, and the cached user gets sign
        // 1 and 3010 gold.
        assertTrue(Phone.waitFor(() -> Phone.texts(Phone.top(main)).contains("签到成功，今日收益加成 5%")));
        assertEquals(1, UserManager.getUserInfo().getSign());
        assertEquals(3010, UserManager.getUserInfo().getGold_count());
        Phone.tap(main, "我知道了");

        // After "我知道了" closes the dialog, a second tap only shows a toast, and the server balance
        // is unchanged.
        click(me.findViewById(R.id.btn_sign));
        assertEquals("今日已签到，签到加成 5%", ShadowToast.getTextOfLatestToast());
        assertEquals(3010, AppSupport.post(server, "user/getUserInfo").getGold_count());
    }

    @Test
    public void otherTasksAskMainActivityForTheirTab() throws Exception {
        signIn("13800001904");
        MainActivity main = AppSupport.openMain();
        tab(main, 2);
        View gold = fragment(main, GoldAccountFragment.class).getView();
        Phone.waitFor(() -> taskButton(gold, "邀请好友") != null);

        // The invite task switches to the Me tab (index 4), while the shopping and share tasks
        // switch to Home. The gold tab is reopened before each of them.
        click(taskButton(gold, "邀请好友"));
        assertTrue(fragment(main, MeFragment.class).isVisible());
        assertFalse(fragment(main, GoldAccountFragment.class).isVisible());

        tab(main, 2);
        click(taskButton(gold, "首次购物"));
        assertTrue(fragment(main, HomeFragment.class).isVisible());

        tab(main, 2);
        click(taskButton(gold, "分享APP"));
        assertTrue(fragment(main, HomeFragment.class).isVisible());
    }

    @Test
    public void goldRecordsShowIncomingAndOutgoingKinds() throws Exception {
        signIn("13800001905");
        // One sign and one withdrawal of 1000 leave three records on the server: +3000 for the new
        // user, +10 for the sign and -1000 for the withdrawal.
        AppSupport.post(server, "user/userSign");
        AppSupport.post(server, "task/goldWithdrawal", "goldCount", "1000");
        MainActivity main = AppSupport.openMain();
        tab(main, 2);
        click(fragment(main, GoldAccountFragment.class).getView().findViewById(R.id.tv_gold_info));
        Activity records = Phone.follow(main);
        assertTrue(records instanceof GoldInfoRecordActivity);
        assertTrue(Phone.waitFor(() -> Phone.texts(records.getWindow().getDecorView()).contains("-1000")));
        java.util.List<String> texts = Phone.texts(records.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("-1000") && texts.contains("+10") && texts.contains("+3000"));
        // Records are listed newest first, so the withdrawal comes before the sign.
        assertTrue(texts.indexOf("-1000") < texts.indexOf("+10"));
        assertTrue(texts.contains("每日签到") && texts.contains("新用户奖励") && texts.contains("金币提现"));
    }

    @Test
    public void goldExchangeTakesTheAmountAndShowsTheBalanceAfter() throws Exception {
        signIn("13800001906");
        Activity exchange = openExchange();
        // The screen shows the balance and six fixed amounts, from 1000 to 20000.
        assertTrue(Phone.texts(exchange.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("我的金币", "3,000", "1000", "3000", "5000", "8000", "10000", "20000")));

        click(exchange.findViewById(R.id.btn_withdrawal));
        Phone.tap(exchange, "确认");
        assertTrue(Phone.waitFor(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast())));
        // With no amount picked, the exchange takes the first amount, 1000: 3,000 becomes 2,000 on
        // the screen, in the cache and on the server.
        assertTrue(Phone.texts(exchange.getWindow().getDecorView()).contains("2,000"));
        assertEquals(2000, UserManager.getUserInfo().getGold_count());
        assertEquals(2000, AppSupport.post(server, "user/getUserInfo").getGold_count());
    }

    // ---- the rules they rest on

    @Test
    public void aGuestIsSentToLoginAndFindsTheGoldTabAfterSigningIn() throws Exception {
        // The user is registered on the server but not signed in on the phone, so MainActivity
        // starts as a guest.
        AppSupport.post(server, "user/userRegister", "phoneNumber", "13800001907", "passWord", "123456", "regType", "1", "code", "1");
        // The controller is kept so main can be paused and resumed around the login screen as the
        // system would.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Phone.run(500);
        tab(main, 2);
        // A guest tapping the gold tab stays off it and is sent to LoginActivity.
        assertFalse(fragment(main, GoldAccountFragment.class).isVisible());
        Activity login = Phone.follow(main);
        assertTrue(login instanceof LoginActivity);

        // Main is paused while login is in front and resumed after login finishes, so the tab sees
        // the signed-in user when it returns.
        controller.pause();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800001907");
        ((EditText) login.findViewById(R.id.et_psd)).setText("123456");
        click(login.findViewById(R.id.btn_login));
        assertTrue(Phone.waitFor(login::isFinishing));
        controller.resume();

        tab(main, 2);
        View gold = fragment(main, GoldAccountFragment.class).getView();
        assertTrue(Phone.waitFor(() -> Phone.texts(gold).contains("3,000 金币") && taskButton(gold, "每日签到") != null));
        assertEquals("去完成", taskButton(gold, "每日签到").getText().toString());
    }

    @Test
    public void aSecondSignInTheSameDayIsRefusedByTheServer() throws Exception {
        signIn("13800001908");
        AppSupport.post(server, "user/userSign");   // signed on another phone: this one still holds sign 0
        MainActivity main = AppSupport.openMain();
        tab(main, 2);
        View gold = fragment(main, GoldAccountFragment.class).getView();
        Phone.waitFor(() -> taskButton(gold, "每日签到") != null);
        click(taskButton(gold, "每日签到"));
        // The phone still holds sign 0, so the request reaches the server, which refuses it.
        // showedToast matches any toast shown, not only the latest.
        assertTrue(Phone.waitFor(() -> ShadowToast.showedToast("今日已签到")));
        // The server balance stays at 3010, one sign's worth.
        assertEquals(3010, AppSupport.post(server, "user/getUserInfo").getGold_count());
    }

    @Test
    public void goldRecordsPageAndRefreshWithoutRepeating() throws Exception {
        signIn("13800001909");
        // 21 withdrawals plus the new-user reward make 22 records, and the first page holds 20 of
        // them.
        for (int i = 0; i < 21; i++) {
            AppSupport.post(server, "task/goldWithdrawal", "goldCount", "1");
        }
        GoldInfoRecordActivity records = Robolectric.buildActivity(GoldInfoRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.rlv_gold_info);
        assertTrue(Phone.waitFor(() -> list.getAdapter().getItemCount() == 20));
        Phone.passTime(100);
        // The list sits inside a ScrollView, so all 20 rows are laid out as children.
        assertEquals(20, list.getChildCount());
        ScrollView scroll = records.findViewById(R.id.msv_scroll);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());   // the user scrolls to the end
        // Reaching the end loads the second page with the remaining 2 records.
        assertTrue(Phone.waitFor(() -> list.getAdapter().getItemCount() == 22));
        ((BGARefreshLayout) records.findViewById(R.id.bgl_pc_refresh)).beginRefreshing();   // and pulls down
        Phone.run(1000);
        // Refreshing reloads the first page only, so the count returns to 20 instead of growing
        // with repeated records.
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void anExchangeOverTheBalanceIsRefused() throws Exception {
        signIn("13800001910");
        Activity exchange = openExchange();
        RecyclerView amounts = exchange.findViewById(R.id.rlv_money);
        // 5000 is more than the 3000 held, so the app refuses on its own, and no confirm dialog
        // appears.
        click(amounts.findViewHolderForAdapterPosition(2).itemView);   // 5000
        click(exchange.findViewById(R.id.btn_withdrawal));
        assertEquals("金币不足，无法提现", ShadowToast.getTextOfLatestToast());
        assertNull(Phone.findText(Phone.top(exchange), "确认"));

        AppSupport.post(server, "task/goldWithdrawal", "goldCount", "2500");   // spent elsewhere: this phone still shows 3000
        click(amounts.findViewHolderForAdapterPosition(0).itemView);   // 1000
        click(exchange.findViewById(R.id.btn_withdrawal));
        Phone.tap(exchange, "确认");
        // The phone's balance allows 1000, but the server holds 500 and refuses. The cached 3000
        // is left as it was, and the server keeps 500.
        assertTrue(Phone.waitFor(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(3000, UserManager.getUserInfo().getGold_count());
        assertEquals(500, AppSupport.post(server, "user/getUserInfo").getGold_count());
    }

    @Test
    public void anExchangeWithAnExpiredSessionLeadsToLogin() throws Exception {
        signIn("13800001911");
        Activity exchange = openExchange();
        // Replacing the stored token makes the server reject the withdrawal. The app then opens
        // LoginActivity and leaves the cached gold untouched.
        SharedPrefs.put("token", "expired");
        click(exchange.findViewById(R.id.btn_withdrawal));
        Phone.tap(exchange, "确认");
        assertTrue(Phone.waitFor(() -> shadowOf(exchange).peekNextStartedActivity() != null));
        assertEquals(LoginActivity.class.getName(), shadowOf(exchange).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3000, UserManager.getUserInfo().getGold_count());
    }

    @Test
    public void aGuestTappingTheQqGroupRuleOfTheExchangeIsSentToLogin() {
        // No user is signed in here, so the exchange screen is opened directly as a guest.
        Activity exchange = Phone.open(new Intent(RuntimeEnvironment.getApplication(), GoldWithdrawalActivity.class));
        click(exchange.findViewById(R.id.tv_rule_2));
        assertEquals(LoginActivity.class.getName(), shadowOf(exchange).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers

    /** Main → gold tab → gold records → the exchange screen, as a user goes there. */
    private Activity openExchange() {
        MainActivity main = AppSupport.openMain();
        tab(main, 2);
        click(fragment(main, GoldAccountFragment.class).getView().findViewById(R.id.tv_gold_info));
        Activity records = Phone.follow(main);
        Phone.tap(records, "金币提现");
        Activity exchange = Phone.follow(records);
        assertTrue(exchange instanceof GoldWithdrawalActivity);
        // Letting 100 ms pass gives the exchange screen time to lay out its amount list before
        // callers read it.
        Phone.passTime(100);
        return exchange;
    }

    private UserInfo signIn(String phone) throws Exception {
        UserInfo user = AppSupport.signIn(server, phone);
        return user;
    }

    /** A tap, after the app's fast-tap guard (500 ms) has passed. */
    private static void click(View view) {
        // 600 ms is more than the 500 ms guard, so the tap is never dropped as a repeat.
        Phone.passTime(600);
        view.performClick();
        // Running queued work for 100 ms lets the tap's effects settle before the caller checks.
        Phone.run(100);
    }

    private static void tab(MainActivity main, int index) {
        // The first child of the bottom tab layout is the row of tab items. Tests use index 2 for
        // gold, 4 for Me and 0 for Home.
        ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottom_tab_layout)).getChildAt(0);
        row.getChildAt(index).performClick();
        Phone.run(100);
    }

    private static <F extends Fragment> F fragment(MainActivity main, Class<F> type) {
        // The first fragment of the requested class is returned, and the test fails when none is
        // attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The button of the task row with this name, or null while the list is not shown. */
    private static TextView taskButton(View gold, String name) {
        RecyclerView tasks = gold.findViewById(R.id.rlv_task);
        // A short pass of time lets the list lay out before its children are read. Only rows that
        // have been laid out are searched.
        Phone.passTime(20);   // a layout pass
        for (int i = 0; i < tasks.getChildCount(); i++) {
            View row = tasks.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_task_name)).getText().toString())) {
                return row.findViewById(R.id.tv_task_status);
            }
        }
        return null;
    }
}
