/*
 * Shows one category's goods as a single GoodsGridFragment page inside a scrollable layout with a
 * pull-to-refresh header. newInstance stores the endpoint and category id in the arguments, and
 * readArguments copies them into fields. initPager builds the page from those fields, so
 * readArguments must run before initViews. A pull closes the header after 300 ms and asks the
 * current grid page to load its goods again after 600 ms.
 */
package com.calronix.fanyong.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calronix.fanyong.R;
import com.calronix.fanyong.adapter.FragmentListPagerAdapter;
import com.calronix.fanyong.base.BaseFragment;
import com.calronix.fanyong.view.MyPtrRefresherHeadView;
import com.calronix.fanyong.view.scrollable.ScrollableHelper;
import com.calronix.fanyong.view.scrollable.ScrollableLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页ViewPager
 */

public class HomePageFragment extends BaseFragment {

  private PtrClassicFrameLayout refreshLayout;
  private ScrollableLayout scrollableLayout;
  private ViewPager viewPager;
  private List<Fragment> fragments;

  /**
   * Index of the page last reported by onPageScrolled, which the refresh reloads; with the single
   * page it stays 0.
   */
  private int currentPosition = 0;

  /**
   * Defaults used only when the fragment has no arguments; when arguments exist, readArguments
   * replaces both with the stored values.
   */
  private String typeId = "0";
  private String url = "product/getGoods";

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home_page;
  }

  @Override
  protected void readArguments() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      // The keys must match those written in newInstance.
      typeId = bundle.getString("");
      url = bundle.getString("url");
    }
  }

  @Override
  protected void initPresenter() {

  }

  @Override
  protected void initViews() {
    refreshLayout = (PtrClassicFrameLayout) findView(R.id.ptrFrameLayout);
    scrollableLayout = (ScrollableLayout) findView(R.id.scrollableLayout);
    viewPager = (ViewPager) findView(R.id.home_pager);
    initPager();
    initRefresh();
  }

  @Override
  protected void loadData() {

  }

  /**
   * HomeFragment passes the goods endpoint first and the category id second, the reverse of the
   * order in which they are stored.
   */
  public static HomePageFragment newInstance(String url, String typeId) {
    HomePageFragment fragment = new HomePageFragment();
    Bundle bundle = new Bundle();
    bundle.putString("", typeId);
    bundle.putString("url", url);
    fragment.setArguments(bundle);

    return fragment;
  }

  /**
   * Only an attached fragment can use the child fragment manager. The grid page is cast to
   * ScrollableView, so GoodsGridFragment must implement that interface or the cast fails at
   * runtime.
   */
  private void initPager() {
    if (!isAdded()) {
      return;
    }
    FragmentManager fm = getChildFragmentManager();
    GoodsGridFragment fragment = GoodsGridFragment.newInstance(url, typeId);
    fragments = new ArrayList<>();
    fragments.add(fragment);
    viewPager.removeAllViews();
    FragmentListPagerAdapter listAdapter = new FragmentListPagerAdapter(fm, fragments,
        new String[]{""}, 1);
    viewPager.setAdapter(listAdapter);
    // Registers the first page as the layout's scrollable view before any scroll event, so the
    // layout has one from the start.
    scrollableLayout.getHelper().setCurrentScrollableView(
        (ScrollableHelper.ScrollableView) fragments.get(0));
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
      }


      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Updated on every scroll callback, so both the tracked scrollable view and the page the
        // refresh reloads follow the visible page.
        currentPosition = position;
        scrollableLayout.getHelper().setCurrentScrollableView(
            (ScrollableHelper.ScrollableView) fragments.get(position));
      }

      @Override
      public void onPageSelected(int position) {

      }
    });
  }

  /**
   * Installs the custom header, which also receives the frame's UI callbacks, and a handler that
   * allows a pull only when scrollableLayout reports it can be pulled.
   */
  private void initRefresh() {
    //设置刷新的样式
    MyPtrRefresherHeadView currentHeadView = new MyPtrRefresherHeadView(mContext);
    refreshLayout.setHeaderView(currentHeadView);
    refreshLayout.addPtrUIHandler(currentHeadView);
    refreshLayout.setPtrHandler(new PtrHandler() {
      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return scrollableLayout.canPullToRefresh();
      }

      @Override
      public void onRefreshBegin(final PtrFrameLayout frame) {
        //延迟300毫秒停止刷新
        refreshLayout.postDelayed(new Runnable() {
          @Override
          public void run() {

            // Closes the header 300 ms into the refresh, before the 600 ms reload, so the header
            // does not wait for the network.
            refreshLayout.refreshComplete();
          }
        }, 300);
        //延迟600毫秒获取数据
        refreshLayout.postDelayed(new Runnable() {
          @Override
          public void run() {
            // Guards against a refresh before initPager has built the list.
            if (fragments != null && fragments.size() > 0) {
              // The cast relies on initPager putting only a GoodsGridFragment in the list.
              GoodsGridFragment fragment = (GoodsGridFragment) fragments.get(currentPosition);
              fragment.loadGoods();
            }
          }
        }, 600);
      }
    });
    //设置下拉刷新的一些样式
    //设置下拉阻力系数
    refreshLayout.setResistance(1.7f);
    //设置刷新头部高度和下拉头部高度比
    refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
    //刷新结束后头部反弹时间
    refreshLayout.setDurationToClose(200);
    //刷新头部返回动画时间
    refreshLayout.setDurationToCloseHeader(1000);
    // The refresh starts when the finger is released past the trigger point rather than during the
    // pull, and the header stays shown while refreshing.
    refreshLayout.setPullToRefresh(false);
    refreshLayout.setKeepHeaderWhenRefresh(true);

  }
}
