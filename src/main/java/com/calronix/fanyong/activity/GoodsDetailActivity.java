/*
 * Shows one product's detail screen and drives a presenter that fetches its data and answers
 * through the view callbacks below. readIntent reads the item id, source, shop id and platform
 * from the intent. loadData then asks the presenter for the product and for guess-you-like items,
 * and setGoodsSuccess fills in prices, coupon, shop, and either an image banner or a video pager
 * before it requests same-shop recommendations. For platform 1, a local HTML page in a WebView is
 * asked for the item's description images; they come back through the JavaScript bridge and set
 * the height of the detail image list. Buy and share clicks need a logged-in user and a confirmed
 * relation mark. eventType and buyWay remember the pending action while the presenter checks the
 * mark, and checkIsRelation resumes it. Scrolling fades the title bar in and keeps the three
 * section tabs in step with the scroll position, using heights that are measured or computed at
 * run time.
 */
package com.calronix.fanyong.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calronix.fanyong.R;
import com.calronix.fanyong.adapter.GoodDetailPicAdapter;
import com.calronix.fanyong.adapter.GoodsItemHorizontalAdapter;
import com.calronix.fanyong.adapter.GoodsItemTwoAdapter;
import com.calronix.fanyong.adapter.VideoPagerAdapter;
import com.calronix.fanyong.base.BaseActivity;
import com.calronix.fanyong.bean.GoodPicBean;
import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.manager.UserManager;
import com.calronix.fanyong.mvp.GoodsDetailContract;
import com.calronix.fanyong.presenter.GoodsDetailPresenter;
import com.calronix.fanyong.util.BannerImageLoader;
import com.calronix.fanyong.util.ClickUtil;
import com.calronix.fanyong.util.DateFormatter;
import com.calronix.fanyong.util.DensityUtil;
import com.calronix.fanyong.util.GoodPicParser;
import com.calronix.fanyong.util.MoneyUtils;
import com.calronix.fanyong.util.NumberUtils;
import com.calronix.fanyong.util.SharedPrefs;
import com.calronix.fanyong.util.UrlUtils;
import com.calronix.fanyong.view.CustomItemAnimator;
import com.calronix.fanyong.view.DividerDecoration;
import com.calronix.fanyong.view.GridSpacingDecoration;
import com.calronix.fanyong.view.MyScrollView;
import com.calronix.fanyong.view.magicindicator.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.vector.update.widget.toast.Toaster;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * 类描述：商品详情页
 */

