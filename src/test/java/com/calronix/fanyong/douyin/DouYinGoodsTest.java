/*
 * Drives the Douyin video-goods tab of MainActivity through Robolectric against a BackendServer
 * that is started for each test and stopped afterwards. End-to-end tests sign a user in with
 * AppSupport and open the tab through openTab, which waits for the first three cards and drains
 * queued activity starts. They then reach cards by adapter position with card() and switch tabs
 * with press(). Other tests exercise pieces directly: GoodsPresenter's old-rebate text, per-row
 * playback in DouYinGoodsVideoAdapter, and two DouYinGoodsVideoFragment pages placed side by side.
 * markRelation reads the token that signIn stored, so it must run after signIn.
 */
package com.calronix.fanyong.douyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.calronix.fanyong.AppSupport;
import com.calronix.fanyong.MainActivity;
import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.GoodsShareActivity;
import com.calronix.fanyong.activity.RelationMarkActivity;
import com.calronix.fanyong.adapter.DouYinGoodsVideoAdapter;
import com.calronix.fanyong.bean.DouYinGoodsBean;
import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.fragment.DouYinGoodsVideoFragment;
import com.calronix.fanyong.presenter.GoodsPresenter;
import com.calronix.fanyong.util.SharedPrefs;
import com.calronix.fanyong.view.parise.PraiseView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.jzvd.Jzvd;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import runner.Phone;

