/*
 * Loads goods lists from a url the caller chooses, once for paging and once for search, and
 * bridges the JsonCallBack hooks of the shared OkGoUtil post request to a ResultCallback. The two
 * methods have the same handling, so only the url and params decide what comes back. Each hook
 * calls its super version before forwarding. A success passes the whole ResponseBean with its
 * min_id as a string.
 */
package com.calronix.fanyong.net.impl;

import android.content.Context;
import android.text.TextUtils;

import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.JsonCallBack;
import com.calronix.fanyong.http.OkGoUtil;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.mvp.GoodsListContract;

import java.util.List;
import java.util.Map;

import com.lzy.okgo.model.Response;

public class GoodsApiImpl implements GoodsListContract.GoodsListModel {

    /**
     * The url is relative, in the same form as the fixed paths used elsewhere, for example
     * "gift/getGiftConfig", and is passed to postRequest unchanged.
     */
    @Override
    public void requestGoodsPage(Context mContext, String url, Map<String, String> params, final ResultCallback<ResponseBean<List<GoodsBean>>> callback) {
        OkGoUtil.getInstance().postRequest(url, params, new JsonCallBack<ResponseBean<List<GoodsBean>>>(mContext, 1) {
            @Override
            public void onError(Response<ResponseBean<List<GoodsBean>>> response) {
                super.onError(response);
                // onError reaches the caller only when the response carries a non-empty message;
                // otherwise the failure stays inside the base JsonCallBack handling.
                if (callback != null && !TextUtils.isEmpty(response.message())) {
                    callback.onError(response.message());
                }
            }

            @Override
            public void onFailed(Throwable e, String errorMsg) {
                super.onFailed(e, errorMsg);
                // Unlike onError, onFailed forwards errorMsg without checking it, so the caller
                // may receive an empty or null message.
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            }

            @Override
            public void onSuccess(Response<ResponseBean<List<GoodsBean>>> response) {
                super.onSuccess(response);
                if (callback != null) {
                    // The body is read twice: once as the result and once for min_id, which is
                    // turned into text, so a min_id of 30 arrives as "30".
                    callback.onResult(response.body(), "" + response.body().min_id);
                }
            }
        });
    }

    /**
     * Works exactly like requestGoodsPage; keeping it separate lets the contract tell search
     * requests apart from paging requests.
     */
    @Override
    public void requestGoodsSearch(Context mContext, String url, Map<String, String> params, final ResultCallback<ResponseBean<List<GoodsBean>>> callback) {
        OkGoUtil.getInstance().postRequest(url, params, new JsonCallBack<ResponseBean<List<GoodsBean>>>(mContext, 1) {
            @Override
            public void onError(Response<ResponseBean<List<GoodsBean>>> response) {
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
            public void onSuccess(Response<ResponseBean<List<GoodsBean>>> response) {
                super.onSuccess(response);
                if (callback != null) {
                    callback.onResult(response.body(), "" + response.body().min_id);
                }
            }
        });
    }
}
