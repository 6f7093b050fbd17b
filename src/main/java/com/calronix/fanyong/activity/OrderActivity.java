/*
 * Shows a tabbed order list: five titles from string resources head a ViewPager of OrderFragment
 * pages, one per title. Each page is created with the status code at the same index of
 * tabStatuses. initViews builds the titles, finds the views, and then builds the indicator strip
 * and the pager in that order, because both read tabTitles. MagicIndicatorHelper.bind ties the
 * strip to the pager, so swipes move the highlight and taps on a title move the pager.
 */
package com.calronix.fanyong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calronix.fanyong.R;
import com.calronix.fanyong.base.BaseActivity;
import com.calronix.fanyong.adapter.FragmentListPagerAdapter;
import com.calronix.fanyong.fragment.OrderFragment;
import com.calronix.fanyong.util.SharedPrefs;
import com.calronix.fanyong.view.magicindicator.MagicIndicator;
import com.calronix.fanyong.view.magicindicator.MagicIndicatorHelper;
import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 订单
 */
public class OrderActivity extends BaseActivity {

    /**
     * Indexed in step with tabTitles: entry i goes to the fragment for title i, so this array must
     * be at least as long as tabTitles or initPager throws.
     */
    private static final int[] tabStatuses = {0x00, 0x0c, 0x0e, 0x03, 0x0d};
    private MagicIndicator magicIndicator;
    private ViewPager orderPager;
    /**
     * Handed to the adapter; cleared at the start of each initPager call so pages are not added
     * twice.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles;
    private String userId;

    private void initIndicator() {
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.color_white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the strip's width instead of letting it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 before tabTitles is set, so the strip renders empty rather than
                // throwing.
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Each title view moves the pager to its own index when tapped, and its color
                // switches between black and the accent color as the selection moves.
                colorTransitionPagerTitleView.setText(tabTitles[index]);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_black));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_b22222));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setRoundRadius(10);
                indicator.setColors(getResources().getColor(R.color.color_b22222));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    private void initPager() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragments.clear();
        final int length = tabTitles.length;
        for (int i = 0; i < length; i++) {
            // For example, i = 3 builds the fragment for the fourth title with tabStatuses[3].
            OrderFragment orderFragment = OrderFragment.newInstance(tabStatuses[i]);
            fragments.add(orderFragment);
        }
        orderPager.removeAllViews();
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(fragmentManager, fragments, tabTitles, length);
        orderPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive; with five tabs the limit
        // is 3, and with two tabs it would be 2.
        orderPager.setOffscreenPageLimit(length <= 3 ? length : 3);
        MagicIndicatorHelper.bind(magicIndicator, orderPager);
        // This listener does nothing in any callback; the strip follows the pager through the bind
        // call above.
        orderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 开始.
     *
     * @param context the context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void readIntent() {
        userId = (String) SharedPrefs.get("user_id", "");
    }

    @Override
    protected void initViews() {
        // Must be built before initIndicator and initPager below, which both read it; its five
        // entries line up with tabStatuses.
        tabTitles = new String[]{getString(R.string.txt_order_status_all), getString(R.string.txt_order_status_pay),
                getString(R.string.txt_order_status_suc), getString(R.string.txt_order_status_settlement),
                getString(R.string.txt_order_status_failed)};
        magicIndicator = findViewById(R.id.magic_indicator);
        orderPager = findViewById(R.id.order_pager);
        initStatusBar(true, null);

        initIndicator();
        initPager();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void loadData() {

    }
}
