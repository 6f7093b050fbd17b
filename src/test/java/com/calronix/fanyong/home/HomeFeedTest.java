/*
 * Exercises the home tab with Robolectric against a backend server started for each test: feed
 * paging and refresh, material rows, category tabs, grid columns with their tabs, sorting and the
 * advertising page. Views are reached through find, which searches fragments and then their child
 * fragments depth-first. Lists are driven through count, data and tapItem, which read
 * BaseQuickAdapter data so the tests can compare it with the intents that taps start.
 * pullToRefresh calls the PtrFrameLayout's handler directly and then advances the clock.
 */
package com.calronix.fanyong.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calronix.fanyong.AppSupport;
import com.calronix.fanyong.MainActivity;
import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.AdvertisingActivity;
import com.calronix.fanyong.activity.GoodsDetailActivity;
import com.calronix.fanyong.activity.SearchResultActivity;
import com.calronix.fanyong.adapter.GoodsItemGoodNightAdapter;
import com.calronix.fanyong.constants.SearchIntentKeys;
import com.calronix.fanyong.fragment.GoodsGridFragment;
import com.calronix.fanyong.fragment.GoodsListFragment;
import com.calronix.fanyong.fragment.HomeFragment;
import com.calronix.fanyong.fragment.HomePageFragment;
import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.fragment.HomePageZeroFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import runner.Phone;

