/*
 * Drives the partner-platform channel screens end to end under Robolectric, against a local
 * BackendServer that is started before each test and stopped after it. The first test signs in and
 * opens a channel from the home icon row. It then follows a keyword search into the search screen,
 * checks the sales and price orderings, and checks the detail launch of a single result. The
 * second test opens channels directly by platform number and checks paging, the empty-keyword
 * guard, the buy link through the auth web view, and a channel with no goods. The list helpers
 * come from HomeFeedTest, and the result check comes from SearchGoodsTest.
 */
package com.calronix.fanyong.home;

import static com.calronix.fanyong.home.HomeFeedTest.count;
import static com.calronix.fanyong.home.HomeFeedTest.data;
import static com.calronix.fanyong.home.HomeFeedTest.find;
import static com.calronix.fanyong.home.HomeFeedTest.tapItem;
import static com.calronix.fanyong.search.SearchGoodsTest.seesAResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.calronix.fanyong.AppSupport;
import com.calronix.fanyong.MainActivity;
import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.GoodsDetailActivity;
import com.calronix.fanyong.activity.PddAuthorActivity;
import com.calronix.fanyong.activity.PlatformEnterActivity;
import com.calronix.fanyong.activity.SearchPlatformActivity;
import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.fragment.HomePageZeroFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import runner.Phone;

