/*
 * Drives the gift tab of MainActivity under Robolectric against a local BackendServer that setUp
 * starts fresh for each test. Each test opens the main screen, switches to the gift tab with
 * openGiftTab, then polls with Phone.waitFor until the server's answers have filled the views.
 * Taps go through press, and the outcome is read either as the next started activity's intent or
 * as the data of a list's BaseQuickAdapter. The list helpers cast every item to GoodBeanGift, so
 * they only fit gift lists.
 */
package com.calronix.fanyong.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.calronix.fanyong.AppSupport;
import com.calronix.fanyong.MainActivity;
import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.GiftCategoryMoreActivity;
import com.calronix.fanyong.activity.GoodsDetailActivity;
import com.calronix.fanyong.activity.LoginActivity;
import com.calronix.fanyong.activity.SearchGiftFilterActivity;
import com.calronix.fanyong.activity.SearchGiftFilterResultActivity;
import com.calronix.fanyong.bean.GiftGoodRank;
import com.calronix.fanyong.bean.GoodBeanGift;
import com.calronix.fanyong.fragment.GiftFragment;
import com.calronix.fanyong.util.SharedPrefs;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import runner.Phone;

/** The gift tab, gift search, gift results and more gift categories, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    /**
     * Held so tearDown can stop the same server that setUp started.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared after each test so the property set for this server does not carry into the next
        // test run in the same JVM.
        System.clearProperty("fanyong.server");
    }

    @Test
    public void theGiftTabShowsTheConfigAndEachCategoryTabsGiftsAndAGridCellOpensItsResults() {
        MainActivity main = AppSupport.openMain();
        View gift = openGiftTab(main);
        // The three texts come from the server's gift answers, so their presence shows that the
        // tab's first requests have been answered and bound.
        assertTrue(Phone.waitFor(() -> Phone.findText(gift, "送女友") != null && Phone.findText(gift, "查看更多") != null
                && Phone.findText(gift, "口红") != null));
        // first searches depth-first, so this works whether the banner id sits on the ViewPager
        // itself or on a layout wrapped around it; 2 is the number of banner entries the server
        // gives.
        ViewPager banner = first(gift.findViewById(R.id.gift_fragment_banner), ViewPager.class);
        assertEquals(2, banner.getAdapter().getCount());
        assertTrue(Phone.waitFor(() -> gifts(shownList(gift)).contains("丝绒口红")));
        // Moves the clock 3 s on before the hint is read, so that any work the tab posts with a
        // delay has already run.
        Phone.passTime(3000);
        assertEquals("口红", ((TextView) gift.findViewById(R.id.scroll_hse)).getHint().toString());

        press(Phone.findText(gift, "送长辈"));
        // Checking that the old tab's item is gone proves the shown list was replaced by the new
        // tab's goods and not appended to.
        assertTrue(Phone.waitFor(() -> gifts(shownList(gift)).contains("真丝围巾") && !gifts(shownList(gift)).contains("丝绒口红")));

        press(Phone.findText(gift, "手表"));
        // Phone.follow gives the activity that the grid cell's click started.
        Activity results = Phone.follow(main);
        assertTrue(results instanceof SearchGiftFilterResultActivity);
        assertTrue(Phone.texts(results.getWindow().getDecorView()).contains("手表"));
        // The exact list shows the results hold only the one matching gift; seesAGift also
        // requires it to be drawn on screen.
        assertTrue(Phone.waitFor(() -> gifts(results.findViewById(R.id.rlv_goods)).equals(Arrays.asList("石英手表"))
                && seesAGift(results)));
        // Lets the rows lay out; without this, findViewHolderForAdapterPosition(0) can return
        // null.
        Phone.run(200);
        press(((RecyclerView) results.findViewById(R.id.rlv_goods)).findViewHolderForAdapterPosition(0).itemView);
        Intent detail = shadowOf(results).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("600102740", detail.getStringExtra("itemId"));
    }

    @Test
    public void aBannerSendsAGuestToLoginOnlyAndOpensItsGiftsForAUser() throws Exception {
        MainActivity main = AppSupport.openMain();
        View gift = openGiftTab(main);
        assertTrue(Phone.waitFor(() -> Phone.findText(gift, "送女友") != null));
        ViewPager banner = first(gift.findViewById(R.id.gift_fragment_banner), ViewPager.class);
        // The empty body is deliberate: each loop test takes one queued start, so the loop ends
        // with the queue empty and the banner's start is the next one read.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the start asked for (permissions) is not this test's
        }
        press(banner.getChildAt(0));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Null here proves that a guest gets the login screen and nothing else, such as the
        // results screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        AppSupport.signIn(server, "13900000011");
        // The same banner child pressed again, now while signed in, must open the results with the
        // banner's title.
        press(banner.getChildAt(0));
        Intent results = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchGiftFilterResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("情人节礼物", results.getStringExtra("goodTitle"));
    }

    @Test
    public void giftSearchShowsOnlyTheNewWordsGiftsAndKeepsItsOwnHistory() {
        MainActivity main = AppSupport.openMain();
        View gift = openGiftTab(main);
        assertTrue(Phone.waitFor(() -> Phone.findText(gift, "送女友") != null));
        // The box is clicked directly because press would climb to the nearest clickable ancestor,
        // which is the box itself anyway.
        gift.findViewById(R.id.scroll_hse).performClick();
        Activity search = Phone.follow(main);
        assertTrue(search instanceof SearchGiftFilterActivity);
        Phone.run(200);

        // Phone.tap finds the hot word by its text and taps it; the two expected titles are
        // checked in the server's order.
        Phone.tap(search, "保温杯");
        assertTrue(Phone.waitFor(() -> gifts(search.findViewById(R.id.rlv_goods)).equals(Arrays.asList("儿童保温杯", "保温杯"))
                && seesAGift(search)));
        EditText box = search.findViewById(R.id.scroll_hse);
        box.setText("钱包");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Phone.waitFor(() -> gifts(search.findViewById(R.id.rlv_goods)).equals(Arrays.asList("真皮钱包"))
                && seesAGift(search)));

        // The gift history is stored as a JSON array with the newest word first: "钱包" was searched
        // after "保温杯".
        assertEquals("[\"钱包\",\"保温杯\"]", SharedPrefs.get("gift_search_record", ""));
        // The goods search history key stays empty, showing that gift searches keep a record apart
        // from it.
        assertEquals("", SharedPrefs.get("search_record", ""));
        // Focusing the box and running 100 ms brings the history tags back before one of them is
        // tapped.
        box.requestFocus();
        Phone.run(100);
        press(Phone.findText(search.findViewById(R.id.fl_history), "钱包")); // the history tag, not the box that holds the word
        assertTrue(Phone.waitFor(() -> gifts(search.findViewById(R.id.rlv_goods)).equals(Arrays.asList("真皮钱包"))
                && seesAGift(search)));
    }

    @Test
    public void moreCategoriesArePagedRefreshReloadsThemAndAColumnOpensItsGifts() {
        MainActivity main = AppSupport.openMain();
        View gift = openGiftTab(main);
        assertTrue(Phone.waitFor(() -> Phone.findText(gift, "查看更多") != null));
        press(Phone.findText(gift, "查看更多"));
        Activity more = Phone.follow(main);
        assertTrue(more instanceof GiftCategoryMoreActivity);
        RecyclerView columns = more.findViewById(R.id.rlv_goods);
        // 20 is the size of the first page of categories.
        assertTrue(Phone.waitFor(() -> columns.getAdapter().getItemCount() == 20));
        // Scrolling far past the end triggers loading more; 25 means the second page added 5.
        columns.scrollBy(0, 100000);
        assertTrue(Phone.waitFor(() -> columns.getAdapter().getItemCount() == 25));
        BGARefreshLayout refresh = more.findViewById(R.id.refreshLayout);
        refresh.beginLoadingMore();   // at the end again: that page was the last
        // The last child of the refresh layout must stay GONE after the load-more call, since no
        // further page exists.
        assertEquals(View.GONE, refresh.getChildAt(refresh.getChildCount() - 1).getVisibility());

        ((BGARefreshLayout) more.findViewById(R.id.refreshLayout)).beginRefreshing();
        // A refresh drops the loaded pages and shows only the first page again, 20 rather than 45.
        assertTrue(Phone.waitFor(() -> columns.getAdapter().getItemCount() == 20));

        // The list is scrolled back and laid out so that the holder at position 0 exists to be
        // pressed.
        columns.scrollToPosition(0);
        Phone.run(200);
        press(columns.findViewHolderForAdapterPosition(0).itemView);
        Intent results = shadowOf(more).getNextStartedActivity();
        assertEquals(SearchGiftFilterResultActivity.class.getName(), results.getComponent().getClassName());
        // The expected title is read from the adapter's first item, so the check holds whatever
        // the server names that column.
        String title = ((GiftGoodRank) ((BaseQuickAdapter<?, ?>) columns.getAdapter()).getData().get(0)).getTitle();
        assertEquals(title, results.getStringExtra("goodTitle"));
    }

    @Test
    public void aCategoryListEndsItsRefreshAndItsLastLoadMoreAndNoRecommendedTabsShowNoList() {
        MainActivity main = AppSupport.openMain();
        View gift = openGiftTab(main);
        assertTrue(Phone.waitFor(() -> gifts(shownList(gift)).contains("丝绒口红")));
        // The cast assumes the list's direct parent is the tab's BGARefreshLayout; a different
        // layout would fail here with a ClassCastException.
        BGARefreshLayout refresh = (BGARefreshLayout) shownList(gift).getParent();
        refresh.beginRefreshing();
        // Each poll advances the clock 100 ms, so the header can fold away between checks.
        assertTrue(Phone.waitFor(() -> {
            Phone.passTime(100);   // the header folds away once the answer came
            return Phone.findText(refresh, "正在刷新...") == null;
        }));
        refresh.beginLoadingMore();   // the tab's one page was its last
        // As in the categories test, the layout's last child stays GONE once the load-more call
        // finds no further page.
        assertEquals(View.GONE, refresh.getChildAt(refresh.getChildCount() - 1).getVisibility());

        // The loop keeps the last GiftFragment found; if there is none, tab stays null and the
        // next call throws.
        GiftFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof GiftFragment ? (GiftFragment) f : tab;
        }
        tab.showRecommendMenus(new ArrayList<>());   // what the menus' answer hands on when it has no tabs
        // With an empty menu list the pager's adapter must report zero pages.
        assertEquals(0, ((ViewPager) gift.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    /** Taps the bottom tab 礼物圈; the gift fragment's view. */
    private static View openGiftTab(MainActivity main) {
        press(Phone.findText(main.getWindow().getDecorView(), "礼物圈"));
        // Returns the view of the first GiftFragment in the manager's list; other fragments in
        // that list are skipped.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GiftFragment) {
                return f.getView();
            }
        }
        // Reached only if no GiftFragment was added after the tab was tapped.
        throw new AssertionError("no gift tab");
    }

    /** A finger on the view: the nearest clickable view around it takes the click. */
    static void press(View view) {
        // Climbs parents until one is clickable; some ancestor inside the view tree must be
        // clickable, or the cast fails once the walk leaves the views.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Gives the click's posted work 100 ms to run before the caller checks its result.
        Phone.run(100);
    }

    /** The goods list of the category tab on show. */
    private static RecyclerView shownList(View gift) {
        ViewPager pager = gift.findViewById(R.id.view_pager);
        // The page is the fragment the adapter gives for the current index; its view is null
        // before that fragment has been created.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        // A null here is read by gifts as an empty list, so callers can poll before the page
        // exists.
        return page == null ? null : (RecyclerView) page.findViewById(R.id.rlv_goods);
    }

    /** Whether the user sees a gift's title and price on the screen, not only the list holding them. */
    private static boolean seesAGift(Activity screen) {
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.rlv_goods)).getAdapter()).getData()) {
            // The empty string before the price turns the price into text whatever its type, so it
            // can be matched against what the screen shows.
            if (Phone.sees(screen, ((GoodBeanGift) o).getItemshorttitle()) && Phone.sees(screen, "" + ((GoodBeanGift) o).getItemendprice())) {
                return true;
            }
        }
        return false;
    }

    /** The short titles of the gifts a list holds. */
    private static List<String> gifts(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // A null list yields an empty list of titles rather than an exception, which keeps polling
        // lambdas simple.
        if (list != null) {
            for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                titles.add(((GoodBeanGift) o).getItemshorttitle());
            }
        }
        return titles;
    }

    /**
     * Returns the root itself if it matches, otherwise the first match in a depth-first walk of
     * the children, or null.
     */
    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
