/*
 * Drives the goods detail screen with Robolectric against a backend server that setUp starts for
 * each test and tearDown stops. Each test opens a detail either by tapping the box in the home
 * list (openDetail) or by a direct intent (openGoods). It then presses buttons and checks the
 * intents started, the toasts, shared preferences and what the server reports. signIn can mark the
 * relation on the server through serverPost, and that decides whether buying goes straight to the
 * browser or first shows the authorization dialog. setUp resets ClickUtil's last tap time, and
 * press by id advances the clock before every tap, so consecutive taps across and within tests are
 * not dropped.
 */
package com.calronix.fanyong.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calronix.fanyong.AppSupport;
import com.calronix.fanyong.MainActivity;
import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.CollectionActivity;
import com.calronix.fanyong.activity.GoodsDetailActivity;
import com.calronix.fanyong.activity.GoodsShareActivity;
import com.calronix.fanyong.activity.LoginActivity;
import com.calronix.fanyong.activity.RelationMarkActivity;
import com.calronix.fanyong.adapter.GoodDetailPicAdapter;
import com.calronix.fanyong.bean.GoodPicBean;
import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.util.ClickUtil;
import com.calronix.fanyong.util.ClipboardUtils;
import com.calronix.fanyong.util.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonParser;

import java.lang.reflect.Field;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import runner.Phone;