public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter>
        implements View.OnClickListener, GoodsDetailContract.GoodsDetailView, MyScrollView.ScrollViewListener {
    /**
     * Holds the banner or pager images. When a video is shown, the first image is inserted again
     * at index 0 as the video page's cover, so picture pages start at index 1.
     */
    private List<String> imageUrls = new LinkedList<>();//轮播图链接

    // 用于标识是分享操作还是购买操作
    private int eventType = EVENT_BUY;

    UserInfo userInfo;
    /**
     * 用于标识是购买还是分享
     */
    public static int EVENT_BUY = 1;
    public static int EVENT_SHARE = 2;

    /**
     * Set by onChooseBuyWay and read again in checkIsRelation, so the chosen buy path survives a
     * relation check that happens in between.
     */
    private int buyWay = BUY_WAY_DEFAULT;//购买途径（普通购买、花积分购买）
    public static int BUY_WAY_DEFAULT = 1;//普通购买
    public static int BUY_WAY_GOLD = 2;//花积分购买

    private String itemId;//商品id
    private String from;//获取商品数据所传递的参数
    private String shopId;//店铺ID
    private GoodsBean goodsBean;//商品信息
    private String rewardMoney;//奖励赏金
    private String rewardMoneyAll;//奖励赏金总
    /**
     * Read from the intent with a default of 1. Platform 1 takes the description-image and
     * buy-command paths through the presenter; other values open URLs directly.
     */
    private int platform;//商品平台，默认为1
    /**
     * Becomes true only after checkIsRelation receives a positive result. Later buy and share
     * clicks then skip the relation check for the rest of this screen's life.
     */
    private boolean hasRelation;//是否已做关系标记

    public static int REQUEST_MARK_TOP_CODE = 893;

    private ImageView backButton;//返回按钮
    private RelativeLayout titleBar;//标题栏目
    /**
     * Scroll distance in pixels over which the title bar fades. It is set to 65dp in initViews.
     */
    private int titleBarHeight;   //距离顶部超过多少开始渐变

    private ImageView storeTypeIcon;//店铺图标
    private TextView storeNameText;//店铺名字
    private TextView introScoreText;//描述评分
    private TextView sellServerScoreText;//服务评分
    private TextView byScoreText;//评分

    private LinearLayout buyLayout; //立即购买
    private TextView buySaveMoneyText; //购买省多少

    private LinearLayout shareLayout; //分享一下
    private TextView shareRewardText; //分享赚多少

    private TextView collectionText; //收藏商品

    private TextView priceText;//商品现价
    private TextView priceTypeText;//价格类型
    private TextView oldPriceText;//商品原价
    private TextView salesText;//商品销量
    private TextView rewardText;//商品赏金
    private TextView heightRewardText;//高佣赏金
    private ImageView goodsTypeIcon;//商品类型
    private TextView goodsNameText;//商品标题
    private TextView goldCountText;    //金积分兑换文字

    private TextView couponMoneyText;//优惠券金额
    private TextView couponTimeText;//优惠券有效期

    private Banner banner;//图片轮播

    private TextView goodsTab;
    private View goodsTabIndicator;
    private TextView detailsTab;
    private View detailsTabIndicator;
    private TextView recommendTab;
    private View recommendTabIndicator;

    private TextView videoTab;
    private TextView picTab;
    private RecyclerView storeRecommendRecycler;//本店推荐
    private GoodsItemHorizontalAdapter storeRecommendAdapter;
    private List<GoodsBean> storeRecommendList = new ArrayList<>();

    private RecyclerView guessLikeRecycler;//猜你喜欢
    private GoodsItemTwoAdapter guessLikeAdapter;
    private List<GoodsBean> guessLikeList = new ArrayList<>();

    private RecyclerView descImageRecycler;
    private GoodDetailPicAdapter descImageAdapter;
    private LinearLayout descImageContainer;
    private List<GoodPicBean> descPics = new ArrayList<>();

    private WebView goodsWebView;//商品介绍html

    private MyScrollView scrollView;
    private RelativeLayout videoContainer;
    private ViewPager viewPager;//带视频View
    private VideoPagerAdapter videoPagerAdapter;

    /**
     * Height of the info block under the banner. It stays 0 until the first global layout reports
     * it, so tab jumps before that land too high.
     */
    private int goodsInfoHeight;//内容上部界面高度
    private int bannerHeight;//轮播图高度
    /**
     * Sum of the scaled heights of the description images. It stays 0 until the JavaScript bridge
     * delivers images.
     */
    private int picDetailHeight;//详情图片高度

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    /**
     * 加载商品信息
     */
    private void loadItemInfo() {
        // Calls getiteminfo in the loaded HTML page with the escaped item id. The page must
        // already be loaded and must define that function for the call to have any effect.
        String url = "javascript:getiteminfo(\"" + escapeJsString(itemId) + "\")";
        goodsWebView.loadUrl(url);
    }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Waits for the first global layout, stores the measured height of the info block, then
     * removes the listener so the value is taken only once.
     */
    private void observeInfoViewHeight() {
        final LinearLayout rootInfoView = (LinearLayout) findViewById(R.id.root_info_view);
        ViewTreeObserver vto = rootInfoView.getViewTreeObserver();
        //使用addOnGlobalLayoutListener方法来监听
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                goodsInfoHeight = rootInfoView.getMeasuredHeight();
                ViewTreeObserver obs = rootInfoView.getViewTreeObserver();
                obs.removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * 启动另外一个商品详情
     *
     * @param context
     */
    public static void start(Context context, String itemId, String from, String shopId, int platform) {
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity context. The clicks in this
        // screen use it to open another product with the same source and platform.
        Intent starter = new Intent(context, GoodsDetailActivity.class);
        starter.putExtra("itemId", itemId);
        starter.putExtra("from", from);
        starter.putExtra("shopId", shopId);
        starter.putExtra("platform", platform);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that any later getIntent call sees the extras of the new
        // product instead of the old ones.
        setIntent(intent);
    }

    /**
     * 跳转商品界面
     *
     * @param context
     * @param itemId
     * @param from
     * @param shopId
     */
    public static void start(Context context, String itemId, String from, String shopId) {
        // Omits the platform extra, so readIntent falls back to platform 1.
        Intent starter = new Intent(context, GoodsDetailActivity.class);
        starter.putExtra("itemId", itemId);
        starter.putExtra("from", from);
        starter.putExtra("shopId", shopId);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void initViews() {
        userInfo = UserManager.getUserInfo();

        initStatusBar(true, (RelativeLayout) findView(R.id.view_root_good_detail));//设置状态栏颜色
        // The banner is four fifths of the screen width high. For example, a 1080 px wide screen
        // gives 864 px, which is the first part of every tab scroll offset.
        bannerHeight = ScreenUtils.getScreenWidth(this) * 4 / 5;
        titleBarHeight = DensityUtil.dp2px(this, 65.0F);
        backButton = (ImageView) findViewById(R.id.iv_back);
        scrollView = (MyScrollView) findViewById(R.id.msv_root);
        titleBar = (RelativeLayout) findViewById(R.id.rl_tab_root);
        //商品哪里
        goodsTab = (TextView) findViewById(R.id.tv_good);
        goodsTabIndicator = findViewById(R.id.view_good);

        recommendTab = (TextView) findViewById(R.id.tv_recommend);
        recommendTabIndicator = findViewById(R.id.view_recommend);

        detailsTab = (TextView) findViewById(R.id.tv_details);
        detailsTabIndicator = findViewById(R.id.view_details);

        banner = (Banner) findView(R.id.banner);

        videoContainer = (RelativeLayout) findViewById(R.id.rl_video_view);
        viewPager = (ViewPager) findViewById(R.id.view_pager_with_video);
        //轮播图切换
        videoTab = (TextView) findView(R.id.tv_video);
        picTab = (TextView) findView(R.id.tv_pic);
        //收藏
        collectionText = (TextView) findViewById(R.id.tv_collection);
        //分享
        shareLayout = (LinearLayout) findViewById(R.id.ll_share);
        //购买省多少
        buySaveMoneyText = (TextView) findViewById(R.id.tv_buy_save_money);
        //分享赚多少
        shareRewardText = (TextView) findView(R.id.tv_share_reward);
        //购买
        buyLayout = (LinearLayout) findViewById(R.id.ll_buy);
        //商品详情
        goodsWebView = (WebView) findView(R.id.wv_good);
        // JavaScript and the "android" bridge must be in place before the asset page loads.
        // loadItemInfo calls into that page, and the page reports back through
        // GoodDetailJsBridge.goodDetail.
        goodsWebView.getSettings().setJavaScriptEnabled(true);// 设置JS可以直接调用Java代码
        goodsWebView.addJavascriptInterface(new GoodDetailJsBridge(), "android");// 把桥接对象添加到js的全局对象window中
        goodsWebView.loadUrl("file:///android_asset/goodinfo.html");//加载html

        priceText = (TextView) findView(R.id.tv_goods_price);//现价
        priceTypeText = (TextView) findView(R.id.tv_goods_price_type);    //价格类型
        oldPriceText = (TextView) findView(R.id.tv_goods_old_price);//原价
        salesText = (TextView) findView(R.id.tv_goods_sales);//销量
        rewardText = (TextView) findView(R.id.tv_reward_money);//赏金
        heightRewardText = (TextView) findView(R.id.tv_height_reward_money);//高佣赏金
        goodsTypeIcon = (ImageView) findView(R.id.iv_goods_type);//商品类型
        goodsNameText = (TextView) findView(R.id.tv_goods_name);//名称
        goldCountText = (TextView) findView(R.id.tv_gold_count);//金积分兑换文字
        couponMoneyText = (TextView) findView(R.id.tv_coupons_money);//优惠券金额
        couponTimeText = (TextView) findView(R.id.tv_coupons_time);//优惠券有效期

        // Adds the strike-through flag to the old price text, so the original price is drawn
        // crossed out.
        oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        storeRecommendRecycler = (RecyclerView) findView(R.id.rl_goods_tj);
        guessLikeRecycler = (RecyclerView) findView(R.id.rl_goods_like);
        descImageRecycler = (RecyclerView) findView(R.id.rl_goods_pic_detail);
        descImageContainer = (LinearLayout) findView(R.id.ll_goods_pic_detail);

        storeTypeIcon = (ImageView) findView(R.id.iv_goods_store_type);//商家类型
        storeNameText = (TextView) findView(R.id.tv_goods_store_name);//商家名称
        introScoreText = (TextView) findView(R.id.tv_goods_intro_score);
        sellServerScoreText = (TextView) findView(R.id.tv_goods_sell_server_score);
        byScoreText = (TextView) findView(R.id.tv_goods_by_score);

        // The same-shop list scrolls horizontally, with a 20-unit transparent divider between
        // items.
        LinearLayoutManager linearManager = new LinearLayoutManager(GoodsDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
        DividerDecoration itemDecoration = new DividerDecoration(GoodsDetailActivity.this, 0, 20, getResources().getColor(R.color.color_00000000));
        CustomItemAnimator animator = new CustomItemAnimator();

        storeRecommendRecycler.setLayoutManager(linearManager);
        storeRecommendRecycler.addItemDecoration(itemDecoration);
        storeRecommendRecycler.setItemAnimator(animator);
        //本店推荐适配器
        storeRecommendAdapter = new GoodsItemHorizontalAdapter(this, storeRecommendList);
        storeRecommendRecycler.setAdapter(storeRecommendAdapter);
        storeRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens another product with this screen's source and platform, using the item id
                // and shop id of the tapped recommendation.
                GoodsDetailActivity.start(GoodsDetailActivity.this, storeRecommendList.get(position).getItemid(), from, storeRecommendList.get(position).getShopid(), platform);
            }
        });
        // The guess-you-like grid has two columns and 5dp spacing. Nested scrolling is off so the
        // outer scroll view alone handles scrolling.
        GridLayoutManager gridManager = new GridLayoutManager(this, 2);
        GridSpacingDecoration gridDecoration = new GridSpacingDecoration(2, getResources().getDimensionPixelSize(R.dimen.dp_5), false);
        guessLikeRecycler.setLayoutManager(gridManager);
        guessLikeRecycler.setHasFixedSize(true);
        guessLikeRecycler.setNestedScrollingEnabled(false);
        guessLikeRecycler.addItemDecoration(gridDecoration);
        CustomItemAnimator customItemAnimator = new CustomItemAnimator();
        guessLikeRecycler.setItemAnimator(customItemAnimator);
        guessLikeAdapter = new GoodsItemTwoAdapter(this, guessLikeList);
        guessLikeRecycler.setAdapter(guessLikeAdapter);
        guessLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsDetailActivity.start(GoodsDetailActivity.this, guessLikeList.get(position).getItemid(), from, guessLikeList.get(position).getShopid(), platform);
            }
        });

        scrollView.setScrollViewListener(this);

        observeInfoViewHeight();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the mark request code with an OK result and data. A non-empty code is
        // sent to the presenter, and an empty one shows the relation-mark error toast.
        if (requestCode == REQUEST_MARK_TOP_CODE && resultCode == RESULT_OK && data != null) {
            String code = data.getStringExtra("code");
            if (!TextUtils.isEmpty(code)) {
                mPresenter.submitRelationMark(this, code);
            } else {
                Toaster.makeText(GoodsDetailActivity.this, getString(R.string.txt_relation_mark_error)).show();
            }
        }
    }

    @Override
    protected void initData() {
        banner.setImageLoader(new BannerImageLoader());
    }

    @Override
    protected void initListeners() {
        // Page 0 of the pager is the video page only when setGoodsSuccess installed the video
        // adapter. The pager is shown only in that case.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updatePageTabs(position);
                if (position == 0) {
                    if (videoPagerAdapter != null) {
                        // Returning to the video after the user paused it, or after it ended,
                        // shows the play button instead of restarting. In any other state,
                        // playback starts.
                        if (videoPagerAdapter.playState == VideoPagerAdapter.STATE_PAUSED ||
                                videoPagerAdapter.playState == VideoPagerAdapter.STATE_COMPLETED) {
                            videoPagerAdapter.showPlayButton();
                        } else {
                            videoPagerAdapter.play();
                        }
                    }
                } else {
                    if (videoPagerAdapter != null) {
                        // Leaving the video page for a picture page pauses playback.
                        videoPagerAdapter.pause();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        videoTab.setOnClickListener(this);
        picTab.setOnClickListener(this);

        backButton.setOnClickListener(this);

        backButton.setOnClickListener(this);

        shareLayout.setOnClickListener(this);
        buyLayout.setOnClickListener(this);
        collectionText.setOnClickListener(this);

        // The three tab containers, report, coupon, second back button and upgrade views all go
        // through onClick, where they are told apart by view id.
        findViewById(R.id.ll_good).setOnClickListener(this);
        findViewById(R.id.tv_report).setOnClickListener(this);
        findViewById(R.id.ll_details).setOnClickListener(this);
        findViewById(R.id.tv_coupons_give).setOnClickListener(this);
        findViewById(R.id.iv_back_2).setOnClickListener(this);

        findViewById(R.id.ll_recommend).setOnClickListener(this);
        findView(R.id.tv_up_vip).setOnClickListener(this);

    }

    @Override
    protected void readIntent() {
        Intent intent = getIntent();
        itemId = intent.getStringExtra("itemId");
        from = intent.getStringExtra("from");
        shopId = intent.getStringExtra("shopId");
        // Platform defaults to 1 when the caller did not supply it. The user id comes from shared
        // preferences, with an empty string if none is stored.
        platform = intent.getIntExtra("platform", 1);
        userId = (String) SharedPrefs.get("user_id", "");
    }

    private String userId;

    @Override
    protected void loadData() {
        // The loading state shown here is hidden again by setGoodsSuccess, requestError or
        // onPause.
        showLoading();
        if (mPresenter == null) {
            // Creates the presenter only if the base class has not already done so. Both requests
            // below go through it.
            mPresenter = new GoodsDetailPresenter(this, this);
        }
        //获取商品信息
        mPresenter.loadGoodsDetail(itemId, from, platform);

        mPresenter.loadGuessLikes(itemId, userId);

    }


    @Override
    public void onClick(View v) {
        // A click that comes too soon after the previous one is dropped, so views cannot trigger
        // their actions twice in quick succession.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back://退出商品详情
            case R.id.iv_back_2:
                if (isFinishing()) return;
                finish();
                break;
            case R.id.ll_good://切换到商品
                selectTab(0);
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.ll_details://切换到详情
                selectTab(1);
                // Jumps to the description section, which starts below the banner and the info
                // block. For example, 864 + 1200 gives 2064 px.
                scrollView.smoothScrollTo(0, bannerHeight + goodsInfoHeight);
                break;
            case R.id.ll_recommend://切换到推荐
                selectTab(2);
                // The recommendation section also lies below the description images. With 3000 px
                // of images, the previous example becomes 5064 px.
                scrollView.smoothScrollTo(0, bannerHeight + picDetailHeight + goodsInfoHeight);
                break;
            case R.id.tv_pic:
                viewPager.setCurrentItem(1);
                updatePageTabs(1);
                break;
            case R.id.tv_video:
                viewPager.setCurrentItem(0);
                updatePageTabs(0);
                break;
            case R.id.tv_collection://收藏
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
                    LoginActivity.start(GoodsDetailActivity.this);
                    return;
                }
                // Favourites are kept as one comma-separated string of item ids in preferences.
                // Adding appends the id and a comma, and removal is delegated to
                // CollectionActivity.withoutItem.
                String collectionGoods = (String) SharedPrefs.get("collection_goods", "");
                boolean isCollection = CollectionActivity.isCollected(collectionGoods, itemId);
                if (isCollection) {
                    collectionGoods = CollectionActivity.withoutItem(collectionGoods, itemId);
                } else {
                    collectionGoods += itemId + ",";
                }
                // The selected state and the toast both flip according to the state found before
                // the change: a product that was collected is now shown as removed.
                collectionText.setSelected(!isCollection);
                String msg = isCollection ? getString(R.string.tab_detail_collection_cancel) : getString(R.string.tab_detail_collection_suc);
                Toaster.makeText(GoodsDetailActivity.this, msg).show();
                SharedPrefs.put("collection_goods", collectionGoods);
                break;
            case R.id.tv_report://举报
                Toaster.makeText(GoodsDetailActivity.this, getString(R.string.tab_detail_report_alert)).show();
                break;
            case R.id.tv_up_vip://升级
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
                    LoginActivity.start(GoodsDetailActivity.this);
                    return;
                }
                break;
            case R.id.tv_coupons_give://去领券
            case R.id.ll_buy://立即购买
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
                    LoginActivity.start(GoodsDetailActivity.this);
                    return;
                }
                // Marks this as a buy so that, after an asynchronous relation check,
                // checkIsRelation and openBuyUrl take the buy path.
                eventType = EVENT_BUY;
                MobclickAgent.onEvent(GoodsDetailActivity.this, "good_buy");
                if (platform == 1){
                    //用户金积分多于商品所需且商品金积分超过1000时提示
                    if (goodsBean != null && userInfo.getGold_count() > goodsBean.getGoldCount() && goodsBean.getGoldCount() > 1000){
                        mPresenter.showGoldRemindDialog(GoodsDetailActivity.this);
                        return;
                    }
                    // With a known relation mark, the buy URL is requested directly. Otherwise the
                    // relation check runs first and checkIsRelation continues the purchase.
                    if (hasRelation) {
                        mPresenter.loadBuyUrl(itemId, platform);
                    } else {
                        mPresenter.checkRelation();
                    }
                }else {
                    if (hasRelation) {
                        mPresenter.loadBuyUrl(itemId, platform);
                    }else {
                        mPresenter.checkRelation();
                    }
                }
                break;

            case R.id.ll_share://分享
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
                    LoginActivity.start(GoodsDetailActivity.this);
                    return;
                }
                // Marks this as a share, which sends the later relation result and buy URL to the
                // share screen instead of a browser.
                eventType = EVENT_SHARE;
                MobclickAgent.onEvent(GoodsDetailActivity.this, "share_detail");
                if (hasRelation) {
                    // Sharing needs the loaded product for its title and picture. Without it, a
                    // click that already has a relation does nothing.
                    if (goodsBean != null) {
                        if (platform == 1) {
                            mPresenter.loadShareCommand(itemId, goodsBean.getItemtitle(), goodsBean.getItempic());
                        } else {
                            mPresenter.loadBuyUrl(itemId, platform);
                        }
                    }
                } else {
                    mPresenter.checkRelation();
                }
                break;
        }
    }

    /**
     * Selects exactly one of the three section tabs and shows only that tab's indicator. Index 0
     * is goods, 1 is details and 2 is recommendations.
     */
    private void selectTab(int index) {
        goodsTab.setSelected(index == 0);
        goodsTabIndicator.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        detailsTab.setSelected(index == 1);
        detailsTabIndicator.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
        recommendTab.setSelected(index == 2);
        recommendTabIndicator.setVisibility(index == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * On the video page, the video tab is disabled and the picture tab shows its plain label. On a
     * picture page, it shows the current index and size minus one; the minus one excludes the
     * duplicated cover at index 0. For example, six entries on page 2 pass 2 and 5.
     */
    private void updatePageTabs(int current) {
        if (current == 0) {
            videoTab.setEnabled(false);
            picTab.setEnabled(true);
            picTab.setText(getString(R.string.txt_picture));
        } else {
            videoTab.setEnabled(true);
            picTab.setEnabled(false);
            picTab.setText(getString(R.string.txt_picture_pager, current, imageUrls.size() - 1));
        }
    }

    @Override
    public void onChooseBuyWay(boolean buyWayGold) {
        // Records the choice first, so that a pending relation check still knows which URL to
        // request when it completes.
        buyWay = (buyWayGold) ? BUY_WAY_GOLD : BUY_WAY_DEFAULT;
        if (hasRelation) {
            if (buyWay == BUY_WAY_DEFAULT) {
                mPresenter.loadBuyUrl(itemId, platform);
            } else {
                // The gold path requests a different URL from the presenter than the default buy
                // path.
                mPresenter.loadShareBuyUrl(itemId);
            }
        } else {
            mPresenter.checkRelation();
        }
    }

    @Override
    public void requestError(String message) {
        // Hides the loading state started in loadData or openBuyUrl before showing the error text.
        hideLoading();
        Toaster.makeText(GoodsDetailActivity.this, message).show();
    }

    @Override
    public void relationMarkSuc() {
        Toaster.makeText(GoodsDetailActivity.this, getString(R.string.txt_relation_mark_suc_hint)).show();
    }

    @Override
    public void checkIsRelation(boolean result) {
        if (result) {
            // Caches the positive result so later clicks skip the check, then resumes whichever
            // action eventType and buyWay recorded.
            hasRelation = true;
            if (eventType == EVENT_SHARE) {
                // A pending share is dropped if the product has not loaded yet.
                if (goodsBean == null) {
                    return;
                }
                if (platform == 1) {
                    mPresenter.loadShareCommand(itemId, goodsBean.getItemtitle(), goodsBean.getItempic());
                } else {
                    mPresenter.loadBuyUrl(itemId, platform);
                }
            } else {
                if (buyWay == BUY_WAY_DEFAULT) {
                    mPresenter.loadBuyUrl(itemId, platform);
                } else {
                    mPresenter.loadShareBuyUrl(itemId);
                }
            }
        }else {
            // Without a relation mark, the presenter's mark reminder dialog is shown instead of
            // continuing the action.
            mPresenter.showMarkRemindDialog(GoodsDetailActivity.this);
        }
    }

    @Override
    public void openBuyUrl(String command) {
        // An empty command is ignored. Otherwise, loading is shown while the result is handled.
        if (!TextUtils.isEmpty(command)) {
            showLoading();
            // Platform 1 hands the command to the presenter. Other platforms treat it as a URL: a
            // buy opens it with ACTION_VIEW, and a share passes it to the share screen together
            // with the stored reward amounts.
            if (platform == 1) {
                //领链接
                mPresenter.buyNow(this, command);
            }else {
                if (eventType == EVENT_BUY) {
                    Uri uri = Uri.parse(command);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }else {
                    GoodsShareActivity.start(GoodsDetailActivity.this, rewardMoney, rewardMoneyAll, command, goodsBean, platform);
                }
            }

        }
    }

    @Override
    public void setGoodsSuccess(GoodsBean goods) {
        hideLoading();
        if (platform == 1) {
            // For platform 1, asks the HTML page for the description images. They arrive later
            // through the bridge.
            loadItemInfo();
        }
        goodsBean = goods;
        collectionText.setSelected(CollectionActivity.isCollected((String) SharedPrefs.get("collection_goods", ""), itemId));
        // A null product still shows the banner with the current image list and refreshes the
        // favourite state, but it skips every other field and the same-shop request.
        if (goodsBean == null) {
            videoContainer.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
            banner.setImages(imageUrls);
            banner.setDelayTime(4000);
            if (!isFinishing()) {
                banner.start();
            }
            //商品是否收藏
            String collectionGoods = (String) SharedPrefs.get("collection_goods", "");
            collectionText.setSelected(CollectionActivity.isCollected(collectionGoods, itemId));
            return;
        }
        if (!TextUtils.isEmpty(itemId)) {
            mPresenter.loadStoreRecommend(userId, itemId, "1");
        }
        priceText.setText(goodsBean.getItemendprice());
        oldPriceText.setText("\uffe5" + goodsBean.getItemprice());
        // The gold exchange line is shown only when the product needs more than 1000 gold.
        goldCountText.setVisibility(goodsBean.getGoldCount() > 1000 ? View.VISIBLE : View.GONE);
        // Every 1000 gold is worth 1 unit off the end price. For example, an end price of 19.90
        // and 2500 gold give 19.90 - 2.5 = 17.40. The end price must be numeric, or parseDouble
        // throws.
        double endPrice = Double.parseDouble(goodsBean.getItemendprice());
        double convertMoney = (goodsBean.getGoldCount() * 1.0d) / 1000;
        double showMoney = NumberUtils.roundTwoDecimals(endPrice - convertMoney);
        goldCountText.setText(getString(R.string.goods_gold_convert_money, goodsBean.getGoldCount() + "", showMoney + ""));
        salesText.setText(getString(R.string.goods_sales, goodsBean.getItemsale()));
        // The title is rendered as HTML and indented by five non-breaking spaces.
        goodsNameText.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + goodsBean.getItemtitle() + "</font>"));

        // A coupon value of zero or less is shown as "0.00". Positive values are formatted to two
        // decimals.
        if (goodsBean.getCouponmoney() > 0) {
            couponMoneyText.setText("" + NumberUtils.formatTwoDecimals(goodsBean.getCouponmoney()));
        } else {
            couponMoneyText.setText("0.00");
        }

        // The validity range is set only when both dates exist. Otherwise the text is left as it
        // was.
        if (!TextUtils.isEmpty(goodsBean.getCouponstarttime()) && !TextUtils.isEmpty(goodsBean.getCouponendtime())) {
            couponTimeText.setText(DateFormatter.formatDate(GoodsDetailActivity.this, goodsBean.getCouponstarttime()) + "-" + DateFormatter.formatDate(GoodsDetailActivity.this, goodsBean.getCouponendtime()));
        }
        //商家类型
        if ("B".equals(goodsBean.getShoptype())) {
            storeTypeIcon.setImageResource(R.mipmap.icon_tian_mao);
        } else {//默认为淘宝
            storeTypeIcon.setImageResource(R.mipmap.icon_tao_bao);
        }

        //商铺名称
        storeNameText.setText(goodsBean.getShopname());

        // The list is cleared before it is rebuilt, so a repeated result does not stack images.
        // Either the split image list is used, or, when that field is null, the single main
        // picture.
        imageUrls.clear();//重写设置轮播图
        if (goodsBean.getTaobao_image() != null) {
            imageUrls.addAll(UrlUtils.splitUrls(goodsBean.getTaobao_image()));
        } else {
            imageUrls.add(goodsBean.getItempic());
        }
        String videoId = goodsBean.getVideoid();
        //商品来源不同，视频地址的形式不同
        if ("search".equals(from)) {
            //视频地址为完整链接
            if (!TextUtils.isEmpty(videoId) && videoId.endsWith(".mp4") && videoId.startsWith("http")) {
                banner.setVisibility(View.GONE);
                videoContainer.setVisibility(View.VISIBLE);
                // Duplicates the first image at index 0 so the video page has a cover. The
                // offscreen limit keeps every page alive, so the pager does not rebuild the video
                // page while the user swipes.
                imageUrls.add(0, imageUrls.get(0));
                viewPager.setOffscreenPageLimit(imageUrls.size());

                videoPagerAdapter = new VideoPagerAdapter(GoodsDetailActivity.this, imageUrls);
                videoPagerAdapter.setVideoUrl(videoId);
                viewPager.setAdapter(videoPagerAdapter);
                // Returns before the banner setup. The favourite state was already set near the
                // top of this method.
                return;
            }
        } else {
            //视频地址需要解析
            if (!TextUtils.isEmpty(videoId) && !"0".equals(videoId)) {
                banner.setVisibility(View.GONE);
                videoContainer.setVisibility(View.VISIBLE);
                imageUrls.add(0, imageUrls.get(0));
                viewPager.setOffscreenPageLimit(imageUrls.size());

                videoPagerAdapter = new VideoPagerAdapter(GoodsDetailActivity.this, imageUrls);
                videoPagerAdapter.setVideoUrl(UrlUtils.parseVideoUrl(videoId));
                viewPager.setAdapter(videoPagerAdapter);
                return;
            }
        }
        videoContainer.setVisibility(View.GONE);
        banner.setVisibility(View.VISIBLE);
        //设置轮播图
        banner.setImages(imageUrls);
        banner.setDelayTime(4000);
        if (!isFinishing()) {
            banner.start();
        }
        //商品是否收藏
        String collectionGoods = (String) SharedPrefs.get("collection_goods", "");
        collectionText.setSelected(CollectionActivity.isCollected(collectionGoods, itemId));
    }


    @Override
    public void setGoodCommand(String command, String txt) {
        // Opens the share screen with the command and the reward amounts stored by setGoodsReward.
        // If the reward has not arrived yet, those amounts are null.
        GoodsShareActivity.start(GoodsDetailActivity.this, rewardMoney, rewardMoneyAll, command, goodsBean, platform);
    }

    @Override
    public void setGoodsReward(String money, String moneyAll) {
        // Stored for the share screens opened later from setGoodCommand and openBuyUrl.
        rewardMoney = money;
        rewardMoneyAll = moneyAll;
        rewardText.setText(getResources().getString(R.string.goods_reward, money));
        heightRewardText.setText(getResources().getString(R.string.goods_reward_all, moneyAll));
        shareRewardText.setText(String.format("%s %s", getString(R.string.txt_rmb_unit), money));
        if (goodsBean != null) {
            // The buy saving combines the integer coupon value with the reward. An empty reward
            // counts as 0, and a non-numeric one makes Double.valueOf throw. The saving is shown
            // only once the product has loaded.
            int couponMoney = goodsBean.getCouponmoney();
            double reward = 0;
            if (!TextUtils.isEmpty(money)) {
                reward = Double.valueOf(money);
            }
            buySaveMoneyText.setText(String.format("%s %s", getString(R.string.txt_rmb_unit), MoneyUtils.calculateMoney(couponMoney * 1.0d, reward)));
        }
    }


    @Override
    public void setGoodsPriceType(String priceType) {
        priceTypeText.setText(priceType);
    }


    @Override
    public void setStoreRecommend(List<GoodsBean> recommends) {
        // Results are appended, not replaced. A null or empty list leaves the current items
        // unchanged.
        if (recommends != null && recommends.size() > 0) {
            storeRecommendList.addAll(recommends);
            storeRecommendAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void setGuessLikes(List<GoodsBean> guessRecommends) {
        // As with the same-shop list, results are appended, and a null or empty list is ignored.
        if (guessRecommends != null && guessRecommends.size() > 0) {
            guessLikeList.addAll(guessRecommends);
            guessLikeAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPagerAdapter != null) {
            // Frees the player held by the video adapter, if one was created.
            videoPagerAdapter.releasePlayer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any loading left by openBuyUrl, which usually leads away from this screen, and
        // pauses the video.
        hideLoading();
        if (videoPagerAdapter != null) {
            videoPagerAdapter.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPagerAdapter != null) {
            // Calls showLoading on the video adapter when the screen comes back, if a video pager
            // exists.
            videoPagerAdapter.showLoading();
        }
    }

    /**
     * Flattens a view tree into a list. A non-group view gives a list with only itself. A group
     * adds itself before each child's flattened list, so a group with leaf children A and B gives
     * [group, A, group, B], and a group with no children gives an empty list.
     */
    private ArrayList<View> collectViews(View root) {
        if (!(root instanceof ViewGroup)) {
            ArrayList<View> views = new ArrayList<View>();
            views.add(root);
            return views;
        }

        ArrayList<View> views = new ArrayList<View>();
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            ArrayList<View> viewArray = new ArrayList<View>();
            viewArray.add(root);
            viewArray.addAll(collectViews(child));
            views.addAll(viewArray);
        }

        return views;
    }

    /**
     * setImageAlpha needs API 16, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setTitleBarAlpha(RelativeLayout rl, float alpha) {
        // The back button follows alpha, and everything in the bar follows 1 - alpha. For example,
        // alpha 0.25 gives the back button 63 and the bar views 191 out of 255.
        float textAlpha = 1.0f - alpha;
        backButton.setImageAlpha((int) (alpha * 0xFF));
        List<View> views = collectViews(rl);
        int size = views.size();
        for (int i = 0; i < size; i++) {
            View v = views.get(i);
            // RelativeLayouts get a white background, ImageViews an image alpha, and TextViews
            // black text, all at the bar's opacity. Any other view gets its view alpha set.
            if (v instanceof RelativeLayout) {
                int color = Color.argb((int) (textAlpha * 0xFF), 0xFF, 0xFF, 0xFF);
                v.setBackgroundColor(color);
            } else if (v instanceof ImageView) {
                ImageView iv = (ImageView) v;
                iv.setImageAlpha((int) (textAlpha * 0xFF));
            } else if (v instanceof android.widget.TextView) {
                android.widget.TextView tv = (android.widget.TextView) v;
                tv.setTextColor(Color.argb((int) (textAlpha * 0xFF), 0x0, 0x0, 0x0));
            } else {
                v.setAlpha(textAlpha);
            }
        }
    }

    @Override
    public void onScrollChanged(View scrollView, int l, int t, int oldl, int oldt) {
        // Inside the fade zone, alpha falls from near 1 to near 0 as the scroll grows. For
        // example, with a 195 px zone and t = 39, alpha = 156 / 195 = 0.8.
        if (t > 0 && t < titleBarHeight) {
            float alpha = (float) (1.0 * (titleBarHeight - t) / titleBarHeight);
            alpha = alpha > 1 ? 1 : alpha;
            titleBar.setVisibility(View.VISIBLE);
            setTitleBarAlpha(titleBar, alpha);
            return;
        }
        // Past the fade zone, the selected tab follows the section boundaries built from the
        // banner, info and description heights. At the top of the page, or exactly at the zone
        // height, the bar is hidden.
        if (t > titleBarHeight) {
            if (t < bannerHeight + goodsInfoHeight) {
                selectTab(0);
            } else if (t > bannerHeight + goodsInfoHeight && t < bannerHeight + picDetailHeight + goodsInfoHeight) {
                selectTab(1);
            } else {
                selectTab(2);
            }
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleMessage(Message msg) {

    }
    @Override
    public void showDescImages(final List<GoodPicBean> descPics) {
        // Platform 1 gets its description images through the JavaScript bridge, so presenter
        // results are ignored for it.
        if (platform == 1) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list is made visible only when images exist. It is sized to the screen width
                // and wraps its content; picDetailHeight is not changed here.
                if (descPics.size() > 0) {
                    descImageRecycler.setVisibility(View.VISIBLE);
                }
                LinearLayoutManager manager = new LinearLayoutManager(GoodsDetailActivity.this, LinearLayoutManager.VERTICAL, false);
                descImageRecycler.setLayoutManager(manager);
                descImageRecycler.setHasFixedSize(true);
                descImageRecycler.setNestedScrollingEnabled(false);
                descImageRecycler.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(GoodsDetailActivity.this), ViewGroup.LayoutParams.WRAP_CONTENT));
                descImageAdapter = new GoodDetailPicAdapter(descPics);
                descImageRecycler.setAdapter(descImageAdapter);
            }
        });
    }

    public class GoodDetailJsBridge {//js交互

        @JavascriptInterface
        public void goodDetail(String[] descImgs) {
            // Replaces the field with the parsed images. A null or empty result changes no views.
            descPics = GoodPicParser.parseGoodPics(descImgs);
            if (descPics != null && descPics.size() > 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int displayW = ScreenUtils.getScreenWidth(GoodsDetailActivity.this);
                        for (GoodPicBean pics : descPics) {
                            // Each image is scaled to the screen width, keeping its aspect ratio.
                            // For example, a 750 x 1000 image on a 1080 px screen adds 1080 / 750
                            // * 1000 = 1440 px.
                            picDetailHeight += (int) (1.0 * displayW / pics.getWidth() * pics.getHeight());
                        }

                        if (picDetailHeight > 0) {
                            descImageRecycler.setVisibility(View.VISIBLE);
                        }
                        LinearLayoutManager manager = new LinearLayoutManager(GoodsDetailActivity.this, LinearLayoutManager.VERTICAL, false);
                        descImageRecycler.setLayoutManager(manager);
                        descImageRecycler.setHasFixedSize(true);
                        descImageRecycler.setNestedScrollingEnabled(false);
                        // Fixes the list height to the summed image heights, so the recommendation
                        // tab offset in onClick and onScrollChanged matches the content.
                        descImageRecycler.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(GoodsDetailActivity.this), picDetailHeight));
                        descImageAdapter = new GoodDetailPicAdapter(descPics);
                        descImageRecycler.setAdapter(descImageAdapter);
                    }
                });
            }
        }
    }

}
