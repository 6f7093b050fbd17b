/*
 * Builds the home screen: a search box whose hint rotates through hot search words, and a strip of
 * fifteen category tabs bound to a pager that holds one child fragment per tab and is switched by
 * tapping a tab. initViews finds the views, then initIndicator gives the indicator its navigator
 * before initPager fills the pager and MagicIndicatorHelper.bind links the two. loadData asks the
 * presenter for hot words. showHotWords stores them for the search screen and starts the hint loop
 * on the host activity's handler, and onDestroy clears that loop.
 */
package com.calronix.fanyong.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.AdvertisingActivity;
import com.calronix.fanyong.activity.SearchActivity;
import com.calronix.fanyong.adapter.FragmentListPagerAdapter;
import com.calronix.fanyong.base.BaseActivity;
import com.calronix.fanyong.base.BaseFragment;
import com.calronix.fanyong.mvp.HotSearchContract;
import com.calronix.fanyong.presenter.HotSearchPresenter;
import com.calronix.fanyong.view.CustomViewPager;
import com.calronix.fanyong.view.HintScrollEditText;
import com.calronix.fanyong.view.magicindicator.MagicIndicator;
import com.calronix.fanyong.view.magicindicator.MagicIndicatorHelper;
import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.umeng.analytics.MobclickAgent;
import com.vector.update.widget.toast.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 * 热词推荐、分类
 */
public class HomeFragment extends BaseFragment<HotSearchPresenter> implements HotSearchContract.HotSearchView {
  private HintScrollEditText searchEditText;
  private MagicIndicator magicIndicator;
  private CustomViewPager viewPager;
  /**
   * Position in the hot-word list of the next hint to show; it wraps to 0 after the last word, so
   * with three words it runs 0, 1, 2, 0.
   */
  private int hintIndex = 0;
  private int currentIndex = 0;
  /**
   * Pages for the pager, rebuilt by initPager; index i holds the page created for tabIds[i].
   */
  private List<Fragment> fragments = new ArrayList<>();
  /**
   * Tab labels; position i here, in tabIds and in the pager all describe the same tab, so the
   * arrays must keep the same order and length.
   */
  private static final String[] tabTitles = new String[]{"全部", "女装", "男装", "内衣", "美妆", "配饰", "鞋品", "箱包",
      "儿童", "母婴", "居家", "美食", "数码", "家电", "其他"};
  /**
   * Category id handed to the page at the same index as its title in tabTitles.
   */
  private static final String[] tabIds = new String[]{"0", "1", "2", "3", "4", "5", "6", "7",
      "8", "9", "10", "11", "12", "13", "14"};
  /**
   * Every hot word received, handed to the search screen when the search box is tapped; each
   * showHotWords call appends to it without clearing.
   */
  private List<String> searchHints = new ArrayList<String>();
  /**
   * The pending hint task, kept so it can be removed from the activity handler before a new one is
   * posted and when the fragment is destroyed.
   */
  private Runnable hintRunnable;

