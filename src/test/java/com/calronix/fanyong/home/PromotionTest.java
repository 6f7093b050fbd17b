/*
 * Checks where each kind of home-tab promotion leads: the banner pages, the category icons and the
 * material cards. Each test runs under Robolectric against a BackendServer that is started before
 * it and stopped after it. The first test signs in and follows a multi-goods banner into its goods
 * list and on to a detail screen. The second starts signed out and shows that a guest is sent to
 * login. It then signs in and taps banner pages 1 to 3, an icon and a material card, checking the
 * target and the extras of each started intent. The helpers tapBanner, next and install serve
 * those checks, and tapBanner is package-visible so other home tests can use it.
 */
package com.calronix.fanyong.home;

import static com.calronix.fanyong.home.HomeFeedTest.count;
import static com.calronix.fanyong.home.HomeFeedTest.data;
import static com.calronix.fanyong.home.HomeFeedTest.find;
import static com.calronix.fanyong.home.HomeFeedTest.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calronix.fanyong.AppSupport;
import com.calronix.fanyong.MainActivity;
import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.ActivityGoodsActivity;
import com.calronix.fanyong.activity.FanYongWebViewActivity;
import com.calronix.fanyong.activity.GoodsDetailActivity;
import com.calronix.fanyong.activity.LoginActivity;
import com.calronix.fanyong.activity.PddAuthorActivity;
import com.calronix.fanyong.activity.PlatformEnterActivity;
import com.calronix.fanyong.fragment.HomePageZeroFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import runner.Phone;

/** Promotions on the home tab (banner, icon, material card), each kind opened as HomePresenter decides. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    /**
     * Replaced in every setUp; the banner tests compare started URLs against its baseUrl.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so that a later test does not reach a server that has already stopped.
        System.clearProperty("fanyong.server");
    }

    @Test
    public void aMultiGoodsBannerOpensItsGoodsList() throws Exception {
        AppSupport.signIn(server, "13900001001");
        MainActivity main = AppSupport.openMain();
        View page = find(main, HomePageZeroFragment.class).getView();
        // In the signed-in data, banner page 0 is the multi-goods promotion.
        tapBanner(page, 0);
        Activity list = Phone.follow(main);
        assertTrue(list instanceof ActivityGoodsActivity);
        RecyclerView goods = list.findViewById(R.id.rlv_goods);
        assertTrue(Phone.waitFor(() -> count(goods) > 0));
        // The list screen shows the promotion's title once it has loaded.
        assertTrue(Phone.texts(list.getWindow().getDecorView()).contains("夏日清凉节"));
        tapItem(goods, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the id of the first listed goods, read from the list's own
        // data.
        assertEquals(data(goods).get(0).getItemid(), detail.getStringExtra("itemId"));
    }

    @Test
    public void eachPromotionKindOpensWhereItsPlatformAndTypeSay() throws Exception {
        MainActivity main = AppSupport.openMain();
        View page = find(main, HomePageZeroFragment.class).getView();
        RecyclerView icons = page.findViewById(R.id.rl_category_act);
        RecyclerView materials = page.findViewById(R.id.rl_material);
        // Both rows must be loaded before any tap, and the counts match the backend data.
        assertTrue(Phone.waitFor(() -> count(icons) == 5 && count(materials) == 2));

        tapItem(icons, 0);
        // While signed out, the first icon opens login instead of its channel.
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        // The sign-in happens after the home page is already showing, so the banner taps below go
        // through only if the session is read at tap time.
        AppSupport.signIn(server, "13900001002");
        tapBanner(page, 1); // Taobao single item: its URL opened through the Baichuan trade
        // The waitFor result is not checked here; next throws when nothing was started, and that
        // becomes the failure.
        Phone.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent trade = next(main);
        assertEquals(Intent.ACTION_VIEW, trade.getAction());
        // A single-item banner starts a view intent whose data is the activity's buy URL on the
        // server.
        assertEquals(server.baseUrl() + "buy/activity?activityId=act_coupon", trade.getDataString());

        tapBanner(page, 2); // web page
        Intent web = next(main);
        assertEquals(FanYongWebViewActivity.class.getName(), web.getComponent().getClassName());
        // mUrl carries the page address that the web screen opens.
        assertEquals(server.baseUrl() + "site/Promo.html", web.getStringExtra("mUrl"));

        tapBanner(page, 3); // Pinduoduo activity, no PDD app nor WeChat: the H5 page
        Phone.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent pdd = next(main);
        assertEquals(PddAuthorActivity.class.getName(), pdd.getComponent().getClassName());
        assertEquals(server.baseUrl() + "buy/activity?activityId=pdd_act_1", pdd.getStringExtra("url"));
        // The loading dialog shown while the link was fetched must be closed once the screen has
        // started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // its loading ended
        // With a package of that name installed, the same banner takes the app path on the next
        // tap.
        install("com.xunmeng.pinduoduo");
        tapBanner(page, 3);
        Phone.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Now the intent's data uses the app's own URI scheme instead of opening
        // PddAuthorActivity.
        assertTrue(next(main).getDataString().startsWith("pinduoduo://"));

        tapItem(icons, 1); // another platform's channel
        Intent channel = next(main);
        assertEquals(PlatformEnterActivity.class.getName(), channel.getComponent().getClassName());
        // Icon 1 opens the channel for platform 4.
        assertEquals(4, channel.getIntExtra("platform", 0));

        tapItem(materials, 1); // a material card: its own goods
        Intent material = next(main);
        assertEquals(ActivityGoodsActivity.class.getName(), material.getComponent().getClassName());
        // A material card passes its own title to the goods list screen.
        assertEquals("品质好物", material.getStringExtra("title"));
        Activity list = Phone.open(material);
        RecyclerView goods = list.findViewById(R.id.rlv_goods);
        // The card's own goods list holds six items.
        assertTrue(Phone.waitFor(() -> count(goods) == 6));
    }

    /**
     * Takes the next started intent off the queue and fails at once when there is none, so each
     * check uses up exactly one launch.
     */
    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing started");
        }
        return intent;
    }

    /**
     * Registers an installed package with only its names set, which is enough for lookups by
     * package name.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Swipes the home banner to this picture and taps it. */
    static void tapBanner(View page, int position) {
        // The banner view holds its ViewPager as its first child.
        ViewPager pager = (ViewPager) ((ViewGroup) page.findViewById(R.id.home_fragment_banner)).getChildAt(0);
        // Waits until the adapter has at least position + 1 pages, so setCurrentItem cannot be
        // clamped to an earlier page.
        assertTrue(Phone.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > position));
        // Jumps without animation so that the scroll settles within the 100 ms run that follows.
        pager.setCurrentItem(position, false);
        Phone.run(100);
        // A width of zero would put every page's left edge at zero, so the first child would match
        // any position.
        assertTrue(pager.getWidth() > 0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The page on screen is the child whose left edge equals the pager's scroll. For
            // example, with a width of 1080 and position 2, the scroll is 2160 and the child laid
            // out at 2160 is tapped.
            if (child.getLeft() == pager.getScrollX()) {
                child.performClick();
                Phone.run(100);
                return;
            }
        }
        // Reached when no laid-out child sits at the current scroll, for example when the page was
        // never created.
        throw new AssertionError("banner " + position + " is not shown");
    }
}
