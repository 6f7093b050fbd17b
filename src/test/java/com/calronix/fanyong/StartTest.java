package com.calronix.fanyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calronix.fanyong.activity.LoginActivity;
import com.calronix.fanyong.util.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import runner.Phone;

/** The app started from its launcher, as Android starts it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start(0);
        System.setProperty("fanyong.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("fanyong.server");
    }

    @Test
    public void firstStartGoesThroughPrivacyAndGuideToTheHomeTabWithGoods() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Phone.passTime(3100);
        Phone.tap(splash, "同意");
        assertEquals(true, SharedPrefs.get("privacy_has", false));

        Activity guide = Phone.follow(splash);
        Phone.tap(guide, "立即体验");
        assertEquals(true, SharedPrefs.get("guide_has", false));

        Activity main = Phone.follow(guide);
        assertTrue(main instanceof MainActivity);
        assertTrue(Phone.waitFor(() -> Phone.texts(main.getWindow().getDecorView()).contains("收纳箱塑料大号带盖")));
    }

    @Test
    public void aStoredSessionLogsInAgainAndAWrongPasswordLeadsToLogin() throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "user/userRegister")
                .post(new FormBody.Builder().add("phoneNumber", "13900000002").add("passWord", "secret1")
                        .add("regType", "1").add("code", "1").build()).build()).execute().close();
        SharedPrefs.init(RuntimeEnvironment.getApplication());
        SharedPrefs.put("privacy_has", true);
        SharedPrefs.put("guide_has", true);
        SharedPrefs.put("token", "old-token");
        SharedPrefs.put("user_register_type", 1);
        SharedPrefs.put("user_account", "13900000002");

        SharedPrefs.put("user_password", "secret1");
        assertEquals(MainActivity.class.getName(), startedAfterSplash().getComponent().getClassName());
        assertTrue(!"old-token".equals(SharedPrefs.get("token", "")));

        SharedPrefs.put("user_password", "wrong-password");
        assertEquals(LoginActivity.class.getName(), startedAfterSplash().getComponent().getClassName());
    }

    private Intent startedAfterSplash() {
        final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Phone.passTime(3100);
        Phone.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }
}
