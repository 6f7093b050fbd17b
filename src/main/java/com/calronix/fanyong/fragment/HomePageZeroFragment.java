/*
 * Builds the first home tab: a banner, a two-column grid of activities, a five-column row of hot
 * activities, a list of material cards, an optional user activity card and, below them, one
 * GoodsListFragment page, all inside pull-to-refresh. The presenter delivers data through the show
 * callbacks, which refill the lists the adapters already hold. A tap on the banner, a hot activity
 * or a material card goes through onActivityClick, while grid taps go to the presenter's
 * openCategory. initPresenter uses activityLayout and activityImage, so it depends on initViews
 * having found them first.
 */
package com.calronix.fanyong.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.ActivityGoodsActivity;
import com.calronix.fanyong.activity.FanYongWebViewActivity;
import com.calronix.fanyong.activity.LoginActivity;
import com.calronix.fanyong.activity.PlatformEnterActivity;
import com.calronix.fanyong.adapter.FragmentListPagerAdapter;
import com.calronix.fanyong.adapter.HomeActCategoryAdapter;
import com.calronix.fanyong.adapter.HomeGridAdapter;
import com.calronix.fanyong.adapter.MaterialAdapter;
import com.calronix.fanyong.base.BaseFragment;
import com.calronix.fanyong.bean.ActivityBean;
import com.calronix.fanyong.bean.MaterialBean;
import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.callback.TradeCallback;
import com.calronix.fanyong.imageloader.ImageLoaderManager;
import com.calronix.fanyong.manager.UserManager;
import com.calronix.fanyong.mvp.ActivityContract;
import com.calronix.fanyong.presenter.HomePresenter;
import com.calronix.fanyong.util.AppUtils;
import com.calronix.fanyong.util.BannerImageLoader;
import com.calronix.fanyong.util.ClipboardUtils;
import com.calronix.fanyong.util.DensityUtil;
import com.calronix.fanyong.util.RoundedCornersTransform;
import com.calronix.fanyong.view.CustomItemAnimator;
import com.calronix.fanyong.view.DividerDecoration;
import com.calronix.fanyong.view.GridSpacingDecoration;
import com.calronix.fanyong.view.MyPtrRefresherHeadView;
import com.calronix.fanyong.view.scrollable.ScrollableHelper;
import com.calronix.fanyong.view.scrollable.ScrollableLayout;
import com.calronix.fanyong.widget.recyclerpager.CustomRecyclerLinearLayoutManager;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vector.update.widget.toast.Toasty;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页一级页面 banner
 */
