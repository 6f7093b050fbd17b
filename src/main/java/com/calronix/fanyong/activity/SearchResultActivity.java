/*
 * Shows a tabbed goods list whose tabs come from the presenter. readIntent reads fromType, typeId
 * and title, and loadData asks TabKeysPresenter for tab keys using a path chosen from them. The
 * reply arrives in setTabKeys, which stores the keys and names and, when there is at least one
 * name, builds the indicator titles and then the pager of GoodsGridFragment pages.
 * MagicIndicatorHelper.bind links the two, and a title click moves the pager.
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
import com.calronix.fanyong.adapter.FragmentListPagerAdapter;
import com.calronix.fanyong.base.BaseActivity;
import com.calronix.fanyong.constants.SearchIntentKeys;
import com.calronix.fanyong.fragment.GoodsGridFragment;
import com.calronix.fanyong.mvp.CategoryContract;
import com.calronix.fanyong.mvp.model.ApiPaths;
import com.calronix.fanyong.presenter.TabKeysPresenter;
import com.calronix.fanyong.view.FanYongTitleView;
import com.calronix.fanyong.view.magicindicator.MagicIndicator;
import com.calronix.fanyong.view.magicindicator.MagicIndicatorHelper;
import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.vector.update.widget.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity<TabKeysPresenter> implements CategoryContract.CategoryView {
    private MagicIndicator indicator;
    private ViewPager pager;
    private FanYongTitleView titleView;
    private List<Fragment> fragments = new ArrayList<>();

    private String typeId;
    private String fromType;
    private String title;

    /**
     * tabKeys and tabNames are set together in setTabKeys and are read by index in the same loop,
     * so they are expected to have matching lengths.
     */
    private String[] tabKeys;
    private String[] tabNames;

    private void initIndicator() {
        indicator.setBackgroundColor(getResources().getColor(R.color.color_white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Gives a count of zero when no names have arrived yet, so the navigator has no
                // titles to build.
                return tabNames == null ? 0 : tabNames.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorPagerTitleView.setText(tabNames[index]);
                colorPagerTitleView.setNormalColor(getResources().getColor(R.color.color_black));
                colorPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_b22222));
                colorPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pager.setCurrentItem(index);
                    }
                });
                return colorPagerTitleView;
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
        indicator.setNavigator(commonNavigator);

    }

    private void initPager() {
        FragmentManager manager = getSupportFragmentManager();
        // Clearing first means a second setTabKeys call replaces the pages instead of adding to
        // them.
        fragments.clear();
        int len = tabNames.length;
        for (int i = 0; i < len; i ++) {
            // A fragment is added only when fromType is "from_choose_type"; the adapter is still
            // given len as its count.
            if ("from_choose_type".equals(fromType)) {
                // The tab key is passed twice, as both the second and the last argument, with the
                // column path "product/getColumn".
                GoodsGridFragment goodsGridFragment = GoodsGridFragment.newInstanceWithFilters("product/getColumn", tabKeys[i], fromType, typeId, tabKeys[i]);
                fragments.add(goodsGridFragment);
            }
        }
        pager.removeAllViews();
        FragmentListPagerAdapter fragmentListPagerAdapter = new FragmentListPagerAdapter(manager, fragments, tabNames, len);
        pager.setAdapter(fragmentListPagerAdapter);
        // Keeps one page on each side of the current one alive.
        pager.setOffscreenPageLimit(1);
        MagicIndicatorHelper.bind(indicator, pager);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
    }

    @Override
    protected void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            fromType = intent.getStringExtra(SearchIntentKeys.SEARCH_FROM_TYPE);
            typeId = intent.getStringExtra(SearchIntentKeys.PARAM);
            title = intent.getStringExtra(SearchIntentKeys.TITLE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {
        if (mPresenter == null) {
            mPresenter = new TabKeysPresenter(this, this);
        }
        // When coming from type choice, typeId "8" loads tabs from ApiPaths.CHOOSE_TYPE_TAB. In
        // every other case fromType itself is passed as the path.
        if ("from_choose_type".equals(fromType)) {
            //選擇分類
            if ("8".equals(typeId)) {
                mPresenter.loadTabKeys(ApiPaths.CHOOSE_TYPE_TAB);
            }else {
                mPresenter.loadTabKeys(fromType);
            }
        }else {
            mPresenter.loadTabKeys(fromType);
        }
    }

    @Override
    protected void initViews() {
        initStatusBar(true, null);
        indicator = findViewById(R.id.magic_indicator);
        pager = findViewById(R.id.search_pager);
        titleView = findViewById(R.id.fyt_view);
        titleView.setTitleTv(title);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void requestError(String message) {
        // Shows the presenter's message as given, with no empty check.
        Toaster.makeText(this, message).show();
    }

    @Override
    public void setTabKeys(String[] keys, String[] names) {
        tabNames = names;
        tabKeys = keys;
        // initIndicator runs first so the indicator already has its navigator when initPager binds
        // it to the pager. A null or empty name array stores the fields but builds nothing.
        if (tabNames != null && tabNames.length > 0) {
            initIndicator();
            initPager();
        }
    }
}
