package com.calronix.fanyong.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.calronix.fanyong.AppSupport;
import com.calronix.fanyong.MainActivity;
import com.calronix.fanyong.R;
import com.calronix.fanyong.SplashActivity;
import com.calronix.fanyong.activity.FanYongWebViewActivity;
import com.calronix.fanyong.activity.LoginActivity;
import com.calronix.fanyong.activity.RegisterActivity;
import com.calronix.fanyong.manager.UserManager;
import com.calronix.fanyong.util.ActivityTracker;
import com.calronix.fanyong.util.ClickUtil;
import com.calronix.fanyong.util.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import backend.BackendServer;
import runner.Phone;

/** Log in, register, Taobao login, log out and the web pages, driven from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppSupport.startServer();
        // a new process: no click remembered from the last test (whose clock ran differently)
        Field last = ClickUtil.class.getDeclaredField("lastClickTime");
        // lastClickTime is static, so setLong gets a null target.
        last.setAccessible(true);
        // -1 replaces whatever value a previous test left, so the first click of each test is not
        // treated as too fast.
        last.setLong(null, -1L);
    }

    @After
    public void tearDown() {
        AlibcLogin.setStandInSession(null);
        server.stop();
        System.clearProperty("fanyong.server");
    }

    @Test
    public void logInWithPhoneFromTheGoldTabKeepsTheSessionAndTheAutoLogin() throws Exception {
        AppSupport.post(server, "user/userRegister", "phoneNumber", "13800000001", "passWord", "secret1", "regType", "1", "code", "1");
        Activity login = loginFromGoldTab(AppSupport.openMain());
        View button = login.findViewById(R.id.btn_login);
        // The login button stays disabled until both the phone and the password fields hold text.
        assertFalse(button.isEnabled());
        type(login, R.id.et_phone, "13800000001");
        assertFalse(button.isEnabled());
        type(login, R.id.et_psd, "secret1");
        assertTrue(button.isEnabled());

        click(button);
        assertTrue(Phone.waitFor(login::isFinishing));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // A successful login stores the user and a non-empty token, which the splash check below
        // relies on.
        assertEquals("13800000001", UserManager.getUserInfo().getPhoneNumber());
        assertFalse(((String) SharedPrefs.get("token", "")).isEmpty());

        // the next start logs in again with what the login screen kept
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Phone.passTime(3100);
        // Also requires a component, so an intent without a target class does not end the wait
        // early.
        assertTrue(Phone.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null
                && shadowOf(splash).peekNextStartedActivity().getComponent() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logInChecksTheFieldsAndShowsTheServerMessage() throws Exception {
        AppSupport.post(server, "user/userRegister", "phoneNumber", "13800000002", "passWord", "secret1", "regType", "1", "code", "1");
        Activity login = loginFromGoldTab(AppSupport.openMain());
        View button = login.findViewById(R.id.btn_login);
        // Each row holds the phone, the password and the toast expected after one click, checked
        // in order against the same screen.
        String[][] cases = {
                {"", "secret1", "请输入手机号"}, // the button is disabled then; the check behind it still answers
                {"1380000", "secret1", "请输入正确的手机号"},
                {"13800000002", "12345", "请输入密码"},
                {"13800000002", "wrong-1", "账号或密码错误"},
        };
        for (String[] c : cases) {
            type(login, R.id.et_phone, c[0]);
            type(login, R.id.et_psd, c[1]);
            click(button);
            assertTrue(c[2], Phone.waitFor(() -> c[2].equals(ShadowToast.getTextOfLatestToast())));
        }
        // After all four failures the screen is still open and no user was stored.
        assertFalse(login.isFinishing());
        assertNull(UserManager.getUserInfo());

        Phone.passTime(600);
        // The first click comes 600 ms after the last, outside the guard. The second comes only
        // 200 ms later, under the 500 ms limit, so it is refused with a toast.
        button.performClick();
        Phone.passTime(200);
        button.performClick();
        assertEquals("操作太快了，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerCountsDownFillsTheLoginScreenAndRefusesATakenPhone() {
        MainActivity main = AppSupport.openMain();
        press(main, "金币");
        // The login screen is built through a controller from the intent the gold tab started, so
        // it can later be paused and resumed.
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        Activity register = register(loginScreen.get());

        TextView sendCode = register.findViewById(R.id.tv_send_code);
        click(sendCode);
        // Sending a code starts a 60-second countdown that disables the button until the full
        // 60000 ms have passed.
        assertEquals("60秒后重发", sendCode.getText().toString());
        assertFalse(sendCode.isEnabled());
        Phone.passTime(60000);
        assertEquals("获取验证码", sendCode.getText().toString());
        assertTrue(sendCode.isEnabled());

        fillRegister(register, "13800000003");
        assertTrue(Phone.waitFor(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast())));
        // Success is expected to close the register screen within about 1 s.
        Phone.passTime(1000);
        assertTrue(register.isFinishing());
        // Resuming the login screen is what makes it show the phone and password just registered.
        loginScreen.pause().resume();
        assertEquals("13800000003", ((EditText) loginScreen.get().findViewById(R.id.et_phone)).getText().toString());
        assertEquals("secret1", ((EditText) loginScreen.get().findViewById(R.id.et_psd)).getText().toString());

        Activity again = register(loginScreen.get());
        fillRegister(again, "13800000003");
        // Registering the same phone a second time is refused, and the register screen stays open.
        assertTrue(Phone.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast())));
        Phone.passTime(1000);
        assertFalse(again.isFinishing());
    }

    @Test
    public void theLoginScreenDoesNotAskAgainForPermissionsDeniedForGood() {
        Activity login = loginFromGoldTab(AppSupport.openMain());
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // No rationale is set for any permission here, so after this denial the screen must not
        // ask again and must show the settings toast.
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertSame(asked, shadowOf(login).getLastRequestedPermission());
        assertEquals("需要相关权限才能正常使用，请在设置中允许", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logInWithTaobaoRegistersLogsInAndOpensMain() {
        MainActivity main = AppSupport.openMain();
        Activity login = loginFromGoldTab(main);
        click(login.findViewById(R.id.btn_auth_login));
        assertEquals("登录失败，请重试", ShadowToast.getTextOfLatestToast());

        Session session = new Session();
        session.openId = "tb-open-1";
        session.openSid = "tb-sid-1";
        session.nick = "淘宝小王";
        AlibcLogin.setStandInSession(session);
        // the main screen is gone, as after a failed auto-login
        for (Activity a; (a = ActivityTracker.findActivity(MainActivity.class)) != null; ) {
            ActivityTracker.getInstance().removeActivity(a);
        }

        click(login.findViewById(R.id.btn_auth_login));
        assertTrue(Phone.waitFor(login::isFinishing));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("淘宝小王", UserManager.getUserInfo().getUserName());
        // A Taobao login is stored as register type 4, where a phone login uses 1.
        assertEquals(4, SharedPrefs.get("user_register_type", 1));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutFromTheMeTabForgetsTheSessionAndOpensLogin() throws Exception {
        AppSupport.signIn(server, "13800000004");
        AlibcLogin.setStandInSession(new Session());
        AlibcLogin.getInstance().showLogin(null);
        MainActivity main = AppSupport.openMain();
        press(main, "我的");

        tap(main, "退出登录");
        assertNull(UserManager.getUserInfo());
        assertEquals("", SharedPrefs.get("token", ""));
        assertFalse(AlibcLogin.getInstance().isLogin());
        // Logging out clears the stored user, the token and the Taobao session, and finishes the
        // main screen in favour of the login screen.
        assertTrue(main.isFinishing());
        assertTrue(Phone.follow(main) instanceof LoginActivity);
    }

    @Test
    public void webPagesLoadFromTheAssetsAndTheSiteHost() throws Exception {
        Activity login = loginFromGoldTab(AppSupport.openMain());
        tap(login, "《用户协议》");
        assertEquals("file:///android_asset/UserAgreement.html", loaded(login));
        tap(login, "《隐私政策》");
        Activity policy = Phone.open(shadowOf(login).getNextStartedActivity());
        WebView web = policy.findViewById(R.id.webView_view);
        assertEquals("file:///android_asset/PrivacyPolicy.html", shadowOf(web).getLastLoadedUrl());
        // a link to another app opens that app, and the page does not load it too
        assertTrue(AppSupport.redirect(web, "weixin://dl/business"));
        assertEquals("weixin://dl/business", shadowOf(policy).getNextStartedActivity().getDataString());
        // Opening each asset confirms the bundled page exists, because a missing file makes open
        // throw.
        login.getAssets().open("UserAgreement.html").close();
        login.getAssets().open("PrivacyPolicy.html").close();

        AppSupport.signIn(server, "13800000005");
        MainActivity main = AppSupport.openMain();
        // With a signed-in user the other pages load from the backend's site path instead of the
        // assets.
        String site = server.baseUrl() + "site/";
        press(main, "新人专享");
        assertEquals(site + "Promo.html", loaded(main));

        press(main, "金币");
        press(main, "金币规则");
        assertEquals(site + "CashGiftIntro_release.html", loaded(main));

        press(main, "我的");
        click(main.findViewById(R.id.ll_user_guide));
        assertEquals(site + "QA.html", loaded(main));
        click(main.findViewById(R.id.ll_user_intro));
        assertEquals(site + "UseGuide.html", loaded(main));
    }

    /** A tap at a user's pace (the app refuses taps less than 500 ms apart). */
    private static void click(View view) {
        // 600 ms keeps each click past the 500 ms guard, and the 100 ms run after it lets posted
        // work finish.
        Phone.passTime(600);
        view.performClick();
        Phone.run(100);
    }

    private static void tap(Activity activity, String text) {
        Phone.passTime(600);
        Phone.tap(activity, text);
    }

    /** A finger on this text: the nearest view that takes clicks gets it (a tab, a list item). */
    private static void press(Activity activity, String text) {
        // Climbs from the text view towards the root until it reaches a view with a click
        // listener.
        View view = Phone.findText(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Phone.run(100);
    }

    private static Activity loginFromGoldTab(MainActivity main) {
        press(main, "金币");
        Activity login = Phone.follow(main);
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    private static Activity register(Activity login) {
        tap(login, "注册");
        Activity register = Phone.follow(login);
        assertTrue(register instanceof RegisterActivity);
        return register;
    }

    private static void fillRegister(Activity register, String phone) {
        type(register, R.id.et_phone, phone);
        type(register, R.id.et_psd, "secret1");
        type(register, R.id.et_code, "1234");
        click(register.findViewById(R.id.btn_register));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens the web page the activity started and tells the URL its WebView loaded. */
    private static String loaded(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            // Some pages are started through the application instead of the activity, so that
            // queue is checked when the activity started nothing.
            intent = shadowOf(from.getApplication()).getNextStartedActivity();
        }
        Activity page = Phone.open(intent);
        assertTrue(page instanceof FanYongWebViewActivity);
        WebView web = page.findViewById(R.id.webView_view);
        String url = shadowOf(web).getLastLoadedUrl();
        // Reports the page as finished, as a real WebView would after loading, so the page's own
        // finish handling runs.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        return url;
    }
}