public class HomePageZeroFragment extends BaseFragment<HomePresenter> implements
    ActivityContract.ActivityView {

  private Banner banner;
  private RecyclerView gridRecycler;
  private RecyclerView categoryRecycler;
  private RecyclerView materialRecycler;
  private ScrollableLayout scrollableLayout;
  private ViewPager viewPager;
  private PtrClassicFrameLayout refreshLayout;
  /**
   * Index of the page last reported by onPageScrolled; the refresh reloads the goods list at this
   * index.
   */
  private int currentPageIndex = 0;
  /**
   * Index of the banner last tapped, set after the tap is handled.
   */
  private int currentBannerIndex = 0;
  private RelativeLayout activityLayout;
  private ImageView activityImage;
  private List<Fragment> fragments;

  private MaterialAdapter materialAdapter;
  private HomeActCategoryAdapter categoryAdapter;
  private HomeGridAdapter gridAdapter;

  /**
   * Empty until readArguments copies the stored endpoint and category id; initPager passes them to
   * the goods list page.
   */
  private String typeId = "";
  private String url = "";

  private List<ActivityBean> bannerList = new ArrayList<ActivityBean>();
  /**
   * These lists are the same objects given to the adapters in initViews, so the show callbacks
   * clear and refill them in place instead of replacing them.
   */
  private List<ActivityBean> gridList = new ArrayList<ActivityBean>();
  private List<ActivityBean> categoryList = new ArrayList<ActivityBean>();
  private List<MaterialBean> materialList = new ArrayList<MaterialBean>();


  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home_page_0;
  }

  @Override
  protected void readArguments() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      typeId = bundle.getString("");
      url = bundle.getString("url");
    }
  }

  /**
   * Creates the presenter once, then shows the logged-in user's activity card only when that
   * activity has type 3, loading its image into activityImage with a radius argument of 5 on all
   * corners and a default placeholder; otherwise the card is hidden.
   */
  @Override
  protected void initPresenter() {
    if (mPresenter == null) {
      mPresenter = new HomePresenter(this, mContext);
    }
    //用户活动
    final UserInfo userInfo = UserManager.getUserInfo();
    if (userInfo != null && userInfo.getActivity() != null
        && userInfo.getActivity().getType() == 3) {
      activityLayout.setVisibility(View.VISIBLE);

      com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
      options.transform(new RoundedCornersTransform(mContext, 5,
          RoundedCornersTransform.CornerType.ALL));

      ImageLoaderManager.getInstance().loadUrlWithOptions(mContext, userInfo.getActivity().getImg(),
          activityImage, R.mipmap.icon_img_default, options);
    } else {
      activityLayout.setVisibility(View.GONE);
    }

    // Copies the activity content to the clipboard, then starts the installed app through its
    // package launch intent, or shows a not-installed message.
    activityLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 调起淘宝APP
        ClipboardUtils.copy(mContext, userInfo.getActivity().getContent());

        if (AppUtils.isAppInstalled(mContext, "")) {
          PackageManager packageManager = mContext.getPackageManager();
          Intent intent = packageManager.getLaunchIntentForPackage("");
          startActivity(intent);
        } else {
          Toasty.info(mContext, mContext.getString(R.string.txt_uninstall_taobao)).show();
        }
      }
    });

  }

  /**
   * Finds the views and lays out the grid with two columns, the hot activities with five and the
   * materials as a vertical list with dividers. It then attaches adapters over the field lists and
   * routes item and banner taps.
   */
  @Override
  protected void initViews() {
    banner = findView(R.id.home_fragment_banner);
    refreshLayout = findView(R.id.ptrFrameLayout);
    scrollableLayout = findView(R.id.scrollableLayout);
    viewPager = findView(R.id.home_pager);
    activityLayout = findView(R.id.rl_activity);
    activityImage = findView(R.id.iv_activity_img);

    //分类
    gridRecycler = findView(R.id.rl_grid);
    GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    // A spacing decoration takes the same column count as its layout manager: 2 here, and 5 for
    // the hot activity row.
    GridSpacingDecoration spacingDecoration = new GridSpacingDecoration(2,
        getResources().getDimensionPixelSize(R.dimen.dp_5), false);

    //素材列表
    materialRecycler = findView(R.id.rl_material);
    CustomRecyclerLinearLayoutManager linearLayoutManager =
        new CustomRecyclerLinearLayoutManager(getContext(), RecyclerView.VERTICAL,
            false);
    DividerDecoration dividerDecoration = new DividerDecoration(mContext, 0,
        5, mContext.getResources().getColor(R.color.color_f5f5f5));
    materialRecycler.setLayoutManager(linearLayoutManager);
    materialRecycler.addItemDecoration(dividerDecoration);
    materialRecycler.setItemAnimator(new CustomItemAnimator());

    //活动分类
    categoryRecycler = findView(R.id.rl_category_act);
    GridLayoutManager layoutManager2 = new GridLayoutManager(mContext, 5);
    layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
    GridSpacingDecoration spacingDecoration2 = new GridSpacingDecoration(5,
        getResources().getDimensionPixelSize(R.dimen.dp_5), false);

    gridRecycler.setLayoutManager(layoutManager);
    categoryRecycler.setLayoutManager(layoutManager2);
    gridRecycler.addItemDecoration(spacingDecoration);
    categoryRecycler.addItemDecoration(spacingDecoration2);
    gridRecycler.setItemAnimator(new CustomItemAnimator());
    categoryRecycler.setItemAnimator(new CustomItemAnimator());
    gridAdapter = new HomeGridAdapter(mContext, gridList);
    categoryAdapter = new HomeActCategoryAdapter(mContext, categoryList);
    materialAdapter = new MaterialAdapter(mContext, materialList);
    gridRecycler.setAdapter(gridAdapter);
    categoryRecycler.setAdapter(categoryAdapter);
    materialRecycler.setAdapter(materialAdapter);
    gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bounds check keeps a tap at a position past gridList from reaching the presenter.
        if (position < gridList.size()) {
          mPresenter.openCategory(mContext, position, gridList.get(position));
        }
      }
    });
    categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onActivityClick(categoryList.get(position));
      }
    });
    materialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // a material card is a multi-goods promotion: its goods under its materialCategory id
        ActivityBean material = new ActivityBean();
        // Platform 1 with type 2 makes onActivityClick open the multi-goods screen with this
        // material's category id and title.
        material.setPlatform(1);
        material.setType(2);
        material.setActivityId(materialList.get(position).getMaterialCategory());
        material.setTitle(materialList.get(position).getMaterialTitle());
        onActivityClick(material);
      }
    });

    // Banner pages advance every 5000 ms.
    banner.setDelayTime(5000);
    banner.setOnBannerListener(new OnBannerListener() {
      @Override
      public void OnBannerClick(int position) {
        onActivityClick(bannerList.get(position));
        currentBannerIndex = position;
      }
    });
    // Run last because both use scrollableLayout, viewPager and refreshLayout found above.
    initPager();
    initRefresh();
  }

  /**
   * Stores the endpoint and category id under the keys that readArguments reads.
   */
  public static HomePageZeroFragment newInstance(String url, String typeId) {
    HomePageZeroFragment fragment = new HomePageZeroFragment();
    Bundle bundle = new Bundle();
    bundle.putString("", typeId);
    bundle.putString("url", url);
    fragment.setArguments(bundle);

    return fragment;
  }

  /**
   * Hosts one GoodsListFragment, built from the endpoint and category id plus two empty arguments,
   * in a one-page adapter. Registering it casts it to ScrollableView, so GoodsListFragment must
   * implement that interface.
   */
  private void initPager() {
    if (!isAdded()) {
      return;
    }
    FragmentManager fm = getChildFragmentManager();

    GoodsListFragment fragment = GoodsListFragment.newInstance(
        url, typeId, "", "");
    fragments = new ArrayList<>();
    fragments.add(fragment);
    viewPager.removeAllViews();
    FragmentListPagerAdapter listAdapter = new FragmentListPagerAdapter(fm, fragments,
        new String[]{""}, 1);
    viewPager.setAdapter(listAdapter);
    scrollableLayout.getHelper().setCurrentScrollableView(
        (ScrollableHelper.ScrollableView) fragments.get(0));
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Updated on every scroll callback, so the refresh and the tracked scrollable view follow
        // the visible page.
        currentPageIndex = position;
        scrollableLayout.getHelper().setCurrentScrollableView(
            (ScrollableHelper.ScrollableView) fragments.get(position));
      }

      @Override
      public void onPageSelected(int position) {

      }
    });
  }

  /**
   * Uses the same header, pull rule and timing as the other home pages, but the 600 ms step
   * restarts the goods list from its first page and also asks the presenter for materials again.
   * Banner, grid and hot activities are not reloaded here.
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

            refreshLayout.refreshComplete();
          }
        }, 300);
        //延迟600毫秒获取数据
        refreshLayout.postDelayed(new Runnable() {
          @Override
          public void run() {
            // Guards against a refresh before initPager has built the list.
            if (fragments != null && fragments.size() > 0) {
              GoodsListFragment fragment = (GoodsListFragment) fragments.get(currentPageIndex);
              // The cast relies on initPager putting only a GoodsListFragment in the list; the
              // reload is given an empty parameter map.
              fragment.reloadFromFirstPage(new HashMap<String, String>());
            }
            if (mPresenter != null) {
              mPresenter.loadMaterials();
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
    // The refresh starts when the finger is released past the trigger point, and the header stays
    // shown while refreshing.
    refreshLayout.setPullToRefresh(false);
    refreshLayout.setKeepHeaderWhenRefresh(true);

  }

  @Override
  protected void loadData() {
    if (mPresenter != null){
      // The loading indicator shown here is hidden again in requestError.
      showLoading();
      mPresenter.loadMaterials();
    }
  }

  /**
   * Refills the list the adapter holds and makes the recycler visible only once materials arrive.
   */
  @Override
  public void showMaterials(List<MaterialBean> materials) {
    materialList.clear();
    materialRecycler.setVisibility(View.VISIBLE);
    materialList.addAll(materials);
    materialAdapter.notifyDataSetChanged();
  }

  /**
   * Opens the given URL through the Alibaba trade SDK's openByUrl on the host activity, with
   * automatic open type, fixed extra parameters, plain web clients and a TradeCallback for the
   * outcome.
   */
  @Override
  public void openActivityUrl(String withData) {

    Map<String, String> exParams = new HashMap<String, String>();
    exParams.put("isv_code", "appisvcode");
    exParams.put("alibaba", "");

    AlibcBasePage alibcBasePage = new AlibcBasePage();
    alibcBasePage.genOpenUrl(withData);
    AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.Auto);
    AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
    AlibcTrade.openByUrl((Activity) mContext, "", withData,
        null,
        new WebViewClient(),
        new WebChromeClient(), alibcShowParams, alibcTaokeParams, exParams,
        new TradeCallback(mContext));

  }

  /**
   * A null list keeps the previous banner entries, and the banner is restarted with their images
   * either way. The restart is skipped while the host activity is finishing, so no image loading
   * starts on a closing screen.
   */
  @Override
  public void showActivities(final List<ActivityBean> activities) {
    if (activities != null) {
      bannerList.clear();
      bannerList.addAll(activities);
    }
    // Images are collected in bannerList order, so banner position i maps back to
    // bannerList.get(i) in the click listener.
    List<String> urls = new ArrayList<>();
    for (ActivityBean bean : bannerList) {
      urls.add(bean.getImg());
    }
    if (!((Activity) mContext).isFinishing()) {
      banner.setImages(urls).setImageLoader(new BannerImageLoader()).start();
    }
  }

  @Override
  public void showHotActivities(List<ActivityBean> activities) {
    // Refills the list held by categoryAdapter, then shows the row.
    categoryList.clear();
    categoryList.addAll(activities);
    categoryRecycler.setVisibility(View.VISIBLE);
    categoryAdapter.notifyDataSetChanged();
  }

  @Override
  public void showActivityList(List<ActivityBean> activities) {
    // Refills the list held by gridAdapter, which the grid tap check also reads.
    gridList.clear();
    gridRecycler.setVisibility(View.VISIBLE);
    gridList.addAll(activities);
    gridAdapter.notifyDataSetChanged();
  }

  @Override
  public void showRecommendActivities(List<ActivityBean> activityList) {

  }

  @Override
  public void onVisibilityChanged(boolean displayed) {
  }

  @Override
  public void requestError(String err) {
    // Hides the loading indicator shown by loadData before showing the error text.
    hideLoading();
    Toasty.normal(mContext, err).show();
  }

  /**
   * Routes an activity tap. Without a logged-in user id it opens login and stops. For platform 1,
   * type 1 loads the single item through the presenter, type 2 opens the multi-goods screen, type
   * 4 opens the activity id in the web view, and other types do nothing. For any other platform,
   * type 6 hands the whole activity to the presenter and every other type opens the entry screen
   * for that platform, so platform 2 with type 3 opens PlatformEnterActivity for platform 2.
   */
  private void onActivityClick(ActivityBean activity) {
    UserInfo user = UserManager.getUserInfo();
    //是否登录
    if (user == null || TextUtils.isEmpty(user.getUserId())) {
      LoginActivity.start(mContext);
      return;
    }
    //是否淘宝
    if (activity.getPlatform() == 1) {
      //活动类型
      if (activity.getType() == 1) {
        //单品
        mPresenter.loadActivityById(activity.getActivityId());
      } else if (activity.getType() == 2) {
        //多商品
        ActivityGoodsActivity.start(mContext, activity.getActivityId(),
            activity.getTitle());
      } else if (activity.getType() == 4) {
        // The title and activity id are passed along with the WEB_NETWORK mode constant.
        FanYongWebViewActivity.start(mContext, activity.getTitle(), "",
            FanYongWebViewActivity.WEB_NETWORK, activity.getActivityId());
      }
    } else {
      //不是淘宝
      if (activity.getType() == 6) {
        mPresenter.openActivityDetail(getContext(), activity);
      } else {
        PlatformEnterActivity.start(mContext, activity.getPlatform());
      }
    }

  }
}
