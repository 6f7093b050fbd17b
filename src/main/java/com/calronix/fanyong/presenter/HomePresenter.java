/*
 * Drives the home screen by fetching the home activity configuration and passing each section that
 * is present to the view. It also opens a category search and records an analytics event for it,
 * turns an activity id into a URL the view opens, and turns a buy URL into either an app launch or
 * an authorization page. Each network call goes through the HomeModel with an asynchronous
 * ResultCallback, and the callback reports the result or the error back to the view.
 */
package com.calronix.fanyong.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calronix.fanyong.activity.PddAuthorActivity;
import com.calronix.fanyong.activity.SearchResultActivity;
import com.calronix.fanyong.base.BasePresenter;
import com.calronix.fanyong.bean.ActiveConfigBean;
import com.calronix.fanyong.bean.ActivityBean;
import com.calronix.fanyong.bean.BuyUrlBean;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.constants.SearchIntentKeys;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.mvp.ActivityContract;
import com.calronix.fanyong.net.impl.HomeModel;
import com.calronix.fanyong.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class HomePresenter extends BasePresenter<ActivityContract.ActivityView, HomeModel>
        implements ActivityContract.ActivityPresenter {

    /**
     * Maps a category id to the analytics event name logged when that category is opened; ids
     * outside these eight keys still open the category, but no event is recorded.
     */
    private HashMap<String, String> categoryEvents = new HashMap<String, String>() {
        {
            put("2", "shouye_new");
            put("8", "shouye_qianggou");
            put("3", "shouye_juhuasuan");
            put("5", "shouye_pinpai");
            put("7", "shouye_zuanqian");
            put("4", "shouye_shipin");
            put("6", "shouye_baokuan");
            put("1", "shouye_9_9");
        }
    };

    public HomePresenter(ActivityContract.ActivityView view, Context context) {
        super(view, context);
    }

    /**
     * 打开分类
     */
    @Override
    public void openCategory(Context context, int pos, ActivityBean bean) {
        String categoryId = bean.getCategory_id();

        //统计event
        if (categoryEvents.containsKey(bean.getCategory_id())) {
            MobclickAgent.onEvent(context, categoryEvents.get(bean.getCategory_id()));
        }

        // Opens the search results screen in its choose-type mode, with the category id as the
        // search parameter and the bean title for display. The activity is started from the
        // presenter's stored context, not from the context argument.
        Intent i = new Intent(context, SearchResultActivity.class);
        i.putExtra(SearchIntentKeys.SEARCH_FROM_TYPE, "from_choose_type");
        i.putExtra(SearchIntentKeys.PARAM, categoryId);
        i.putExtra(SearchIntentKeys.TITLE, bean.getTitle());
        this.context.startActivity(i);
    }

    /**
     * 根据id加载分类数据
     */
    @Override
    public void loadActivityById(String activityId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("activityId", activityId);
        view.showLoading();

        // Both callbacks hide the loading indicator shown above, after giving the view either the
        // returned data as a string to open as a URL or the error message.
        model.getActivityById(context, params, new ResultCallback<ResponseBean>() {
            @Override
            public void onResult(ResponseBean result, String msg) {
                view.openActivityUrl(result.data.toString());
                view.hideLoading();
            }

            @Override
            public void onError(String error) {
                view.requestError(error);
                view.hideLoading();
            }
        });
    }

    /**
     * 加载主页数据
     */
    @Override
    public void loadMaterials() {
        HashMap<String, String> params = new HashMap<>();
        // Sends an empty parameter map and shows no loading state. On success each of the five
        // sections reaches its own view method only when it is non-null, so a response that lacks
        // a section leaves that part of the view as it was.
        model.getHomeActivities(context, params, new ResultCallback<ResponseBean<ActiveConfigBean>>() {
            @Override
            public void onResult(ResponseBean<ActiveConfigBean> result, String msg) {
                ActiveConfigBean bean = result.data;
                if (bean != null) {
                    if (bean.getBanners() != null) {
                        view.showActivities(bean.getBanners());
                    }
                    if (bean.getGoodsActive() != null) {
                        view.showActivityList(bean.getGoodsActive());
                    }
                    if (bean.getMainActive() != null) {
                        view.showRecommendActivities(bean.getMainActive());
                    }
                    if (bean.getGeneralActive() != null) {
                        view.showHotActivities(bean.getGeneralActive());
                    }
                    if (bean.getMaterialItems() != null) {
                        view.showMaterials(bean.getMaterialItems());
                    }
                }
            }

            @Override
            public void onError(String error) {
                view.requestError(error);
            }
        });
    }

    /**
     * 打开商品详情
     */
    @Override
    public void openActivityDetail(final Context context, ActivityBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("activityId", bean.getActivityId());
        view.showLoading();
        model.getBuyUrl(context, params, new ResultCallback<ResponseBean<BuyUrlBean>>() {
            @Override
            public void onResult(ResponseBean<BuyUrlBean> result, String msg) {
                view.hideLoading();
                // With a result, installed apps are checked in a fixed order. The first package
                // gets its own click URL as a VIEW intent; otherwise the second package gets the
                // mini-program URL; only when neither is installed does the plain click URL open
                // the authorization screen.
                if (result != null) {
                    BuyUrlBean resultBean = result.data;
                    String url;
                    //打开拼多多
                    if (AppUtils.isAppInstalled(context, "com.xunmeng.pinduoduo")) {
                        url = resultBean.getClickUrlPdd();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                        return;
                    }
                    //打开微信小程序
                    if (AppUtils.isAppInstalled(HomePresenter.this.context, "com.tencent.mm")) {
                        url = resultBean.getClickUrlWeApp();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                        return;
                    }
                    //打开授权页
                    url = resultBean.getClickUrl();
                    PddAuthorActivity.start(HomePresenter.this.context, url);
                }
            }

            @Override
            public void onError(String error) {
                view.requestError(error);
            }
        });
    }
}
