/*
 * Serves the home page's activity requests. getHomeActivities posts directly and adapts the
 * callback itself. The activity-link and buy-link requests are delegated to a fresh
 * ProductApiImpl, each with this model's own endpoint, so their parsing and error handling come
 * from that class.
 */
package com.calronix.fanyong.net.impl;

import android.content.Context;
import android.text.TextUtils;

import com.calronix.fanyong.bean.ActiveConfigBean;
import com.calronix.fanyong.bean.BuyUrlBean;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.JsonCallBack;
import com.calronix.fanyong.http.OkGoUtil;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.mvp.ActivityContract;

import java.util.Map;

import com.lzy.okgo.model.Response;

public class HomeModel implements ActivityContract.ActivityModel {
    /**
     * The callback is cast to the raw ResultCallback so it can be passed to requestShareUrl
     * whatever callback type that method declares; the suppressed warning comes from that cast.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void getActivityById(Context mContext, Map<String, String> params, final ResultCallback<ResponseBean> callback) {
        // 活动链接: data为链接字符串, 与分享链接同一种请求
        new ProductApiImpl().requestShareUrl(mContext, "home/getActivityUrl", params, (ResultCallback) callback);
    }

    /**
     * Posts to home/getActiveConfig and expects one ActiveConfigBean, not a list.
     */
    @Override
    public void getHomeActivities(Context mContext, Map<String, String> params, final ResultCallback<ResponseBean<ActiveConfigBean>> callback) {
        OkGoUtil.getInstance().postRequest("home/getActiveConfig", params, new JsonCallBack<ResponseBean<ActiveConfigBean>>(mContext, 1) {
            @Override
            public void onError(Response<ResponseBean<ActiveConfigBean>> response) {
                super.onError(response);
                // An error with an empty message produces no callback.
                if (callback != null && !TextUtils.isEmpty(response.message())) {
                    callback.onError(response.message());
                }
            }

            @Override
            public void onFailed(Throwable e, String errorMsg) {
                super.onFailed(e, errorMsg);
                if (callback != null) {
                    // Failures always reach the caller.
                    callback.onError(errorMsg);
                }
            }

            @Override
            public void onSuccess(Response<ResponseBean<ActiveConfigBean>> response) {
                super.onSuccess(response);
                if (callback != null) {
                    // onResult receives the whole ResponseBean plus min_id converted to text.
                    callback.onResult(response.body(), "" + response.body().min_id);
                }
            }
        });
    }

    /**
     * Reuses the buy-URL request of ProductApiImpl with this model's endpoint; the typed callback
     * needs no cast here.
     */
    @Override
    public void getBuyUrl(Context mContext, Map<String, String> params, final ResultCallback<ResponseBean<BuyUrlBean>> callback) {
        new ProductApiImpl().requestBuyUrl(mContext, "home/getActivityBuyUrl", params, callback);
    }
}
