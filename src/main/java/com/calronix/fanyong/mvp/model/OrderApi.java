/*
 * Loads orders with a POST to order/getOrders using the caller's params. The parsed list, server
 * errors and failures are all passed on to the ResultCallback.
 */
package com.calronix.fanyong.mvp.model;

import android.content.Context;
import android.text.TextUtils;

import com.calronix.fanyong.bean.OrderBean;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.JsonCallBack;
import com.calronix.fanyong.http.OkGoUtil;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.mvp.OrderContract;

import java.util.List;
import java.util.Map;

import com.lzy.okgo.model.Response;

public class OrderApi implements OrderContract.OrderModel {
    @Override
    public void getOrders(Context mContext, Map<String, String> params, final ResultCallback<ResponseBean<List<OrderBean>>> callback) {
        // The callback is built with the context and 1, the same pair every request in these
        // models uses.
        OkGoUtil.getInstance().postRequest("order/getOrders", params, new JsonCallBack<ResponseBean<List<OrderBean>>>(mContext, 1) {
            @Override
            public void onError(Response<ResponseBean<List<OrderBean>>> response) {
                super.onError(response);
                // Empty server messages are dropped, and in that case the caller hears nothing
                // back.
                if (callback != null && !TextUtils.isEmpty(response.message())) {
                    callback.onError(response.message());
                }
            }

            @Override
            public void onFailed(Throwable e, String errorMsg) {
                super.onFailed(e, errorMsg);
                if (callback != null) {
                    // Failures always reach the caller, whatever the message.
                    callback.onError(errorMsg);
                }
            }

            @Override
            public void onSuccess(Response<ResponseBean<List<OrderBean>>> response) {
                super.onSuccess(response);
                if (callback != null) {
                    // The whole ResponseBean is delivered, with min_id turned into a string by
                    // concatenation.
                    callback.onResult(response.body(), "" + response.body().min_id);
                }
            }
        });
    }
}
