/*
 * Robolectric tests that start the app at its splash screen against a local backend. They cover
 * the first start through privacy and guide, auto-login with a stored session, malformed login
 * answers, back during the splash wait, and permission re-requests. setUp points the system
 * property "fanyong.server" at a fresh server, and tearDown clears it again. Tests that seed
 * SharedPrefs call SharedPrefs.init themselves first. startedAfterSplash builds a new splash
 * screen each time, advances the simulated clock by 3100 ms, and returns the next intent it
 * started.
 */
package com.calronix.fanyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.calronix.fanyong.activity.LoginActivity;
import com.calronix.fanyong.util.SharedPrefs;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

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
        // A new server per test, so users registered in one test do not exist in the next.
        server = BackendServer.start(0);
        System.setProperty("fanyong.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the property keeps later tests from inheriting the address of a stopped server.
        System.clearProperty("fanyong.server");
    }

    @Test
    public void firstStartGoesThroughPrivacyAndGuideToTheHomeTabWithGoods() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The clock moves 3100 ms before the tap, so work the splash screen scheduled within that
        // time has run before the privacy dialog is answered.
        Phone.passTime(3100);
        Phone.tap(splash, "同意");
        // Agreeing is expected to persist the flag that later starts read to skip the dialog.
        assertEquals(true, SharedPrefs.get("privacy_has", false));

        Activity guide = Phone.follow(splash);
        Phone.tap(guide, "立即体验");
        assertEquals(true, SharedPrefs.get("guide_has", false));

        Activity main = Phone.follow(guide);
        assertTrue(main instanceof MainActivity);
        // The home tab counts as loaded only once a goods title served by the backend appears
        // among the window's texts.
        assertTrue(Phone.waitFor(() -> Phone.texts(main.getWindow().getDecorView()).contains("收纳箱塑料大号带盖")));
    }

    @Test
    public void aStoredSessionLogsInAgainAndAWrongPasswordLeadsToLogin() throws Exception {
        // The account is registered straight over HTTP, before SharedPrefs is initialised, so the
        // app sees only the stored credentials below.
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "user/userRegister")
                .post(new FormBody.Builder().add("phoneNumber", "13900000002").add("passWord", "secret1")
                        .add("regType", "1").add("code", "1").build()).build()).execute().close();
        SharedPrefs.init(RuntimeEnvironment.getApplication());
        SharedPrefs.put("privacy_has", true);
        SharedPrefs.put("guide_has", true);
        // A stale token that auto-login has to replace, which is checked below.
        SharedPrefs.put("token", "old-token");
        SharedPrefs.put("user_register_type", 1);
        SharedPrefs.put("user_account", "13900000002");

        // With the right password, the splash screen must land on the main screen and store a
        // different token.
        SharedPrefs.put("user_password", "secret1");
        assertEquals(MainActivity.class.getName(), startedAfterSplash().getComponent().getClassName());
        assertTrue(!"old-token".equals(SharedPrefs.get("token", "")));

        // The same stored account with a password the server rejects must fall back to the login
        // screen.
        SharedPrefs.put("user_password", "wrong-password");
        assertEquals(LoginActivity.class.getName(), startedAfterSplash().getComponent().getClassName());
    }

    @Test
    public void anAutoLoginAnswerWithoutAMessageOrWithoutAUserStillLeavesTheSplash() throws Exception {
        // A one-element array lets the handler lambda see the answer swapped later in the test.
        String[] answer = {"{\"code\":0,\"msg\":\"\"}"};
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bare.createContext("/", ex -> {
            // The reply wraps the answer as a JSON string under "data", the same nesting
            // AppSupport.post unwraps, and every path gets this same body.
            byte[] body = new Gson().toJson(Collections.singletonMap("data", answer[0])).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        bare.start();
        System.setProperty("fanyong.server", "http://127.0.0.1:" + bare.getAddress().getPort() + "/");
        SharedPrefs.init(RuntimeEnvironment.getApplication());
        SharedPrefs.put("privacy_has", true);
        SharedPrefs.put("guide_has", true);
        SharedPrefs.put("token", "old-token");
        SharedPrefs.put("user_account", "13900000003");
        SharedPrefs.put("user_password", "secret1");
        try {
            // code 0 with an empty message leads to the login screen.
            assertEquals(LoginActivity.class.getName(), startedAfterSplash().getComponent().getClassName());
            // code 1 with a null user must still reach the main screen.
            answer[0] = "{\"code\":1,\"msg\":\"success\",\"data\":null}";
            assertEquals(MainActivity.class.getName(), startedAfterSplash().getComponent().getClassName());
        } finally {
            // Stopped in finally so a failed assertion does not leave the port bound.
            bare.stop(0);
        }
    }

    @Test
    public void backDuringTheSplashDelayOpensNothing() {
        SharedPrefs.init(RuntimeEnvironment.getApplication());
        SharedPrefs.put("privacy_has", true);
        SharedPrefs.put("guide_has", true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.get().onBackPressed();
        // The activity is fully destroyed before the clock passes the 3100 ms that would otherwise
        // let the splash screen move on.
        controller.pause().stop().destroy();
        Phone.passTime(3100);
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
    }

    @Test
    public void theStartPermissionsAreAskedAgainAfterADenialButNotAfterNeverAskAgain() {
        MainActivity main = AppSupport.openMain();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Only the first requested permission is marked as needing a rationale, and that alone
        // should be enough to ask again.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(asked.requestedPermissions[0], true);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        ShadowActivity.PermissionsRequest again = shadowOf(main).getLastRequestedPermission();
        // A new request object means the permissions were requested a second time.
        assertNotSame(asked, again);

        // With no rationale for that permission, a denial must not produce a new request.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(asked.requestedPermissions[0], false);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertSame(again, shadowOf(main).getLastRequestedPermission());
    }

    private Intent startedAfterSplash() {
        final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Phone.passTime(3100);
        // The boolean result is not checked here, so a timeout shows up as a null intent at the
        // caller.
        Phone.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }
}
