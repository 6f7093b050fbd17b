/*
 * Exercises the goods search screen that the home fragment's search box opens, under Robolectric
 * against a local BackendServer started for each test. openSearch reaches the screen, searchFor
 * types a word and presses the keyboard's search key, and the tests then poll the result list's
 * BaseQuickAdapter data, read as GoodsBean, until it matches. seesAResult additionally requires a
 * result's title and price to be drawn on screen. Sort tabs, the filter popup, paging and the
 * search history kept under the "search_record" key are each checked through the same helpers.
 */
package com.calronix.fanyong.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.calronix.fanyong.AppSupport;
import com.calronix.fanyong.MainActivity;
import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.GoodsDetailActivity;
import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.fragment.HomeFragment;
import com.calronix.fanyong.util.SharedPrefs;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import runner.Phone;

/** Search goods by keyword, from the home search box, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchGoodsTest {

    private BackendServer server;

    @Before
    public void setUp() {
        // Each test gets its own server, stopped in tearDown.
        server = AppSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the property so it does not carry into the next test in the same JVM.
        System.clearProperty("fanyong.server");
    }

    @Test
    public void theHomeSearchBoxShowsHotWordsSuggestsAndSearchesTheLastSuggestionThenOpensAResult() {
        Activity search = openSearch();
        // The hot word is shown as soon as the screen opens, before anything is typed.
        assertTrue(Phone.texts(search.getWindow().getDecorView()).contains("连衣裙"));

        ((EditText) search.findViewById(R.id.scroll_hse)).setText("连衣");
        RecyclerView words = search.findViewById(R.id.rlv_words);
        // Both counts are polled so that the rows are laid out as well as bound; otherwise the
        // holder looked up below could be null.
        assertTrue(Phone.waitFor(() -> words.getAdapter().getItemCount() > 2 && words.getChildCount() > 2));
        List<?> suggested = ((BaseQuickAdapter<?, ?>) words.getAdapter()).getData();
        String last = (String) suggested.get(suggested.size() - 1);
        words.findViewHolderForAdapterPosition(suggested.size() - 1).itemView.performClick();

        // Tapping a suggestion puts its text into the box before searching with it.
        assertEquals(last, ((EditText) search.findViewById(R.id.scroll_hse)).getText().toString());
        assertTrue(Phone.waitFor(() -> titles(search).size() == 1));
        assertEquals("女童公主裙", titles(search).get(0));
        assertTrue(Phone.waitFor(() -> seesAResult(search)));
        RecyclerView results = search.findViewById(R.id.rlv_goods);
        Phone.run(200);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The item id extra names the single result that was tapped.
        assertEquals("600104247", detail.getStringExtra("itemId"));
        // The detail screen is told it was opened from the search screen.
        assertEquals("search", detail.getStringExtra("from"));
    }

    @Test
    public void resultsArePagedTheSortTabsSendTheirCodesAndTheFilterNarrowsAndResets() {
        Activity search = openSearch();
        searchFor(search, "旗舰店");
        assertTrue(Phone.waitFor(() -> titles(search).size() == 20));
        ((RecyclerView) search.findViewById(R.id.rlv_goods)).scrollBy(0, 100000);
        // The first page has 20 results and scrolling past the end loads a second page of 4, 24 in
        // all.
        assertTrue(Phone.waitFor(() -> titles(search).size() == 24));

        // The three arrays line up by index: pressing tabs[i] must make first[i] and second[i] the
        // two top results. Tabs pressed twice in a row give different orders, so a repeated press
        // changes that tab's sort.
        int[] tabs = {R.id.rl_price, R.id.rl_price, R.id.rl_sales, R.id.rl_sales, R.id.rl_new, R.id.rl_all};
        String[] first = {"扫地机器人", "手撕面包", "碎花连衣裙", "针织开衫", "碎花连衣裙", "手撕面包"};
        String[] second = {"防摔手机壳", "每日坚果", "冰丝内裤男", "每日坚果", "阔腿牛仔裤", "冰丝内裤男"};
        for (int i = 0; i < tabs.length; i++) {
            search.findViewById(tabs[i]).performClick();
            String[] expected = {first[i], second[i]};
            // The index and current titles form the failure message; size 20 shows each tab change
            // reloads from the first page.
            assertTrue(i + " " + titles(search), Phone.waitFor(() -> titles(search).size() == 20
                    && titles(search).subList(0, 2).equals(java.util.Arrays.asList(expected)) && seesAResult(search)));
        }

        search.findViewById(R.id.rl_filter).performClick();
        // Phone.top gives the topmost window, the filter popup here, and hinted finds its
        // minimum-price field.
        hinted(Phone.top(search), "最低价").setText("100");
        Phone.tap(search, "确定");
        // A minimum price of 100 narrows the results to 7.
        assertTrue(Phone.waitFor(() -> titles(search).size() == 7 && seesAResult(search)));
        search.findViewById(R.id.rl_filter).performClick();
        Phone.tap(search, "重置");
        Phone.tap(search, "确定");
        // Reset followed by confirm drops the price bound, so the full first page of 20 returns.
        assertTrue(Phone.waitFor(() -> titles(search).size() == 20));
    }

    @Test
    public void historyIsKeptWithoutRepeatsATappedWordSearchesAgainAndAnEmptySearchIsIgnored() {
        Activity search = openSearch();
        EditText box = search.findViewById(R.id.scroll_hse);
        // Spaces only: the search key must be ignored, so the history layout stays visible instead
        // of giving way to results.
        box.setText("   ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_record_layout).getVisibility());

        searchFor(search, "男士");
        assertTrue(Phone.waitFor(() -> titles(search).size() == 6));
        searchFor(search, "纯棉");
        assertTrue(Phone.waitFor(() -> titles(search).size() == 4));
        box.requestFocus();
        Phone.run(100);
        // Tapping the history word runs the search again, giving the same 6 results as before.
        Phone.tap(search, "男士");
        assertTrue(Phone.waitFor(() -> titles(search).size() == 6 && seesAResult(search)));
        // "男士" was searched twice yet appears once, moved to the front as the newest entry.
        assertEquals("[\"男士\",\"纯棉\"]", SharedPrefs.get("search_record", ""));

        box.requestFocus();
        box.setText("");
        // With the box empty, the cancel text closes the search screen.
        Phone.tap(search, "取消");
        assertTrue(search.isFinishing());
    }

    /** From the main screen: taps the home search box and opens the search screen it starts. */
    static Activity openSearch() {
        MainActivity main = AppSupport.openMain();
        // Keeps the last HomeFragment found; if none was added, home stays null and the click
        // below throws.
        Fragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = f;
            }
        }
        home.getView().findViewById(R.id.scroll_hse).performClick();
        Activity search = Phone.follow(main);
        // Gives the opened screen 200 ms to lay out and send its first requests.
        Phone.run(200);
        return search;
    }

    /** Types the word and presses the keyboard's search key. */
    static void searchFor(Activity search, String word) {
        EditText box = search.findViewById(R.id.scroll_hse);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The input showing this hint. */
    static EditText hinted(View root, String hint) {
        // String.valueOf turns a null hint into the text "null", so the comparison never throws on
        // inputs without a hint.
        if (root instanceof EditText && hint.equals(String.valueOf(((EditText) root).getHint()))) {
            return (EditText) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                EditText found = hinted(((android.view.ViewGroup) root).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the user sees a result's title and price on the screen, not only the list holding them. */
    public static boolean seesAResult(Activity search) {
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) search.findViewById(R.id.rlv_goods)).getAdapter()).getData()) {
            if (Phone.sees(search, ((GoodsBean) o).getItemtitle()) && Phone.sees(search, ((GoodsBean) o).getItemendprice())) {
                return true;
            }
        }
        return false;
    }

    /** The short titles of the goods the result list holds, in order. */
    static List<String> titles(Activity search) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = search.findViewById(R.id.rlv_goods);
        // Unlike the gift helper, this assumes the list and its adapter exist, and every item must
        // be a GoodsBean.
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            titles.add(((GoodsBean) o).getItemshorttitle());
        }
        return titles;
    }
}
