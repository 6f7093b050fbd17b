/*
 * Builds the gift home screen: a pull-to-refresh container around a scrollable header (search box,
 * banner, five-column category grid) that sits above a tab strip and a pager of GiftGoodsFragment
 * lists. initPresenter creates the presenter and calls loadMenus. The GiftMenuView callbacks
 * showGiftMenus, showConfigMenus, showRecommendMenus and showMenuTitles each fill one list and
 * update the matching view. showRecommendMenus must call initTabIndicator before initViewPager,
 * because the pager sizes itself from the menuTitles array that the indicator step builds. The
 * pager listener and the pull-to-refresh handler share currentPage and fragments, so a pull-down
 * reloads whichever tab was last scrolled to.
 */
package com.calronix.fanyong.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.GiftCategoryMoreActivity;
import com.calronix.fanyong.activity.LoginActivity;
import com.calronix.fanyong.activity.SearchGiftFilterActivity;
import com.calronix.fanyong.activity.SearchGiftFilterResultActivity;
import com.calronix.fanyong.adapter.FragmentListPagerAdapter;
import com.calronix.fanyong.adapter.GiftGridAdapter;
import com.calronix.fanyong.base.BaseActivity;
import com.calronix.fanyong.base.BaseFragment;
import com.calronix.fanyong.bean.GiftMenu;
import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.manager.UserManager;
import com.calronix.fanyong.mvp.GiftMenuContract;
import com.calronix.fanyong.presenter.GiftMenuPresenter;
import com.calronix.fanyong.util.BannerImageLoader;
import com.calronix.fanyong.view.CustomItemAnimator;
import com.calronix.fanyong.view.CustomViewPager;
import com.calronix.fanyong.view.GridSpacingDecoration;
import com.calronix.fanyong.view.HintScrollEditText;
import com.calronix.fanyong.view.MyPtrRefresherHeadView;
import com.calronix.fanyong.view.magicindicator.MagicIndicator;
import com.calronix.fanyong.view.magicindicator.MagicIndicatorHelper;
import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.calronix.fanyong.view.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.calronix.fanyong.view.scrollable.ScrollableHelper;
import com.calronix.fanyong.view.scrollable.ScrollableLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class GiftFragment extends BaseFragment<GiftMenuPresenter>  implements  GiftMenuContract.GiftMenuView {


    /**
     * Rebuilt from tabMenus on each showRecommendMenus call. Its length sets both the number of
     * tab titles and the number of pages.
     */
    private String[] menuTitles;//栏目标题

    private HintScrollEditText searchEditText; //搜索框
    private PtrClassicFrameLayout ptrFrameLayout; //下拉刷新控件
    private ScrollableLayout scrollableLayout; // 可滚动控件
    private Banner banner; //礼品广告栏目
    private MagicIndicator magicIndicator;//礼品标签栏目
    private CustomViewPager viewPager; // 礼品列表


    /**
     * Built over the categories list itself, so changing categories and then calling
     * notifyDataSetChanged updates the grid.
     */
    private GiftGridAdapter gridAdapter;

    /**
     * Holds one GiftGoodsFragment per tab, index-aligned with tabMenus and menuTitles.
     * initViewPager clears and refills it.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private List<GiftMenu> bannerMenus = new ArrayList<>();//广告栏目
    /**
     * Image URLs in the same order as bannerMenus, so a banner click position indexes bannerMenus
     * directly.
     */
    private List<String> bannerImages = new ArrayList<>();
    private List<GiftMenu> categories = new ArrayList<>();//礼品种类栏目
    private List<GiftMenu> tabMenus = new ArrayList<>();//标签栏目
    /**
     * Rotated as the search box hint and handed to the search screen when the box is tapped.
     */
    private List<String> hintKeywords=new ArrayList<>();//搜索栏目

    /**
     * Written by onPageScrolled and read by the pull-to-refresh handler to pick which tab's
     * fragment to reload.
     */
    private int currentPage = 0;//当前的标签页
    /**
     * Index of the next keyword to show. It wraps to 0 after the last one, so with 3 keywords the
     * hints cycle 0, 1, 2, 0.
     */
    private int hintIndex=0;//标签显示的下标
    /**
     * Kept in a field so onDestroy can remove it from the activity's handler.
     */
    private Runnable hintRunnable;//循环显示搜索栏的任务

    /**
     * 初始化下拉刷新控件
     */
    private void initPtrRefresh() {
        // The head view is both the drawn header and a UI handler, so it also receives pull
        // progress and state changes.
        MyPtrRefresherHeadView ptrRefresherHeadView = new MyPtrRefresherHeadView( mContext );
        ptrFrameLayout.setHeaderView(ptrRefresherHeadView);
        ptrFrameLayout.addPtrUIHandler( ptrRefresherHeadView );
        ptrFrameLayout.setPtrHandler( new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the scrollable layout reports it can be
                // pulled; otherwise the drag goes to the content.
                return scrollableLayout.canPullToRefresh();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The header is closed after 300 ms, apart from any data load. The current tab's
                // reload is posted separately at 600 ms.
                ptrFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrFrameLayout.refreshComplete();
                    }
                }, 300);

                ptrFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the reload when no tabs have arrived yet; otherwise currentPage
                        // picks the tab's fragment.
                        if(null != fragments && fragments.size() > 0){
                            ((GiftGoodsFragment)fragments.get(currentPage)).refresh();
                        }
                    }
                }, 600);
            }
        });

        // Resistance 1.7 makes the header trail the finger. A refresh triggers once the pull
        // reaches 1.2 times the header height. With pull-to-refresh off, the refresh fires on
        // release rather than while pulling, and the header stays visible during the refresh.
        ptrFrameLayout.setResistance( 1.7f );
        ptrFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrFrameLayout.setDurationToClose( 200 );
        ptrFrameLayout.setDurationToCloseHeader(1000);
        ptrFrameLayout.setPullToRefresh( false );
        ptrFrameLayout.setKeepHeaderWhenRefresh( true );
    }

    /**
     * 初始化标签栏目
     */
    private void initTabIndicator() {

        // Titles are copied out of tabMenus into one array that both the navigator adapter and the
        // pager adapter read.
        menuTitles=new String[tabMenus.size()];
        for(int i=0;i<tabMenus.size();i++){
            menuTitles[i]=tabMenus.get(i).getTitle();
        }

        CommonNavigator commonNavigator = new CommonNavigator( mContext );
        commonNavigator.setAdapter( new CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                return menuTitles == null ? 0 : menuTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView( context );
                // Each title view captures its own position. Tapping it moves the pager, and the
                // bound indicator follows the pager.
                colorTransitionPagerTitleView.setText(menuTitles[position]);
                colorTransitionPagerTitleView.setTextSize( 16 );
                colorTransitionPagerTitleView.setNormalColor( mContext.getResources().getColor( R.color.color_black_121212 ) );
                colorTransitionPagerTitleView.setSelectedColor( mContext.getResources().getColor( R.color.color_b22222 ) );
                colorTransitionPagerTitleView.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem( position );
                    }
                } );
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator( context );
                // Wrap-content mode sizes the underline to the title text, not to the whole tab
                // cell.
                indicator.setMode( LinePagerIndicator.MODE_WRAP_CONTENT );
                indicator.setRoundRadius( 10 );
                indicator.setColors( mContext.getResources().getColor( R.color.color_b22222 ) );
                return indicator;
            }


            @Override
            public float getTitleWeight(Context context, int index) {
                // Relative title weights favour the first two tabs: tab 0 gets 1.5, tab 1 gets
                // 1.3, and every later tab gets 1.1.
                if (index == 0) {
                    return 1.5f;
                } else if (index == 1) {
                    return 1.3f;
                }
                return 1.1f;
            }
        } );
        magicIndicator.setNavigator( commonNavigator );

    }


    /**
     * 初始化滚动面板
     */
    private void initViewPager() {
        // getChildFragmentManager needs the fragment to be attached, so a menu callback that
        // arrives after detach returns here.
        if(!isAdded()){
            return ;
        }
        final android.support.v4.app.FragmentManager fragmentManager = getChildFragmentManager();
        fragments.clear();
        // Reads menuTitles rather than tabMenus, so initTabIndicator must already have run for the
        // same tabMenus.
        int fragmentSize = menuTitles.length;
        for (int i = 0; i < fragmentSize; i++) {
            // Each tab's keywords become the search keyword of that tab's goods list.
            GiftGoodsFragment goodsFragment = GiftGoodsFragment.newInstance(tabMenus.get(i).getKeywords());
            fragments.add(goodsFragment);
        }
        if (fragmentSize > 0) {
            // The first page is registered as the scroll target up front, because onPageScrolled
            // has not fired yet. The cast requires every page to implement ScrollableView, which
            // GiftGoodsFragment does.
            scrollableLayout.getHelper().setCurrentScrollableView((ScrollableHelper.ScrollableView) fragments.get(0));
        }
        // Removes views left by a previous adapter before a new one is set when the menus load
        // again.
        viewPager.removeAllViews();
        FragmentListPagerAdapter pagerAdapter =new FragmentListPagerAdapter(fragmentManager,fragments,menuTitles,fragmentSize);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side alive, so neighbouring tab lists keep their loaded items
        // while swiping.
        viewPager.setOffscreenPageLimit( 1);
        MagicIndicatorHelper.bind( magicIndicator, viewPager );

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost visible page. While swiping from tab 1 to tab 2 it
                // stays 1 until tab 2 fills the screen, and only then do currentPage and the
                // scroll target switch.
                currentPage = position;
                scrollableLayout.getHelper().setCurrentScrollableView((ScrollableHelper.ScrollableView) fragments.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
    }

    public static GiftFragment newInstance() {
        return new GiftFragment();
    }

    @Override
    protected void initPresenter() {
        // The presenter is created only once, but menus are requested on every call. The show
        // methods below receive the results as the view side of that contract.
        if( mPresenter == null ) {
            mPresenter = new GiftMenuPresenter(this, mContext);
        }
        mPresenter.loadMenus();

    }

    @Override
    protected void readArguments() {

    }

    @Override
    protected void initViews() {
        //搜索栏
        searchEditText = findView(R.id.scroll_hse);

        ptrFrameLayout = findView(R.id.ptrFrameLayout);
        scrollableLayout = findView(R.id.scrollableLayout);

        //下拉刷新相关
        initPtrRefresh();


        //分类广告栏
        banner = findView(R.id.gift_fragment_banner);
        //九宫格布局
        RecyclerView categoryRecyclerView = findView(R.id.rl_grid);
        // GridLayoutManager extends LinearLayoutManager, so this variable type can set the
        // orientation. The five columns match the span count of five given to the spacing
        // decoration.
        LinearLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        GridSpacingDecoration  mGridSpacingItemDecoration = new GridSpacingDecoration(5,getResources().getDimensionPixelSize(R.dimen.dp_5), false);
        categoryRecyclerView.setLayoutManager(layoutManager);
        categoryRecyclerView.addItemDecoration(mGridSpacingItemDecoration);
        categoryRecyclerView.setItemAnimator(new CustomItemAnimator());
        // The adapter shares the categories list, which stays empty until showConfigMenus fills
        // it.
        gridAdapter = new GiftGridAdapter(mContext, categories);
        categoryRecyclerView.setAdapter(gridAdapter);

        //礼品滚动栏
        magicIndicator = findView(R.id.magic_indicator);
        viewPager = findView(R.id.view_pager);
        viewPager.setIsCanScroll(false);


        //广告栏播放
        banner.setDelayTime(5*1000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Banner clicks require a signed-in user. A missing user or an empty user id opens
                // login instead. Otherwise the clicked banner's title is used as the search term.
                UserInfo userInfo = UserManager.getUserInfo();
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
                    LoginActivity.start(mContext);
                    return;
                }
                SearchGiftFilterResultActivity.start(mContext,bannerMenus.get(position).getTitle());
            }
        });

        //点击栏目事件
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The look-more entry is recognised by its title string, not by its position, so a
                // server category with the same title would open the category screen too.
                if( mContext.getString(R.string.txt_gift_look_more).equals(categories.get(position).getTitle())){//查看更多

                    GiftCategoryMoreActivity.start(mContext);
                } else {

                    SearchGiftFilterResultActivity.start(mContext,categories.get(position).getTitle());
                }
            }
        });


        //点击搜索栏
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the current keyword list, which is empty until showMenuTitles has run.
                SearchGiftFilterActivity.start(mContext,hintKeywords);

            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift;
    }


    @Override
    public void requestError(String message) {

    }

    @Override
    public void showGiftMenus(List<GiftMenu> list) {
        // Clearing before adding makes a repeated load replace the entries instead of appending,
        // and keeps images aligned with menus.
        bannerMenus.clear();
        bannerMenus.addAll(list);
        bannerImages.clear();
        for(int i=0;i<list.size();i++){
            bannerImages.add(list.get(i).getImg_url());
        }
        // mContext is cast to Activity, and the banner is not started once the host activity is
        // finishing.
        if(!((Activity)mContext).isFinishing() ) {
            banner.setImages(bannerImages).setImageLoader(new BannerImageLoader()).start();

        }
    }

    @Override
    public void showConfigMenus(List<GiftMenu> list) {
        // The look-more entry is always appended after the server categories. With 9 categories
        // the grid shows 10 items, and look-more is at index 9.
        categories.clear();
        GiftMenu menu=new GiftMenu();
        menu.setTitle(mContext.getString(R.string.txt_gift_look_more));
        categories.addAll(list);
        categories.add(menu);
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRecommendMenus(List<GiftMenu> list) {
        tabMenus.clear();
        tabMenus.addAll(list);
        // This order matters: initViewPager reads the menuTitles array that initTabIndicator
        // builds.
        initTabIndicator();
        initViewPager();
    }

    @Override
    public void showMenuTitles(List<String> list) {
        hintKeywords.clear();
        hintKeywords.addAll(list);
        startHintRotation(hintKeywords);
    }

    /***
     * 循环显示搜索栏
     */
    private void startHintRotation(final List<String> keywords){
        // Shows the default search hint first. The first keyword replaces it 3 s later.
        searchEditText.setHintString(mContext.getString(R.string.txt_search));


        hintRunnable=new Runnable() {
            @Override
            public void run() {
              // Stops the loop: with no keywords, the runnable returns without posting itself
              // again.
              if(keywords==null||hintIndex>=keywords.size()){
                  return;
              }
              searchEditText .showHint(keywords.get(hintIndex));
              hintIndex++;
              if(hintIndex>=keywords.size()){
                  hintIndex = 0;
              }
                ((BaseActivity)mContext).mHandler.postDelayed(this, 3 * 1000);
            }
        };
        ((BaseActivity)mContext).mHandler.postDelayed(hintRunnable, 3 * 1000);


    }

    @Override
    public void onDestroy() {
        // Removes the pending hint runnable from the activity's handler. Without this it would
        // keep reposting itself after this fragment is destroyed.
        super.onDestroy();
        ((BaseActivity)mContext).mHandler.removeCallbacks(hintRunnable);
    }
}