/** The partner platform channels (Vipshop, Pinduoduo, ...) and their search. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

    /**
     * Replaced in every setUp; the sign-in and the expected buy URL both read it, so it must be
     * running before any screen is opened.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so that a later test in the same JVM does not keep an address whose server has
        // stopped.
        System.clearProperty("fanyong.server");
    }

    @Test
    public void theVipshopChannelListsSearchesAndSortsItsGoods() throws Exception {
        AppSupport.signIn(server, "13900002001");
        MainActivity main = AppSupport.openMain();
        RecyclerView icons = find(main, HomePageZeroFragment.class).getView().findViewById(R.id.rl_category_act);
        // Waits until the home icon row holds all five entries, because tapping earlier would hit
        // an adapter that is still empty.
        assertTrue(Phone.waitFor(() -> count(icons) == 5));
        tapItem(icons, 0);
        // follow returns the activity that main just started, so the channel is checked as a live
        // screen and not only as an intent.
        Activity channel = Phone.follow(main);
        assertTrue(channel instanceof PlatformEnterActivity);
        assertTrue(Phone.texts(channel.getWindow().getDecorView()).contains("唯品会"));
        RecyclerView all = channel.findViewById(R.id.rlv_goods);
        // The unfiltered first page of this channel holds ten goods.
        assertTrue(Phone.waitFor(() -> count(all) == 10));

        ((EditText) channel.findViewById(R.id.et_keywords)).setText("男");
        channel.findViewById(R.id.tv_platform_search).performClick();
        Activity search = Phone.follow(channel);
        assertTrue(search instanceof SearchPlatformActivity);
        RecyclerView found = search.findViewById(R.id.rlv_goods);
        // The keyword must narrow the list to more than one item but fewer than the ten unfiltered
        // goods, and seesAResult confirms that the screen switched to its results view.
        assertTrue(Phone.waitFor(() -> count(found) > 1 && count(found) < 10 && seesAResult(search)));
        search.findViewById(R.id.rl_sales).performClick();
        Phone.run(1000);
        List<GoodsBean> sorted = data(found);
        assertTrue(sorted.size() > 1);
        for (int i = 1; i < sorted.size(); i++) {
            // Each item's sales count must be at least the next one's, so the order is descending.
            // For example, 120, 80, 80, 5 passes and 80, 120 fails.
            assertTrue(Integer.parseInt(sorted.get(i - 1).getItemsale()) >= Integer.parseInt(sorted.get(i).getItemsale()));
        }
        // The size after the sales sort; the price sort must reorder these same items without
        // adding or dropping any.
        int shown = sorted.size();
        search.findViewById(R.id.rl_price).performClick();   // price, lowest first
        search.findViewById(R.id.rl_price).performClick();   // tapped again before that answer came: highest first
        // Only the final order is checked. If the lowest-first answer were applied after the
        // highest-first one, the descending check below would fail.
        Phone.run(1000);
        List<GoodsBean> byPrice = data(found);
        assertEquals(shown, byPrice.size());
        for (int i = 1; i < byPrice.size(); i++) {
            assertTrue(Double.parseDouble(byPrice.get(i - 1).getItemendprice()) >= Double.parseDouble(byPrice.get(i).getItemendprice()));
        }
        ((EditText) search.findViewById(R.id.scroll_hse)).setText("保温杯");
        search.findViewById(R.id.tv_cancel).performClick(); // reads "search" while text is typed
        // The new keyword matches exactly one item in the backend data, and that item's launch is
        // checked next.
        assertTrue(Phone.waitFor(() -> count(found) == 1 && seesAResult(search)));
        tapItem(found, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // GoodsDetailActivity receives the item through the itemId and platform extras; this
        // result carries platform 2.
        assertEquals("700202110", detail.getStringExtra("itemId"));
        assertEquals(2, detail.getIntExtra("platform", 0));
    }

    @Test
    public void eachPlatformHasItsChannelAndPinduoduoItemsGoThroughTheirBuyLink() {
        MainActivity main = AppSupport.openMain();
        // Starts the channel screen directly, with the platform extra choosing the channel, so the
        // home icons are skipped.
        Activity pdd = Phone.open(new Intent(main, PlatformEnterActivity.class).putExtra("platform", 4));
        assertTrue(Phone.texts(pdd.getWindow().getDecorView()).contains("拼多多"));
        RecyclerView goods = pdd.findViewById(R.id.rlv_goods);
        assertTrue(Phone.waitFor(() -> count(goods) == 10));
        ((BGARefreshLayout) pdd.findViewById(R.id.refreshLayout)).beginLoadingMore();
        assertEquals(pdd.getString(R.string.txt_goods_night_no_data), ShadowToast.getTextOfLatestToast());

        // Each call removes one queued intent. Emptying the queue here lets the peek below see
        // only what the search tap starts.
        while (shadowOf(pdd).getNextStartedActivity() != null) {
            continue; // what the screen started so far (the permission request)
        }
        pdd.findViewById(R.id.tv_platform_search).performClick();
        // With no keyword typed, the search tap only shows the reminder toast, and the following
        // assert shows that it starts nothing.
        assertEquals(pdd.getString(R.string.txt_platform_search_remind), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(pdd).peekNextStartedActivity());

        tapItem(goods, 0);
        // The buy link is fetched before the next screen is started, so the test waits for the
        // launch instead of reading it at once.
        assertTrue(Phone.waitFor(() -> shadowOf(pdd).peekNextStartedActivity() != null));
        Intent buy = shadowOf(pdd).getNextStartedActivity();
        assertEquals(PddAuthorActivity.class.getName(), buy.getComponent().getClassName());
        // The url extra is the server base followed by the buy path and the id of the first listed
        // item.
        assertEquals(server.baseUrl() + "buy/pdd?itemId=" + data(goods).get(0).getItemid(), buy.getStringExtra("url"));
        Activity auth = Phone.open(buy);
        WebView web = (WebView) ((ViewGroup) auth.findViewById(R.id.ali_auth_webview)).getChildAt(0);
        AppSupport.failResource(web, server.baseUrl() + "img/logo.png");   // a picture of the page opens nothing
        // A failed image load inside the page must not launch any activity.
        assertNull(shadowOf(auth).getNextStartedActivity());
        // the link to the Pinduoduo app: the login page is loaded with its query, the link itself is not
        assertTrue(AppSupport.redirect(web, "pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?goods_id=1"));
        // The loaded URL doubles as the assertion message, so a failure prints what was actually
        // loaded.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("duo_coupon_landing.html?goods_id=1&refer_page_name=duo_coupon_landing"));

        Activity jd = Phone.open(new Intent(main, PlatformEnterActivity.class).putExtra("platform", 3));
        assertTrue(Phone.texts(jd.getWindow().getDecorView()).contains("京东"));
        // After half a second of looper time, the platform 3 channel still shows no goods.
        Phone.run(500);
        assertEquals(0, count(jd.findViewById(R.id.rlv_goods)));
    }
}
