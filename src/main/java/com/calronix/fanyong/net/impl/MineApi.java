/*
 * Handles the user requests: fetching user info, signing and binding an invite code. The public
 * methods differ only in the endpoint they name. All of them funnel into requestUser, which posts
 * the params and adapts the OkGo callback. Every response therefore parses as a single UserInfo.
 */
package com.calronix.fanyong.net.impl;

import android.content.Context;
import android.text.TextUtils;

import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.JsonCallBack;
import com.calronix.fanyong.http.OkGoUtil;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.mvp.UserContract;

import java.util.Map;

import com.lzy.okgo.model.Response;

public class MineApi implements UserContract.UserModel {
    @Override
    public void getUserInfo(Context mContext, Map<String, String> params, final ResultCallback<ResponseBean<UserInfo>> callback) {
        requestUser(mContext, "user/getUserInfo", params, callback);
    }

    @Override
    public void sign(Context mContext, Map<String, String> params, final ResultCallback<ResponseBean<UserInfo>> callback) {
        // Signing returns the updated UserInfo through the same path as a refresh.
        requestUser(mContext, "user/userSign", params, callback);
    }

    @Override
    public void fetchUserInfo(Context mContext, Map<String, String> params, final ResultCallback<ResponseBean<UserInfo>> callback) {
        // Posts to the same endpoint as getUserInfo, so both methods behave identically.
        requestUser(mContext, "user/getUserInfo", params, callback);
    }

    @Override
    public void bindInviteCode(Context mContext, Map<String, String> params, final ResultCallback<ResponseBean<UserInfo>> callback) {
        // Binding an invite code likewise answers with a UserInfo.
        requestUser(mContext, "user/bindInviteCode", params, callback);
    }

    /**
     * 请求当前用户信息(刷新、签到、绑定邀请码都返回用户)
     */
    private void requestUser(Context mContext, String url, Map<String, String> params, final ResultCallback<ResponseBean<UserInfo>> callback) {
        // url is posted as given, and the response is parsed into ResponseBean<UserInfo> whichever
        // endpoint was called.
        OkGoUtil.getInstance().postRequest(url, params, new JsonCallBack<ResponseBean<UserInfo>>(mContext, 1) {
            @Override
            public void onError(Response<ResponseBean<UserInfo>> response) {
                super.onError(response);
                // Errors whose message is empty are not forwarded, so the caller gets no callback
                // for them.
                if (callback != null && !TextUtils.isEmpty(response.message())) {
                    callback.onError(response.message());
                }
            }

            @Override
            public void onFailed(Throwable e, String errorMsg) {
                super.onFailed(e, errorMsg);
                if (callback != null) {
                    // Failures are forwarded even with an empty message.
                    callback.onError(errorMsg);
                }
            }

            @Override
            public void onSuccess(Response<ResponseBean<UserInfo>> response) {
                super.onSuccess(response);
                if (callback != null) {
                    // min_id is concatenated into a string for the second onResult argument.
                    callback.onResult(response.body(), "" + response.body().min_id);
                }
            }
        });
    }
}