/** Goods detail, buy with rebate, share, the Taobao relation and favourites, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    private static final String BOX = "600105480";        // 收纳箱塑料大号带盖, shop 31006, on the home tab
    private static final String SCARF = "600102603";      // 真丝围巾女春秋百搭, goldCount 2000
    private static final String VIP = "700200211";        // 唯品会 羊毛针织衫女

    /**
     * A fresh server for every test, started in setUp and stopped in tearDown, so no goods,
     * favourites or relation state carries over between tests.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppSupport.startServer();
        Field last = ClickUtil.class.getDeclaredField("lastClickTime");   // a tap of an earlier test is no fast tap
        last.setAccessible(true);
        // The null target works only because lastClickTime is a static field; the reset happens
        // before any activity is opened.
        last.setLong(null, -1);
    }

    @After
    public void tearDown() {
        server.stop();
        // Removes the server address property so it cannot leak into a later test run in the same
        // JVM.
        System.clearProperty("fanyong.server");
    }

    @Test
    public void detailFromTheHomeListShowsTheGoodsShopGoodsAndGuessLikeEachOpeningItsDetail() {
        GoodsDetailActivity detail = openDetail(AppSupport.openMain());
        assertTrue(shown(detail, "收纳箱塑料大号带盖"));
        assertEquals("49.00", text(detail, R.id.tv_goods_price));
        assertEquals("家居生活馆", text(detail, R.id.tv_goods_store_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_video_view).getVisibility());   // the video, then 3 pictures
        assertEquals(4, ((android.support.v4.view.ViewPager) detail.findViewById(R.id.view_pager_with_video)).getAdapter().getCount());
        RecyclerView shop = detail.findViewById(R.id.rl_goods_tj);
        RecyclerView like = detail.findViewById(R.id.rl_goods_like);
        // Both lists fill from separate asynchronous requests, so the test polls until each
        // adapter has at least one item.
        assertTrue(Phone.waitFor(() -> shop.getAdapter().getItemCount() > 0 && like.getAdapter().getItemCount() > 0));
        for (RecyclerView list : new RecyclerView[]{shop, like}) {
            // The list has to be measured and laid out before getChildAt(0) returns a row; without
            // this there would be no child view to click.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1200);
            list.getChildAt(0).performClick();
            // getNextStartedActivity pops the intent, so on the second pass the loop sees only the
            // intent started by its own click.
            Intent next = shadowOf(detail).getNextStartedActivity();
            assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
            // The opened item has to be some other goods than the box, with a non-empty id.
            assertTrue(!BOX.equals(next.getStringExtra("itemId")) && !next.getStringExtra("itemId").isEmpty());
        }
    }

    @Test
    public void detailPicturesWithUnquotedSrcAndSizeShowAtTheirSize() {
        GoodsDetailActivity detail = openGoods(BOX);
        WebView page = detail.findViewById(R.id.wv_good);     // what the detail page's script hands over
        ((GoodsDetailActivity.GoodDetailJsBridge) shadowOf(page).getJavascriptInterface("android"))
                .goodDetail(new String[]{"<img src=//img.example.com/d1.jpg size=750x1000 alt=d1>"});
        // Lets the bridge's posted work reach the picture adapter before it is read.
        Phone.run(100);
        RecyclerView pics = detail.findViewById(R.id.rl_goods_pic_detail);
        GoodPicBean pic = ((GoodDetailPicAdapter) pics.getAdapter()).getData().get(0);
        // The protocol-relative src gains https: in front, and the unquoted size 750x1000 splits
        // into width 750 and height 1000.
        assertEquals("https://img.example.com/d1.jpg", pic.getPicUrl());
        assertEquals(750, pic.getWidth());
        assertEquals(1000, pic.getHeight());
    }

    @Test
    public void buyOpensTheTaobaoBuyLinkAndAVipshopLinkInTheBrowser() throws Exception {
        // With the relation already marked, buying skips the authorization dialog and starts the
        // VIEW intent directly.
        signIn(true);
        MainActivity main = AppSupport.openMain();
        GoodsDetailActivity detail = openDetail(main);
        press(detail, R.id.ll_buy);
        Intent buy = AppSupport.waitForStarted(detail);
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertTrue(buy.getDataString(), buy.getDataString().contains("itemId=" + BOX));

        GoodsDetailActivity.start(main, VIP, "", "", 2);     // as GoodsFragment opens a Vipshop goods
        GoodsDetailActivity vip = (GoodsDetailActivity) Phone.follow(main);
        assertTrue(Phone.waitFor(() -> shown(vip, "羊毛针织衫女")));
        // On this goods the coupon button, not ll_buy, starts the buy link.
        press(vip, R.id.tv_coupons_give);
        Intent link = AppSupport.waitForStarted(vip);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString(), link.getDataString().contains("itemId=" + VIP));
    }

    @Test
    public void shareOpensTheShareScreenWithTheTaobaoCommand() throws Exception {
        signIn(true);
        GoodsDetailActivity detail = openDetail(AppSupport.openMain());
        press(detail, R.id.ll_share);
        // Phone.open launches the captured intent as a running activity so its views can be read.
        Activity screen = Phone.open(AppSupport.waitForStarted(detail));
        assertTrue(screen instanceof GoodsShareActivity);
        assertEquals("收纳箱塑料大号带盖", text(screen, R.id.tv_share_goods_title));
        // The command is "￥FY", the item id, "￥", a space and the title, for example
        // "￥FY600105480￥ 收纳箱塑料大号带盖".
        assertEquals("￥FY" + BOX + "￥ 收纳箱塑料大号带盖", text(screen, R.id.tv_share_command));
        Phone.tap(screen, "复制口令");
        // Copying puts exactly the shown command text on the clipboard.
        assertEquals(text(screen, R.id.tv_share_command), ClipboardUtils.getText(screen));
    }

    @Test
    public void theRelationIsMarkedThroughTheTaobaoPageAndAnEmptyCodeIsAnError() throws Exception {
        // No relation is marked, so pressing buy shows the dialog with the "去授权" button.
        UserInfo user = signIn(false);
        GoodsDetailActivity detail = openDetail(AppSupport.openMain());
        press(detail, R.id.ll_buy);
        assertTrue(Phone.waitFor(() -> Phone.findText(Phone.top(detail), "去授权") != null));
        Phone.tap(detail, "去授权");

        // Peeked, not popped, so the same request intent can later be matched when receiveResult
        // hands back the page's answer.
        Intent mark = shadowOf(detail).peekNextStartedActivityForResult().intent;
        Activity page = Phone.follow(detail);
        assertTrue(page instanceof RelationMarkActivity);
        WebView web = page.findViewById(R.id.ali_auth_webview);
        assertEquals(user.getRelationUrl(), shadowOf(web).getLastLoadedUrl());
        // A failed sub-resource load must not finish the authorization page.
        AppSupport.failResource(web, server.baseUrl() + "img/logo.png");   // a picture of the page: the page stays
        assertTrue(!page.isFinishing());
        // Fetches the callback URL that the relation URL redirects to; sending the web view there
        // makes the page finish with its result.
        String callback = AppSupport.fetchRedirect(user.getRelationUrl());
        AppSupport.redirect(web, callback);
        assertTrue(page.isFinishing());
        // Delivers the page's result code and intent to the detail, as onActivityResult would
        // receive them.
        shadowOf(detail).receiveResult(mark, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertTrue(Phone.waitFor(() -> "渠道授权成功".equals(ShadowToast.getTextOfLatestToast())));
        // The server now reports the relation info as 1.
        assertEquals("1", serverPost("user/relationInfo"));

        Activity again = Phone.open(mark);
        // The same callback with its code emptied: "code=abc&x=1" becomes "code=&x=1", because
        // [^&]* stops at the next ampersand.
        AppSupport.redirect(again.findViewById(R.id.ali_auth_webview), callback.replaceAll("code=[^&]*", "code="));
        shadowOf(detail).receiveResult(mark, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        assertEquals("渠道授权失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesAreKeptFromTheDetailListedFromTheMeTabOpenedAndDeleted() throws Exception {
        signIn(false);
        MainActivity main = AppSupport.openMain();
        GoodsDetailActivity detail = openDetail(main);
        // The favourite is stored in the collection_goods preference as comma-terminated ids, so
        // one goods gives "600105480,".
        press(detail, R.id.tv_collection);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(BOX + ",", SharedPrefs.get("collection_goods", ""));

        press(main, "我的");
        Phone.tap(main, "我的收藏");
        Activity favourites = Phone.follow(main);
        assertTrue(favourites instanceof CollectionActivity);
        assertTrue(Phone.waitFor(() -> shown(favourites, "收纳箱塑料大号带盖")));
        press(favourites, "收纳箱塑料大号带盖");
        Activity again = Phone.follow(favourites);
        assertEquals(BOX, again.getIntent().getStringExtra("itemId"));
        assertTrue(Phone.waitFor(() -> !text(again, R.id.tv_goods_price).isEmpty()));
        assertTrue(again.findViewById(R.id.tv_collection).isSelected());   // shown as a favourite

        // Advances the clock so the cancel tap is not dropped as too close to the previous tap.
        Phone.passTime(600);
        Phone.tap(favourites, "取消收藏");
        Phone.tap(favourites, "确定");
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // Removing the only id leaves an empty string, not a lone comma.
        assertEquals("", SharedPrefs.get("collection_goods", ""));
        assertTrue(!shown(favourites, "收纳箱塑料大号带盖"));

        // With no favourites left, opening the list shows the empty toast.
        Phone.tap(main, "我的收藏");
        Phone.follow(main);
        assertEquals("还没有收藏的商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingAFavouriteKeepsAnotherWhoseIdEndsWithItsId() throws Exception {
        signIn(false);
        // The first id is "1" followed by the box id, so it ends with the box id; deleting must
        // remove only the exact entry "600105480," and keep "1600105480,".
        SharedPrefs.put("collection_goods", "1" + BOX + "," + BOX + ",");
        MainActivity main = AppSupport.openMain();
        press(main, "我的");
        Phone.tap(main, "我的收藏");
        Activity favourites = Phone.follow(main);
        assertTrue(Phone.waitFor(() -> shown(favourites, "收纳箱塑料大号带盖")));
        Phone.passTime(600);
        Phone.tap(favourites, "取消收藏");
        Phone.tap(favourites, "确定");
        assertEquals("1" + BOX + ",", SharedPrefs.get("collection_goods", ""));
    }

    @Test
    public void shareAndBuyOnAGoodsTakenOffTheShelfGoOnWithoutItsInfo() throws Exception {
        signIn(true);
        // An id the server has no goods for, so the detail shows the off-shelf toast instead of
        // filling its fields.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("itemId", "600199999").putExtra("from", "").putExtra("shopId", "")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GoodsDetailActivity detail = (GoodsDetailActivity) Phone.open(intent);
        assertTrue(Phone.waitFor(() -> ShadowToast.showedToast("商品不存在或已下架")));
        press(detail, R.id.ll_share);   // the relation check answers yes; there is nothing to share
        Phone.run(300);
        // Clears earlier toasts so the wait below is satisfied only by a toast shown after buy.
        ShadowToast.reset();
        press(detail, R.id.ll_buy);
        assertTrue(Phone.waitFor(() -> ShadowToast.showedToast("商品不存在或已下架")));
    }

    @Test
    public void buyShareAndCollectAskAGuestToLogIn() {
        GoodsDetailActivity detail = openGoods(BOX);
        for (int id : new int[]{R.id.ll_buy, R.id.ll_share, R.id.tv_collection}) {
            press(detail, id);
            // Each of the three buttons starts LoginActivity; popping the intent keeps each pass
            // independent.
            assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }
        // A guest's collect press stores no id.
        assertEquals("", SharedPrefs.get("collection_goods", ""));
    }

    @Test
    public void withoutARelationEachBuyShowsTheRemindDialogAgain() throws Exception {
        signIn(false);
        GoodsDetailActivity detail = openGoods(BOX);
        // Two rounds show that declining once does not stop the dialog from appearing on the next
        // buy.
        for (int i = 0; i < 2; i++) {
            press(detail, R.id.ll_buy);
            assertTrue("try " + i, Phone.waitFor(() -> Phone.findText(Phone.top(detail), "暂不授权") != null));
            Phone.tap(detail, "暂不授权");
            // Declining the dialog starts no activity.
            assertEquals(null, shadowOf(detail).getNextStartedActivity());
        }
    }

    @Test
    public void enoughGoldOffersTheGoldDialogWhoseButtonsChooseTheWayToBuy() throws Exception {
        signIn(false);
        // The scarf carries a gold count of 2000, so buy first offers the gold dialog; choosing no
        // gold then still needs the relation, and the authorization dialog follows.
        GoodsDetailActivity detail = openGoods(SCARF);
        press(detail, R.id.ll_buy);
        Phone.tap(detail, "不用金币");
        assertTrue(Phone.waitFor(() -> Phone.findText(Phone.top(detail), "去授权") != null));
        Phone.tap(detail, "暂不授权");

        // Marks the relation directly on the server partway through, so the next buy skips
        // authorization.
        serverPost("user/userRelationMark", "topCode", "TBtest");
        press(detail, R.id.ll_buy);
        Phone.tap(detail, "使用金币");
        Intent buy = AppSupport.waitForStarted(detail);
        // Using gold adds gold=2000 to the buy link.
        assertTrue(buy.getDataString(), buy.getDataString().contains("itemId=" + SCARF) && buy.getDataString().contains("gold=2000"));
        assertEquals(1000, AppSupport.post(server, "user/getUserInfo").getGold_count());

        press(detail, R.id.ll_buy);
        Phone.tap(detail, "不用金币");
        buy = AppSupport.waitForStarted(detail);
        // Choosing not to use gold leaves the gold parameter out of the link.
        assertTrue(buy.getDataString(), buy.getDataString().contains("itemId=" + SCARF) && !buy.getDataString().contains("gold="));
    }

    // ---- helpers

    /** A signed-in user, with the Taobao relation already marked on the server when asked. */
    private UserInfo signIn(boolean relation) throws Exception {
        UserInfo user = AppSupport.signIn(server, "13900001201");
        if (relation) {
            // Posts topCode TBtest as the user's relation mark using the token just stored by
            // sign-in.
            serverPost("user/userRelationMark", "topCode", "TBtest");
        }
        return user;
    }

    /** A tap on the box in the home tab's goods list. */
    private static GoodsDetailActivity openDetail(MainActivity main) {
        // Waits for the home list to show the box before pressing it.
        assertTrue(Phone.waitFor(() -> Phone.findText(Phone.top(main), "收纳箱塑料大号带盖") != null));
        press(main, "收纳箱塑料大号带盖");
        GoodsDetailActivity detail = (GoodsDetailActivity) Phone.follow(main);
        assertEquals(BOX, detail.getIntent().getStringExtra("itemId"));
        // A non-empty price shows the detail answer has arrived and been bound.
        assertTrue(Phone.waitFor(() -> !text(detail, R.id.tv_goods_price).isEmpty()));
        Phone.run(300);
        // Pops started intents until none remain, so later getNextStartedActivity and
        // waitForStarted calls see only what the detail starts.
        while (shadowOf(detail).getNextStartedActivity() != null) {
            continue;   // what the main screen started before (its permission request)
        }
        return detail;
    }

    /** A goods detail opened with the extras a goods list's click gives it (GoodsDetailActivity.start). */
    private static GoodsDetailActivity openGoods(String itemId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("itemId", itemId).putExtra("from", "").putExtra("shopId", "")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GoodsDetailActivity detail = (GoodsDetailActivity) Phone.open(intent);
        // Returns only after the price is shown, so callers can press buttons on a bound screen.
        assertTrue(Phone.waitFor(() -> !text(detail, R.id.tv_goods_price).isEmpty()));
        Phone.run(300);
        return detail;
    }

    /** Posts to the stand-in with the user's token; returns the answer's data as text. */
    private String serverPost(String path, String... pairs) throws Exception {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        // The pairs alternate name and value; an odd count throws ArrayIndexOutOfBoundsException
        // at the last name.
        for (int i = 0; i < pairs.length; i += 2) {
            form.add(pairs[i], pairs[i + 1]);
        }
        // The token comes from SharedPrefs and is empty when nobody is signed in.
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .header("x-auth-token", (String) SharedPrefs.get("token", "")).post(form.build()).build();
        // try-with-resources closes the response body after it is read.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            // The outer answer's data field is itself a JSON string, so it is parsed a second time
            // and its own data returned as JSON text: a number 1 comes back as "1", while a string
            // keeps its quotes.
            String inner = new JsonParser().parse(response.body().string()).getAsJsonObject().get("data").getAsString();
            return new JsonParser().parse(inner).getAsJsonObject().get("data").toString();
        }
    }

    /** A finger on this text: the nearest view that takes clicks gets it (a list item, a tab). */
    private static void press(Activity activity, String text) {
        // Searches the top window's views, which can be a dialog, rather than only the activity's
        // content.
        View view = Phone.findText(Phone.top(activity), text);
        assertNotNull("nothing shows " + text + ": " + Phone.texts(Phone.top(activity)), view);
        // Climbs from the matched text to the first ancestor that has a click listener, so a label
        // inside a list row or tab triggers that row or tab.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs posted work for 100 ms so whatever the click starts has happened before the caller
        // checks.
        Phone.run(100);
    }

    /** A tap on this view, a while after the last one (the app drops taps closer than 500 ms). */
    private static void press(Activity activity, int id) {
        // The 600 ms step keeps every tap past the app's fast-tap window, including taps on
        // different buttons in one loop.
        Phone.passTime(600);
        activity.findViewById(id).performClick();
        Phone.run(100);
    }

    private static boolean shown(Activity activity, String text) {
        // Matches by substring, so a text counts as shown when it is part of a longer title.
        return Phone.texts(Phone.top(activity)).stream().anyMatch(t -> t.contains(text));
    }

    private static String text(Activity activity, int id) {
        // Expects the id to belong to a TextView; the text is returned as a plain String.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
