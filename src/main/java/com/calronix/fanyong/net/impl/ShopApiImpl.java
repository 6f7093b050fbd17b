/*
 * Serves the contract for link, command and short-video goods requests. Each method posts params
 * through the shared OkGoUtil instance to a fixed path or a caller url, and routes the
 * JsonCallBack outcome to an optional ResultCallback after the base hooks run. Successes deliver
 * the ResponseBean plus min_id as text; onError forwards only non-empty messages, while onFailed
 * forwards errorMsg as is. The relation info and relation mark methods post to the same paths as
 * ProductApiImpl with the same handling.
 */
package com.calronix.fanyong.net.impl;

import android.content.Context;
import android.text.TextUtils;

import com.calronix.fanyong.bean.BuyUrlBean;
import com.calronix.fanyong.bean.DouYinGoodsBean;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.JsonCallBack;
import com.calronix.fanyong.http.OkGoUtil;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.mvp.TaoKeContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.lzy.okgo.model.Response;

public class ShopApiImpl implements TaoKeContract.TaoKeModel {
    /**
     * Takes its url from the caller and expects a BuyUrlBean, matching
     * ProductApiImpl.requestBuyUrl.
     */
    @Override
    public void requestBuyUrl(Context mContext, String url, Map<String, String> params, final ResultCallback<ResponseBean<BuyUrlBean>> callback) {
        OkGoUtil.getInstance().postRequest(url, params, new JsonCallBack<ResponseBean<BuyUrlBean>>(mContext, 1) {
            @Override
            public void onError(Response<ResponseBean<BuyUrlBean>> response) {
                super.onError(response);
                // When response.message() is null or empty, the callback is skipped, so a caller
                // waiting on this request gets no signal.
                if (callback != null && !TextUtils.isEmpty(response.message())) {
                    callback.onError(response.message());
                }
            }

            @Override
            public void onFailed(Throwable e, String errorMsg) {
                // The super call runs before errorMsg is passed on, which keeps the base
                // JsonCallBack handling in place on every failure.
                super.onFailed(e, errorMsg);
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            }

            @Override
            public void onSuccess(Response<ResponseBean<BuyUrlBean>> response) {
                super.onSuccess(response);
                if (callback != null) {
                    callback.onResult(response.body(), "" + response.body().min_id);
                }
            }
        });
    }

    /**
     * The parameter is typed HashMap rather than Map, so callers must build a HashMap; the request
     * goes to the fixed path "dy/getDyGoods" and expects a list of DouYinGoodsBean.
     */
    @Override
    public void requestDouyinGoods(Context mContext, HashMap<String, String> params, final ResultCallback<ResponseBean<List<DouYinGoodsBean>>> callback) {
        OkGoUtil.getInstance().postRequest("dy/getDyGoods", params, new JsonCallBack<ResponseBean<List<DouYinGoodsBean>>>(mContext, 1) {
            @Override
            public void onError(Response<ResponseBean<List<DouYinGoodsBean>>> response) {
                super.onError(response);
                if (callback != null && !TextUtils.isEmpty(response.message())) {
                    callback.onError(response.message());
                }
            }

            @Override
            public void onFailed(Throwable e, String errorMsg) {
                super.onFailed(e, errorMsg);
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            }

            @Override
            public void onSuccess(Response<ResponseBean<List<DouYinGoodsBean>>> response) {
                super.onSuccess(response);
                if (callback != null) {
                    // Writing min_id + "" instead of "" + min_id gives the same text, for example
                    // 15 becomes "15".
                    callback.onResult(response.body(), response.body().min_id + "");
                }
            }
        });
    }

    /**
     * Posts to the fixed path "user/relationInfo" and returns an Integer payload.
     */
    @Override
    public void requestRelationInfo(Context mContext, Map<String, String> params, final ResultCallback<ResponseBean<Integer>> callback) {
        OkGoUtil.getInstance().postRequest("user/relationInfo", params, new JsonCallBack<ResponseBean<Integer>>(mContext, 1) {
            @Override
            public void onError(Response<ResponseBean<Integer>> response) {
                super.onError(response);
                // The empty-message check applies here too, so some server errors never reach the
                // callback.
                if (callback != null && !TextUtils.isEmpty(response.message())) {
                    callback.onError(response.message());
                }
            }

            @Override
            public void onFailed(Throwable e, String errorMsg) {
                super.onFailed(e, errorMsg);
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            }

            @Override
            public void onSuccess(Response<ResponseBean<Integer>> response) {
                super.onSuccess(response);
                if (callback != null) {
                    callback.onResult(response.body(), "" + response.body().min_id);
                }
            }
        });
    }

    /**
     * The caller picks the url, and the reply is a String payload.
     */
    @Override
    public void requestCommand(Context mContext, String url, Map<String, String> params, final ResultCallback<ResponseBean<String>> callback) {
        OkGoUtil.getInstance().postRequest(url, params, new JsonCallBack<ResponseBean<String>>(mContext, 1) {
            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                if (callback != null && !TextUtils.isEmpty(response.message())) {
                    callback.onError(response.message());
                }
            }

            @Override
            public void onFailed(Throwable e, String errorMsg) {
                super.onFailed(e, errorMsg);
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            }

            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                super.onSuccess(response);
                // The single-line if still guards against a null callback before the body is read.
                if (callback != null) callback.onResult(response.body(), "" + response.body().min_id);
            }
        });
    }

    /**
     * Posts to the fixed path "user/userRelationMark"; the reply payload is a String.
     */
    @Override
    public void requestRelationMark(Context mContext, Map<String, String> params, final ResultCallback<ResponseBean<String>> callback) {
        OkGoUtil.getInstance().postRequest("user/userRelationMark", params, new JsonCallBack<ResponseBean<String>>(mContext, 1) {
            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                if (callback != null && !TextUtils.isEmpty(response.message())) {
                    callback.onError(response.message());
                }
            }

            @Override
            public void onFailed(Throwable e, String errorMsg) {
                super.onFailed(e, errorMsg);
                // errorMsg goes through unchecked, as in the other onFailed hooks.
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            }

            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                super.onSuccess(response);
                if (callback != null) {
                    callback.onResult(response.body(), "" + response.body().min_id);
                }
            }
        });
    }
}
