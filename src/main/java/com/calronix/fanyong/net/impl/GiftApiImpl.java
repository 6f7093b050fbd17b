/*
 * Fetches the gift menu configuration by posting the caller's params to the fixed path
 * "gift/getGiftConfig" through the shared OkGoUtil instance, then relays the outcome to a
 * ResultCallback. Each JsonCallBack hook runs its base version first. A success hands over the
 * parsed body plus its min_id as text, and both failure hooks hand over a message.
 */
package com.calronix.fanyong.net.impl;

import android.content.Context;
import android.text.TextUtils;

import com.calronix.fanyong.bean.GiftMenuConfig;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.JsonCallBack;
import com.calronix.fanyong.http.OkGoUtil;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.mvp.GiftMenuContract;

import java.util.Map;

import com.lzy.okgo.model.Response;

public class GiftApiImpl implements GiftMenuContract.GiftMenuModel {
    @Override
    public void requestMenuConfig(Context mContext, Map<String, String> params, final ResultCallback<ResponseBean<GiftMenuConfig>> callback) {
        OkGoUtil.getInstance().postRequest("gift/getGiftConfig", params, new JsonCallBack<ResponseBean<GiftMenuConfig>>(mContext, 1) {
            @Override
            public void onError(Response<ResponseBean<GiftMenuConfig>> response) {
                super.onError(response);
                // A null or empty response message is dropped here, so the caller hears nothing
                // for that error; a null callback means the result is ignored.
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
            public void onSuccess(Response<ResponseBean<GiftMenuConfig>> response) {
                super.onSuccess(response);
                if (callback != null) {
                    // Concatenating with "" turns min_id into text, so a min_id of 12 reaches the
                    // caller as "12".
                    callback.onResult(response.body(), "" + response.body().min_id);
                }
            }
        });
    }
}
