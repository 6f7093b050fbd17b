/*
 * Checks work that MainActivity does when it starts and resumes: the update check, the clipboard
 * goods check and opening a pushed item. start builds a new MainActivity each time it is called
 * and stores its controller, so a test can change the server's settings and start again; resume
 * pauses and resumes whichever activity start built last. Dialogs are read through ShadowDialog's
 * latest dialog, and starts through the activity's queue of started intents. One test swaps OkGo's
 * HTTP client so a single path answers without data.
 */
package com.calronix.fanyong.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calronix.fanyong.AppSupport;
import com.calronix.fanyong.MainActivity;
import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.GoodsDetailActivity;
import com.calronix.fanyong.activity.SearchActivity;
import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.util.SharedPrefs;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import runner.Phone;

/** The update check, the clipboard goods check and the push deep link, as MainActivity runs them. */
@RunWith(RobolectricTestRunner.class)
public class SystemTest {

    private BackendServer server;
    /**
     * Set by start and used by resume, so resume must not be called before start.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = AppSupport.startServer();
        com.calronix.fanyong.me.MeTest.forgetLastClick();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("fanyong.server");
    }

    /** MainActivity started, its start-up answers delivered and its resume delay passed. */
    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Run, advance 600 ms, then run again: the first run delivers start-up answers, the clock
        // step passes the resume delay, and the last run handles what that delay released.
        Phone.run(500);
        Phone.passTime(600);
        Phone.run(300);
        drainStarted(main);
        return main;
    }

    /** The user leaves the app and comes back to it. */
    private MainActivity resume() {
        controller.pause().resume();
        Phone.passTime(600);
        Phone.run(300);
        return controller.get();
    }

    private static void drainStarted(MainActivity main) {
        // Only intents without a component are removed; the first one naming an activity stays
        // queued for the test to read.
        while (shadowOf(main).peekNextStartedActivity() != null
                && shadowOf(main).peekNextStartedActivity().getComponent() == null) {
            shadowOf(main).getNextStartedActivity();   // the storage permission request made on start
        }
    }

    private static void copy(String text) {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    private static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog that was dismissed counts as none, so a check can tell a closed dialog from one
        // still shown.
        return d != null && d.isShowing() ? d : null;
    }

    @Test
    public void theUpdateCheckOnStartOffersANewerVersionAndForcesItWhenEnforced() {
        start();
        // With the server's default version no update dialog appears.
        assertNull(shownDialog());

        // Version code 12 makes the server report a newer version; the false marks the update as
        // optional.
        server.setCurrentVersion("2.2.0", 12);
        server.setUpdateDetails("修复已知问题", false);
        start();
        assertTrue(Phone.waitFor(() -> shownDialog() instanceof AlertDialog));
        AlertDialog offer = (AlertDialog) shownDialog();
        assertTrue(Phone.texts(offer.getWindow().getDecorView()).contains("修复已知问题"));
        offer.onBackPressed();
        // The back key closes an optional update offer.
        assertFalse(offer.isShowing());

        server.setUpdateDetails("必须更新", true);
        // Reset so the dismissed offer is no longer the latest dialog when the forced one is
        // awaited.
        ShadowDialog.reset();
        start();
        assertTrue(Phone.waitFor(() -> shownDialog() instanceof AlertDialog));
        AlertDialog forced = (AlertDialog) shownDialog();
        forced.onBackPressed();
        // A forced update stays shown after back, and its button for putting the update off is not
        // there.
        assertTrue(forced.isShowing());
        assertFalse(Phone.texts(forced.getWindow().getDecorView()).contains("以后再说"));
    }

    @Test
    public void theVersionRowOfTheMeTabChecksByHand() throws Exception {
        UserInfo user = AppSupport.signIn(server, "13600000001");
        MainActivity main = start();
        ((View) Phone.findText(main.getWindow().getDecorView(), "我的").getParent()).performClick();
        Phone.run(100);

        Phone.passTime(600);
        main.findViewById(R.id.ll_app_version).performClick();
        // While the server reports no newer version, the hand check answers with a toast and no
        // dialog.
        assertTrue(Phone.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shownDialog());

        server.setCurrentVersion("2.2.0", 12);
        Phone.passTime(600);
        main.findViewById(R.id.ll_app_version).performClick();
        // Once the server reports version code 12, the same row opens the update dialog.
        assertTrue(Phone.waitFor(() -> shownDialog() instanceof AlertDialog));
    }

    @Test
    public void aShareCodeOrAnItemLinkOnTheClipboardShowsTheGoodsWhichOpenTheirDetail() {
        // The copied text holds a share code followed by the item title; the dialog must show that
        // title.
        copy("【淘宝】￥AbCd1234efG￥ 收纳箱塑料大号带盖");
        MainActivity main = start();
        assertTrue(Phone.waitFor(() -> shownDialog() != null
                && Phone.texts(Phone.top(main)).contains("收纳箱塑料大号带盖")));
        Phone.tap(main, "查看详情");
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The item id comes from the server's answer for the share code, not from the copied text.
        assertEquals("600105480", detail.getStringExtra("itemId"));

        // An item link with an id parameter is recognised too, on resume of the same activity.
        copy("https://item.taobao.com/item.htm?spm=a1&id=600100137");
        resume();
        assertTrue(Phone.waitFor(() -> shownDialog() != null
                && Phone.texts(Phone.top(main)).contains("碎花连衣裙女夏季新款收腰显瘦中长款")));
    }

    @Test
    public void aClipboardAnswerWithoutGoodsShowsNothing() {
        // The client is swapped before start so that the clipboard request made on start already
        // gets the empty answer.
        answerWithoutData("/search/clipboardGoods");
        copy("【淘宝】￥AbCd1234efG￥ 收纳箱塑料大号带盖");
        start();
        // One second of running gives the clipboard answer time to arrive before the dialog is
        // checked for.
        Phone.run(1000);
        assertNull(shownDialog());
    }

    /** The stand-in answers as usual, except that this path answers code 1 with no data. */
    private static void answerWithoutData(String path) {
        // Gson turns the inner answer into a JSON string value, so the outer "data" field carries
        // code 1 and null data as quoted text.
        String body = "{\"data\":" + new Gson().toJson("{\"code\":1,\"msg\":\"\",\"data\":null,\"min_id\":\"0\"}") + "}";
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // Replaces OkGo's client with a copy plus an interceptor: requests whose path ends with
        // the given path get the fixed 200 answer, and all others go on to the server.
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> !chain.request().url().encodedPath().endsWith(path)
                ? chain.proceed(chain.request())
                : new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("application/json"), body)).build()).build());
    }

    @Test
    public void otherTextOffersASearchOnceAndNotAgain() {
        copy("夏季连衣裙");
        MainActivity main = start();
        // Text that is neither a share code nor a link is offered as a search term.
        assertTrue(Phone.waitFor(() -> shownDialog() != null && Phone.texts(Phone.top(main)).contains("夏季连衣裙")));
        Phone.tap(main, "搜索");
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen receives the copied text as its goodTitle extra.
        assertEquals("夏季连衣裙", search.getStringExtra("goodTitle"));

        ShadowDialog.reset();
        resume();
        // After the offer was used, resuming with the same clipboard text shows no dialog again.
        assertNull(shownDialog());
    }

    @Test
    public void aPushedItemOpensItsDetailOnceOnResumeAndOneWithoutAnItemIsIgnored() throws Exception {
        UmengMessageHandler handler = pushHandler();
        UMessage bare = new UMessage();
        bare.title = "今日上新";
        // A push with no extra map and then one with an empty map are both passed to the handler;
        // neither must lead to a start.
        handler.getNotification(RuntimeEnvironment.getApplication(), bare);
        bare.extra = new HashMap<>();
        handler.getNotification(RuntimeEnvironment.getApplication(), bare);
        MainActivity main = start();
        assertNull(shadowOf(main).getNextStartedActivity());

        UMessage push = new UMessage();
        Map<String, String> extra = new HashMap<>();
        extra.put("itemId", "600100137");
        // The platform arrives as the text "2" and must reach the detail screen as the int extra
        // 2.
        extra.put("platform", "2");
        push.extra = extra;
        handler.getNotification(RuntimeEnvironment.getApplication(), push);
        resume();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("600100137", detail.getStringExtra("itemId"));
        assertEquals(2, detail.getIntExtra("platform", 0));

        resume();
        // A second resume starts nothing, so a pushed item opens only once.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The message handler FanYongApplication gave the push SDK (the SDK calls it when a push arrives). */
    private static UmengMessageHandler pushHandler() throws Exception {
        // Reads the private field by reflection; renaming that field in PushAgent makes this throw
        // NoSuchFieldException.
        Field f = PushAgent.class.getDeclaredField("messageHandler");
        f.setAccessible(true);
        return (UmengMessageHandler) f.get(PushAgent.getInstance(RuntimeEnvironment.getApplication()));
    }
}