/** The Douyin video goods tab (tab 3 "抖货") against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DouYinGoodsTest {

    // the stand-in's Douyin goods of category 0 and the first of category 1
    private static final String TSHIRT = "600100411";
    /**
     * TSHIRT is checked in the buy URL, the stored like list and the share command, while SHIRT
     * only feeds the second row of the adapter test.
     */
    private static final String SHIRT = "600101096";

    /**
     * A new server is started for each test, so the accounts, likes and relations from one test
     * never reach the next.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing fanyong.server after stopping the server leaves no setting behind for the next
        // test or test class.
        System.clearProperty("fanyong.server");
    }

    @Test
    public void theTabShowsVideoGoodsKeepsALikeBuysAndShares() throws Exception {
        // Each test signs up its own phone number, so no account is shared between tests.
        AppSupport.signIn(server, "13900001601");
        // The relation is marked before the tab opens, so buying goes straight to a trade intent
        // instead of the authorization dialogs seen in the third test.
        markRelation();
        MainActivity main = openTab();
        View card = card(main, 0);
        assertTrue(Phone.texts(card).contains("开箱实测：纯棉T恤女"));
        // The first card's player is the one registered as Jzvd.CURRENT_JZVD, which shows that the
        // first video is started without a tap.
        assertSame(card.findViewById(R.id.video_view), Jzvd.CURRENT_JZVD);

        PraiseView like = card.findViewById(R.id.pv_like);
        like.performClick();
        assertEquals("已点赞", ShadowToast.getTextOfLatestToast());
        assertTrue(like.isChecked());
        // Liked ids are kept in SharedPrefs as a list in which every id ends with a comma, so a
        // single like gives "600100411,".
        assertEquals(TSHIRT + ",", SharedPrefs.get("collection_goods", ""));

        card.findViewById(R.id.rl_good_view).performClick();
        Intent trade = AppSupport.waitForStarted(main);
        assertEquals(Intent.ACTION_VIEW, trade.getAction());
        // The trade intent is an ACTION_VIEW on the server's buy/taobao path, with the liked
        // item's id as itemId.
        assertEquals(server.baseUrl() + "buy/taobao?itemId=" + TSHIRT, trade.getDataString());

        card.findViewById(R.id.pv_share).performClick();
        Intent share = AppSupport.waitForStarted(main);
        // Phone.open launches the captured intent, so the share screen and its command text can be
        // read.
        Activity shareScreen = Phone.open(share);
        assertTrue(shareScreen instanceof GoodsShareActivity);
        // The share command wraps the item id as ￥FY<id>￥, followed by a space and the goods
        // title.
        assertEquals("￥FY" + TSHIRT + "￥ 纯棉短袖T恤女宽松百搭",
                ((TextView) shareScreen.findViewById(R.id.tv_share_command)).getText().toString());

        // Leaving the tab releases the player, and coming back must still show the like, so the
        // checked state survives the round trip.
        press(main, "首页");
        assertNull(Jzvd.CURRENT_JZVD);   // the preparing player is let go with the tab
        press(main, "抖货");
        assertTrue(like.isChecked());
    }

    @Test
    public void loadingMoreAfterTheLastPageOfACategoryMovesOnToTheNext() throws Exception {
        AppSupport.signIn(server, "13900001602");
        MainActivity main = openTab();
        RecyclerView list = main.findViewById(R.id.rlv_dou_goods);
        // A large scroll reaches the end of the list and triggers load-more. Category 0 has three
        // goods, so a count of 6 means category 1's first page was appended, and position 3 holds
        // its first good.
        list.scrollBy(0, 100000);
        assertTrue(Phone.waitFor(() -> list.getAdapter().getItemCount() == 6));
        assertTrue(Phone.texts(card(main, 3)).contains("一分钟看懂：免烫衬衫"));
    }

    @Test
    public void withoutARelationEveryBuyAsksUntilItIsMarkedThroughTheTaobaoPage() throws Exception {
        UserInfo user = AppSupport.signIn(server, "13900001603");
        MainActivity main = openTab();
        View card = card(main, 0);
        card.findViewById(R.id.rl_good_view).performClick();
        // Without a relation, the first buy asks with a dialog offering "暂不授权". After declining,
        // the next buy asks again with "去授权", and no activity is started.
        assertTrue(Phone.waitFor(() -> Phone.findText(Phone.top(main), "暂不授权") != null));
        Phone.tap(main, "暂不授权");
        card.findViewById(R.id.rl_good_view).performClick();
        assertTrue(Phone.waitFor(() -> Phone.findText(Phone.top(main), "去授权") != null));
        assertNull(shadowOf(main).peekNextStartedActivity());
        Phone.tap(main, "去授权");

        // The request is peeked before Phone.follow, so its intent is still at hand to pair with
        // the page's result below.
        Intent mark = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity page = Phone.follow(main);
        assertTrue(page instanceof RelationMarkActivity);
        WebView web = page.findViewById(R.id.ali_auth_webview);
        // The relation URL is fetched for its redirect, and loading that redirect in the page's
        // WebView marks the relation and lets the page set its result.
        AppSupport.redirect(web, AppSupport.fetchRedirect(user.getRelationUrl()));
        // Robolectric does not return results on its own, so the page's result code and intent are
        // handed back to main for the request made above.
        shadowOf(main).receiveResult(mark, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertTrue(Phone.waitFor(() -> "渠道授权成功".equals(ShadowToast.getTextOfLatestToast())));

        card.findViewById(R.id.rl_good_view).performClick();
        assertEquals(Intent.ACTION_VIEW, AppSupport.waitForStarted(main).getAction());
    }

    @Test
    public void aGoodWithoutItsOldRebateTakesItFromTheOldRate() {
        GoodsBean goods = new GoodsBean();
        goods.setItemendprice("50.00");
        goods.setOldTkrates(20);
        // With no old rebate set, the text is computed from the price and the old rate: 50.00 ×
        // 20% = 10.00, shown with two decimals. The presenter gets a null view because only this
        // calculation is used.
        assertEquals("10.00", new GoodsPresenter(null, RuntimeEnvironment.getApplication()).getOldTkMoneyText(goods));
    }

    @Test
    public void eachVideoRowPlaysItsOwnVideoFromItsOwnPosition() {   // the video pager's rows (DouYinGoodsVideoAdapter)
        Activity activity = Robolectric.setupActivity(Activity.class);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connectivity shadow reports a connected Wi-Fi network before any row is bound.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        List<DouYinGoodsBean> goods = new ArrayList<>();
        for (String id : new String[] {TSHIRT, SHIRT}) {
            // Gson's lenient parsing accepts unquoted keys and single-quoted values here. Each row
            // gets its own video URL, so the two players have different sources.
            goods.add(new Gson().fromJson("{itemid:" + id + ",itemendprice:'39',tkrates:'10',dy_video_url:'http://127.0.0.1/" + id + ".mp4'}", DouYinGoodsBean.class));
        }
        DouYinGoodsVideoAdapter adapter = new DouYinGoodsVideoAdapter(activity, goods);
        BaseViewHolder first = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        BaseViewHolder second = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(first, 0);
        adapter.onBindViewHolder(second, 1);   // the next row is bound before the first video is ready
        VideoView firstVideo = first.getView(R.id.video_view);
        VideoView secondVideo = second.getView(R.id.video_view);
        // The shadow players are given durations of 30000 and 20000 ms, so seeking the first to
        // 25000 is within range.
        shadowOf(firstVideo).setDuration(30000);
        shadowOf(secondVideo).setDuration(20000);

        // Calling the captured prepared listener makes the first video ready. Only its own player
        // starts, even though the second row was already bound.
        shadowOf(firstVideo).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue(firstVideo.isPlaying());
        assertFalse(secondVideo.isPlaying());
        firstVideo.seekTo(25000);
        // The first video is seeked to 25000 and paused before the second is prepared. The second
        // must still start at 0 and hide its thumbnail, so no position carries over between rows.
        adapter.pause();
        shadowOf(secondVideo).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue(secondVideo.isPlaying());
        assertEquals(0, secondVideo.getCurrentPosition());
        assertEquals(View.GONE, second.getView(R.id.img_thumbImageView).getVisibility());
    }

    @Test
    public void videoPagesOfAPagerPlayOnlyTheShownOneAndEndLoadingMoreWithoutMore() {
        MainActivity main = AppSupport.openMain();
        DouYinGoodsVideoFragment shown = DouYinGoodsVideoFragment.newInstance();
        DouYinGoodsVideoFragment beside = DouYinGoodsVideoFragment.newInstance();
        shown.setUserVisibleHint(true);    // a pager marks its first page shown before it has views
        beside.setUserVisibleHint(false);
        // commitNow makes both fragments create their views at once, so their lists can be read on
        // the next lines.
        main.getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, beside).add(R.id.fragment_container, shown).commitNow();
        RecyclerView list = shown.getView().findViewById(R.id.rlv_dou_goods);
        RecyclerView besideList = beside.getView().findViewById(R.id.rlv_dou_goods);
        assertTrue(Phone.waitFor(() -> list.getChildCount() > 0 && besideList.getChildCount() > 0));
        // Only the page marked as shown plays its first video; the page beside it stays silent.
        assertTrue(((VideoView) list.getChildAt(0).findViewById(R.id.video_view)).isPlaying());
        assertFalse(((VideoView) besideList.getChildAt(0).findViewById(R.id.video_view)).isPlaying());

        BGARefreshLayout refresh = shown.getView().findViewById(R.id.bg_refresh);
        refresh.beginLoadingMore();   // the first page of category 0 is its last
        Phone.run(100);
        // The refresh layout's last child is its load-more footer. It is hidden once loading more
        // finds no further goods.
        assertEquals(View.GONE, refresh.getChildAt(refresh.getChildCount() - 1).getVisibility());
    }

    // ---- helpers

    /** The main screen with the Douyin tab tapped and its first page of cards shown. */
    private static MainActivity openTab() {
        MainActivity main = AppSupport.openMain();
        press(main, "抖货");
        RecyclerView list = main.findViewById(R.id.rlv_dou_goods);
        // Category 0 has three goods, so a count of 3 means the first page is in.
        assertTrue(Phone.waitFor(() -> list.getAdapter().getItemCount() == 3));
        // Each call pops one queued start, so the empty loop drains all of them before the test
        // looks for its own starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start's permission requests are not part of this tab
        }
        return main;
    }

    /** A finger on this text: the nearest view that takes clicks gets it (a tab). */
    private static void press(Activity activity, String text) {
        View view = Phone.findText(Phone.top(activity), text);
        // The text usually sits in a tab item whose container holds the click listener, so the
        // loop climbs parents until it reaches a view with a listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Running queued work for 100 ms lets the tab switch and its fragment changes finish
        // before the caller checks.
        Phone.run(100);
    }

    private static View card(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.rlv_dou_goods);
        list.scrollToPosition(position);
        Phone.passTime(100);   // a frame: the list lays out
        // The holder exists only after the scroll and one layout frame. The assertion names the
        // position when it is still missing.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertFalse("card " + position + " not shown", holder == null);
        return holder.itemView;
    }

    /** The Taobao relation of the signed-in user, marked on the stand-in directly. */
    private void markRelation() throws Exception {
        // The relation is posted to user/userRelationMark with the topCode form field, under the
        // stored x-auth-token, and the response is closed unread.
        okhttp3.RequestBody form = new okhttp3.FormBody.Builder().add("topCode", "TBtest").build();
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "user/userRelationMark")
                .header("x-auth-token", (String) SharedPrefs.get("token", "")).post(form).build()).execute().close();
    }

}