  /**
   * Builds the tab strip: one title view per entry of tabTitles, black normally and in the
   * highlight color when selected, plus a rounded line indicator in that same highlight color.
   */
  private void initIndicator() {
    magicIndicator.setBackgroundColor(mContext.getResources().getColor(R.color.color_white));
    CommonNavigator commonNavigator = new CommonNavigator(getContext());
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return tabTitles == null ? 0 : tabTitles.length;
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setText(tabTitles[index]);
        simplePagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.color_black));
        simplePagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.color_b22222));
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // index is captured as final, so each title moves the pager to the page built for the
            // same position in initPager.
            viewPager.setCurrentItem(index);
          }
        });
        return simplePagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // The line takes the width of the title content rather than the full tab width.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setRoundRadius(10);
        indicator.setColors(mContext.getResources().getColor(R.color.color_b22222));
        return indicator;
      }
    });
    magicIndicator.setNavigator(commonNavigator);
  }

  public static HomeFragment newInstance() {

    return new HomeFragment();
  }

  /**
   * Creates one page per tab, with HomePageZeroFragment for the first tab and HomePageFragment for
   * every other tab, all given the same goods endpoint and their own category id, and installs
   * them through the child fragment manager so they belong to this fragment.
   */
  private void initPager() {
    // The child fragment manager can only be used once the fragment is attached, so a call before
    // that does nothing.
    if (!isAdded()) {
      return;
    }
    FragmentManager fm = getChildFragmentManager();
    // Cleared first so a repeated call does not keep pages from an earlier build.
    fragments.clear();
    BaseFragment fragment;
    int pagerSize = tabTitles.length;
    for (int index = 0; index < pagerSize; index++) {
      if (index == 0) {
        fragment = HomePageZeroFragment.newInstance("product/getGoods", tabIds[index]);
      } else {
        fragment = HomePageFragment.newInstance("product/getGoods", tabIds[index]);
      }
      fragments.add(fragment);
    }
    viewPager.removeAllViews();
    FragmentListPagerAdapter listAdapter = new FragmentListPagerAdapter(fm, fragments,
        tabTitles, pagerSize);
    viewPager.setAdapter(listAdapter);
    // Keeps two pages on each side of the current one built, so with tab 5 selected, pages 3 to 7
    // stay alive.
    viewPager.setOffscreenPageLimit(2);
    // Bound after the adapter is set, so the indicator has the pager's pages to follow.
    MagicIndicatorHelper.bind(magicIndicator, viewPager);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

    findView(R.id.iv_advertising).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AdvertisingActivity.start(mContext);
      }
    });
  }

  /**
   * Shows the default search text, then posts a task that shows the next word from hints every
   * 3000 ms and reposts itself. Any earlier task is removed first, so only one loop runs at a
   * time. The loop ends without reposting when hints is null or hintIndex is not below its size.
   */
  private void startHintScroll(final List<String> hints) {
    searchEditText.setHintString(mContext.getString(R.string.txt_search));
    ((BaseActivity) mContext).mHandler.removeCallbacks(hintRunnable);
    hintRunnable = new Runnable() {
      @Override
      public void run() {
        if (hints != null && hintIndex < hints.size()) {
          searchEditText.showHint(hints.get(hintIndex));
          hintIndex++;
          // Wraps after the last word: with two words the hints go 0, 1, 0, 1.
          if (hintIndex >= hints.size()) {
            hintIndex = 0;
          }
          ((BaseActivity) mContext).mHandler.postDelayed(this, 3000);
        }
      }
    };
    ((BaseActivity) mContext).mHandler.postDelayed(hintRunnable, 3000);
  }

  /**
   * Removes the pending hint task so the activity handler stops calling into this fragment's views
   * after it is destroyed.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    ((BaseActivity) mContext).mHandler.removeCallbacks(hintRunnable);
  }

  @Override
  protected int getLayoutId() {

    return R.layout.fragment_home;
  }

  @Override
  protected void readArguments() {
  }

  @Override
  protected void initPresenter() {
    // Created only once; later calls keep the existing presenter.
    if (mPresenter == null) {
      mPresenter = new HotSearchPresenter(this, mContext);
    }
  }

  @Override
  protected void initViews() {
    searchEditText = findView(R.id.scroll_hse);
    magicIndicator = findView(R.id.magic_indicator);
    viewPager = findView(R.id.home_pager);
    viewPager.setIsCanScroll(false);
    initIndicator();
    initPager();
    searchEditText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Records an analytics event, then opens search with every hot word collected so far.
        MobclickAgent.onEvent(mContext, "shouye_sousuo");
        SearchActivity.start(mContext, searchHints);
      }
    });
  }

  @Override
  protected void loadData() {
    // 热门搜索词
    if (mPresenter != null) {
      // Results arrive in showHotWords, and failures arrive in requestError.
      mPresenter.loadHotWords();
    }
  }

  @Override
  public void requestError(String err) {
    Toasty.normal(mContext, err).show();
  }

  @Override
  public void showHotWords(List<String> keyWordsList) {
    // A null list is ignored, leaving the hint unchanged.
    if (keyWordsList != null) {
      searchHints.addAll(keyWordsList);
      startHintScroll(keyWordsList);
    }
  }
}