/** The home tab: its feed, category tabs, category columns and the advertising page, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = AppSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("fanyong.server");
    }

    @Test
    public void homeFeedShowsPromotionsAndGoodsPagedToTheEndAndRefreshed() {
        MainActivity main = AppSupport.openMain();
        View page = find(main, HomePageZeroFragment.class).getView();
        RecyclerView goods = page.findViewById(R.id.rlv_goods);
        RecyclerView materials = page.findViewById(R.id.rl_material);
        // The first load gives 20 goods and 2 material rows.
        assertTrue(Phone.waitFor(() -> count(goods) == 20 && count(materials) == 2));
        assertEquals(5, count(page.findViewById(R.id.rl_category_act)));
        assertEquals(8, count(page.findViewById(R.id.rl_grid)));
        ViewPager banners = (ViewPager) ((ViewGroup) page.findViewById(R.id.home_fragment_banner)).getChildAt(0);
        assertEquals(4, banners.getAdapter().getCount());
        assertTrue(Phone.texts(page).contains("今日爆款"));

        BGARefreshLayout list = page.findViewById(R.id.refreshLayout);
        list.beginLoadingMore();
        // Paging adds 20 and then 16 goods, so 56 is the end; the third load shows the no-data
        // toast and leaves the count at 56.
        assertTrue(Phone.waitFor(() -> count(goods) == 40));
        list.beginLoadingMore();
        assertTrue(Phone.waitFor(() -> count(goods) == 56));
        list.beginLoadingMore();
        assertEquals(main.getString(R.string.txt_goods_night_no_data), ShadowToast.getTextOfLatestToast());
        assertEquals(56, count(goods));

        pullToRefresh(page.findViewById(R.id.ptrFrameLayout));
        // A refresh reloads page one, so the list drops back to 20 instead of growing.
        assertTrue(Phone.waitFor(() -> count(goods) == 20));

        GoodsBean first = data(goods).get(0);
        tapItem(goods, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The started intent carries the tapped bean's item id and shop id.
        assertEquals(first.getItemid(), detail.getStringExtra("itemId"));
        assertEquals(first.getShopid(), detail.getStringExtra("shopId"));
    }

    @Test
    public void materialRowsBoundAgainKeepTheirSpacingAndShowNoStaleReward() {
        MainActivity main = AppSupport.openMain();
        View page = find(main, HomePageZeroFragment.class).getView();
        RecyclerView materials = page.findViewById(R.id.rl_material);
        // Waits for a laid-out material row as well, so getChildAt(0) returns a view.
        assertTrue(Phone.waitFor(() -> count(materials) == 2 && materials.getChildCount() > 0));
        RecyclerView row = materials.getChildAt(0).findViewById(R.id.rlv_material_goods);
        // The adapter identity from before the refresh lets the wait below detect that the row was
        // bound again.
        RecyclerView.Adapter<?> before = row.getAdapter();
        pullToRefresh(page.findViewById(R.id.ptrFrameLayout));
        assertTrue(Phone.waitFor(() -> row.getAdapter() != before));   // the row view bound again with the refreshed goods
        Phone.passTime(100);
        // The gap from the first item's right edge to the second item's left edge must stay 20 px
        // after the row is bound again.
        assertEquals(20, row.getChildAt(1).getLeft() - row.getChildAt(0).getRight());

        GoodsBean first = data(row).get(0);   // a goods without reward money or rate, bound into the same goods view
        first.setTkmoney(null);
        first.setTkrates(null);
        row.getAdapter().notifyDataSetChanged();
        Phone.passTime(100);
        // Once reward money and rate are null, the reused view shows empty reward text instead of
        // the earlier value.
        assertEquals("", ((TextView) row.getChildAt(0).findViewById(R.id.tv_reward_money)).getText().toString());
    }

    @Test
    public void aGoodNightGoodsRowShowsTheRewardOfItsPercentRate() {
        // A plain activity is enough to inflate and bind one adapter row.
        Activity activity = Robolectric.setupActivity(Activity.class);
        GoodsBean goods = new GoodsBean();
        goods.setItemendprice("119.00");
        goods.setTkrates("10");   // per cent, as the other goods rows read it
        GoodsItemGoodNightAdapter adapter = new GoodsItemGoodNightAdapter(activity, Collections.singletonList(goods));
        // A FrameLayout serves as the parent, and view type 0 is used.
        BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        // 119.00 at a 10 per cent rate gives 11.90, shown as "奖励￥11.90".
        assertEquals("奖励￥11.90", ((TextView) row.getView(R.id.tv_reward_money)).getText().toString());
    }

    @Test
    public void aCategoryTabShowsTheGoodsOfItsCid() {
        MainActivity main = AppSupport.openMain();
        View home = find(main, HomeFragment.class).getView();
        List<View> titles = new ArrayList<>();
        // Walks the indicator's whole view tree and gathers every title view; there are 15 tabs.
        collect(home.findViewById(R.id.magic_indicator), ColorTransitionPagerTitleView.class, titles);
        assertEquals(15, titles.size());
        assertTrue(Phone.sees(main, "全部") && Phone.sees(main, "女装"));
        Phone.tap(main, "配饰");
        Phone.run(100);
        ViewPager pager = home.findViewById(R.id.home_pager);
        // The "配饰" title selects page 5 of the pager.
        assertEquals(5, pager.getCurrentItem());
        Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(5);
        assertTrue(tab instanceof HomePageFragment);
        RecyclerView goods = tab.getView().findViewById(R.id.rlv_goods);
        assertTrue(Phone.waitFor(() -> count(goods) == 4));
        for (GoodsBean g : data(goods)) {
            // Every goods in the tab has fqcat 5, matching the tab's category.
            assertEquals("5", g.getFqcat());
        }
        tapItem(goods, 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(data(goods).get(1).getItemid(), detail.getStringExtra("itemId"));
    }

    @Test
    public void aGridColumnOpensItsTabsEachWithItsColumnGoods() {
        MainActivity main = AppSupport.openMain();
        View page = find(main, HomePageZeroFragment.class).getView();
        RecyclerView grid = page.findViewById(R.id.rl_grid);
        assertTrue(Phone.waitFor(() -> count(grid) == 8));
        tapItem(grid, 0);
        // Peeked so that Phone.follow can still open the same intent.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        // The first grid column passes PARAM "1" and its title to the search screen.
        assertEquals("1", intent.getStringExtra(SearchIntentKeys.PARAM));
        assertEquals("9.9包邮", intent.getStringExtra(SearchIntentKeys.TITLE));
        FragmentActivity column = (FragmentActivity) Phone.follow(main);
        assertTrue(column instanceof SearchResultActivity);
        assertTrue(Phone.waitFor(() -> Phone.texts(column.getWindow().getDecorView()).contains("女装")));
        assertTrue(Phone.texts(column.getWindow().getDecorView()).contains("9.9包邮"));
        Phone.tap(column, "居家");
        ViewPager pager = column.findViewById(R.id.search_pager);
        // The "居家" title is page 10; its goods all have fqcat 10 and an end price of at most 29.9.
        assertEquals(10, pager.getCurrentItem());
        View tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(10).getView();
        RecyclerView goods = tab.findViewById(R.id.rlv_goods);
        assertTrue(Phone.waitFor(() -> count(goods) > 0));
        for (GoodsBean g : data(goods)) {
            assertEquals("10", g.getFqcat());
            assertTrue(Double.parseDouble(g.getItemendprice()) <= 29.9);
        }
        // one page only: scrolling to its end ends the loading footer at once
        BGARefreshLayout list = tab.findViewById(R.id.refreshLayout);
        list.beginLoadingMore();
        Phone.run(300);
        // The loading footer is the refresh layout's last child; GONE means loading ended without
        // a second page.
        assertEquals(View.GONE, list.getChildAt(list.getChildCount() - 1).getVisibility());

        tapItem(grid, 7); // the flash-sale column: its tabs are times
        Activity flash = Phone.follow(main);
        assertTrue(Phone.waitFor(() -> Phone.texts(flash.getWindow().getDecorView()).contains("08:00")));
    }

    @Test
    public void aNewSortReloadsAPagedListFromItsFirstPageAndAnAnswerWithoutMaterialsClearsTheirRows() {
        MainActivity main = AppSupport.openMain();
        HomePageZeroFragment feed = find(main, HomePageZeroFragment.class);
        RecyclerView goods = feed.getView().findViewById(R.id.rlv_goods);
        RecyclerView materials = feed.getView().findViewById(R.id.rl_material);
        assertTrue(Phone.waitFor(() -> count(goods) == 20 && materials.getChildCount() == 2));
        ((BGARefreshLayout) feed.getView().findViewById(R.id.refreshLayout)).beginLoadingMore();
        assertTrue(Phone.waitFor(() -> count(goods) == 40));
        find(main, GoodsListFragment.class).filterBySort(1);   // price, lowest first
        // After the sort, the count is 20 again, not 40, so the list was reloaded from page one
        // and is in ascending price order.
        assertTrue(Phone.waitFor(() -> count(goods) == 20 && cheapestFirst(data(goods))));

        feed.showMaterials(new ArrayList<>());   // what a refresh hands on when its answer has no materials
        Phone.run(100);
        // An empty materials list removes every material row.
        assertEquals(0, materials.getChildCount());

        RecyclerView grid = feed.getView().findViewById(R.id.rl_grid);
        tapItem(grid, 5);   // 爆款: its first tab has two pages
        FragmentActivity column = (FragmentActivity) Phone.follow(main);
        // The column's tabs come from a request, so the grid fragment appears only after the
        // answer.
        assertTrue(Phone.waitFor(() -> find(column.getSupportFragmentManager(), GoodsGridFragment.class) != null));   // its tabs come from the server
        GoodsGridFragment tab = find(column, GoodsGridFragment.class);
        RecyclerView columnGoods = tab.getView().findViewById(R.id.rlv_goods);
        assertTrue(Phone.waitFor(() -> count(columnGoods) == 20));
        ((BGARefreshLayout) tab.getView().findViewById(R.id.refreshLayout)).beginLoadingMore();
        // Loading more first grows the list past 20; the sort below must shrink it back to a first
        // page in price order.
        assertTrue(Phone.waitFor(() -> count(columnGoods) > 20));
        tab.filterBySort(1);
        assertTrue(Phone.waitFor(() -> count(columnGoods) == 20 && cheapestFirst(data(columnGoods))));
    }

    @Test
    public void theAdIconOpensTheAdvertisingPage() {
        MainActivity main = AppSupport.openMain();
        find(main, HomeFragment.class).getView().findViewById(R.id.iv_advertising).performClick();
        Activity ads = Phone.follow(main);
        assertTrue(ads instanceof AdvertisingActivity);
        Phone.run(200);
        List<String> texts = Phone.texts(ads.getWindow().getDecorView());
        // With no ads to show, the page displays its empty-state text.
        assertTrue(texts.toString(), texts.contains(ads.getString(R.string.txt_advertising_empty)));
    }

    /** What a pull on the ultra-ptr layout hands its handler (its release animation can't run on a paused clock). */
    static void pullToRefresh(PtrFrameLayout layout) {
        try {
            // The handler is private in PtrFrameLayout, so it is read by reflection.
            Field field = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
            field.setAccessible(true);
            PtrHandler handler = (PtrHandler) field.get(layout);
            // The handler must allow refreshing before onRefreshBegin is called, as a real pull
            // would check.
            assertTrue(handler.checkCanDoRefresh(layout, null, null));
            handler.onRefreshBegin(layout);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an AssertionError so the test fails with the cause
            // attached.
            throw new AssertionError(e);
        }
        // Gives the refresh request and its rebinding 700 ms of clock time.
        Phone.passTime(700);
    }

    @SuppressWarnings("unchecked")
    static List<GoodsBean> data(RecyclerView list) {
        // Works only for lists backed by a BaseQuickAdapter; any other adapter throws
        // ClassCastException.
        return ((BaseQuickAdapter<GoodsBean, ?>) list.getAdapter()).getData();
    }

    /**
     * Depth-first and includes the starting view itself, so matches come in tree order.
     */
    static void collect(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /**
     * Checks for non-decreasing end prices; equal neighbours pass, and an empty or one-item list
     * is true, for example 9.9, 9.9, 12.0 passes while 12.0, 9.9 fails.
     */
    private static boolean cheapestFirst(List<GoodsBean> goods) {
        for (int i = 1; i < goods.size(); i++) {
            if (Double.parseDouble(goods.get(i - 1).getItemendprice()) > Double.parseDouble(goods.get(i).getItemendprice())) {
                return false;
            }
        }
        return true;
    }

    static int count(RecyclerView list) {
        // A list without an adapter counts as 0, so waitFor can poll before the list is set up.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps the list's item at this position, as a finger on its row does. */
    static void tapItem(RecyclerView list, int position) {
        // Scrolls first so a holder exists for the position; without it an off-screen item has no
        // holder.
        list.scrollToPosition(position);
        Phone.run(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("item " + position + " is not shown");
        }
        holder.itemView.performClick();
        Phone.run(100);
    }

    /** The first fragment of this type in the activity, however deep. */
    static <F extends Fragment> F find(FragmentActivity activity, Class<F> type) {
        // Throws instead of returning null so a missing fragment fails with its type name.
        F found = find(activity.getSupportFragmentManager(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return found;
    }

    private static <F extends Fragment> F find(FragmentManager fm, Class<F> type) {
        // A null fragment list is treated as having no fragments.
        if (fm.getFragments() == null) {
            return null;
        }
        for (Fragment f : fm.getFragments()) {
            // Skips null entries in the fragment list.
            if (f == null) {
                continue;
            }
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // Searches a fragment's children before its later siblings, so the first match is the
            // one found depth-first.
            F inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
