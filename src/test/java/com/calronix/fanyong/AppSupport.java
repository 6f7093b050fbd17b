package com.calronix.fanyong;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.manager.UserManager;
import com.calronix.fanyong.util.SharedPrefs;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import runner.Phone;

/** What the job tests share: the backend stand-in, a user who has been through the start, the main screen. */
public final class AppSupport {

    private AppSupport() {
    }

    /** Starts the backend stand-in, points the app at it, and marks the privacy dialog and the guide as seen. */
    public static BackendServer startServer() {
        BackendServer server = BackendServer.start(0);
        // The app takes its server address from this property, so it is set before any screen or
        // request is built.
        System.setProperty("fanyong.server", server.baseUrl());
        // Prefs must be initialised before the flags below are written.
        SharedPrefs.init(RuntimeEnvironment.getApplication());
        SharedPrefs.put("privacy_has", true);
        SharedPrefs.put("guide_has", true);
        return server;
    }

    /** Registers the phone on the stand-in (if new) and keeps its session the way the login screen does; its new-user guide was seen. */
    public static UserInfo signIn(BackendServer server, String phone) throws IOException {
        // The register answer is ignored: a phone already registered is refused here, and the
        // login below still works.
        post(server, "user/userRegister", "phoneNumber", phone, "passWord", "123456", "regType", "1", "code", "1");
        UserInfo user = post(server, "user/userLogin", "phoneNumber", phone, "passWord", "123456", "loginType", "1");
        // The same keys the splash auto-login reads, so a later start logs in again on its own.
        UserManager.saveUserInfo(user);
        SharedPrefs.put("user_register_type", 1);
        SharedPrefs.put("user_account", phone);
        SharedPrefs.put("user_password", "123456");
        // The flag is kept per user id, so it does not carry over to another user.
        SharedPrefs.put("new_user_remind" + user.getUserId(), true);
        return user;
    }

    /** Posts a form to the stand-in directly (the server side of a test's set-up); returns the user it answers. */
    public static UserInfo post(BackendServer server, String path, String... pairs) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Pairs alternate name and value; an odd count fails on the last name.
        for (int i = 0; i < pairs.length; i += 2) {
            form.add(pairs[i], pairs[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .header("x-auth-token", (String) SharedPrefs.get("token", "")).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The answer is wrapped twice: the outer JSON's "data" is a string holding the
            // ResponseBean JSON.
            String inner = new JsonParser().parse(response.body().string()).getAsJsonObject().get("data").getAsString();
            ResponseBean<UserInfo> bean = new Gson().fromJson(inner, new TypeToken<ResponseBean<UserInfo>>() { }.getType());
            // Any code but 1 gives null; signIn would then fail on user.getUserId().
            return bean.code == 1 ? bean.data : null;
        }
    }

    /** The activity the given one starts next, once the server has answered. */
    public static Intent waitForStarted(Activity activity) {
        // The latest toast is in the message, since it usually tells why no screen opened.
        assertTrue("nothing started; toast " + ShadowToast.getTextOfLatestToast(),
                Phone.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        // get, not peek, consumes the intent, so the next call waits for a newer start.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Loads the Taobao relation page as the WebView would and reads where its link goes. */
    public static String fetchRedirect(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(response.body().string());
            assertTrue(m.find());
            // The link sits in HTML, so its escaped ampersands are turned back.
            return m.group(1).replace("&amp;", "&");
        }
    }

    /** The WebView navigating to this URL: its client decides (true: the client took it, the WebView does not load it). */
    public static boolean redirect(WebView web, String url) {
        // Marked as the main frame and not a redirect, so the client treats it as a page
        // navigation.
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(url, true));
    }

    /** A resource of the page (a picture, not the page itself) that the WebView could not load: its client hears of it. */
    public static void failResource(WebView web, String url) {
        // The error itself is null, so the client must judge by the request alone.
        shadowOf(web).getWebViewClient().onReceivedError(web, request(url, false), null);
    }

    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /** The main screen as the splash screen opens it, with its first answers delivered. */
    public static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 500 ms of queued work lets the first network answers reach the screen.
        Phone.run(500);
        return main;
    }
}
