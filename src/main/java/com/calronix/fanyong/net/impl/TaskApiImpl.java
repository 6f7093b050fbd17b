/*
 * Handles task-screen requests: the task schedule list, guess-you-like goods and the user sign-in.
 * No method takes a Context; each one builds its JsonCallBack with the context held by the
 * AppContext singleton, so that singleton must be set up before any call. Each posts params to a
 * fixed path through the shared OkGoUtil instance. Results and errors go to an optional
 * ResultCallback only after the base JsonCallBack hook has run, and min_id is passed as a string.
 */
package com.calronix.fanyong.net.impl;

import android.text.TextUtils;

import com.calronix.fanyong.bean.GoodsBean;
import com.calronix.fanyong.bean.TaskScheduleBean;
import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.constants.AppContext;
import com.calronix.fanyong.http.JsonCallBack;
import com.calronix.fanyong.http.OkGoUtil;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.mvp.TaskScheduleContract;

import java.util.List;
import java.util.Map;

import com.lzy.okgo.model.Response;

public class TaskApiImpl implements TaskScheduleContract.TaskScheduleModel {
    /**
     * Posts to "task/taskList" and expects a list of TaskScheduleBean.
     */
    @Override
    public void requestTaskSchedule(Map<String, String> params, final ResultCallback<ResponseBean<List<TaskScheduleBean>>> callback) {
        // AppContext.getInstance().getContext() takes the place of a caller Context, so the
        // request is not tied to any screen passed in.
        OkGoUtil.getInstance().postRequest("task/taskList", params, new JsonCallBack<ResponseBean<List<TaskScheduleBean>>>(AppContext.getInstance().getContext(), 1) {
            @Override
            public void onError(Response<ResponseBean<List<TaskScheduleBean>>> response) {
                super.onError(response);
                // Only a non-empty message is forwarded; an error without one ends in the base
                // onError.
                if (callback != null && !TextUtils.isEmpty(response.message())) {
                    callback.onError(response.message());
                }
            }

            @Override
            public void onFailed(Throwable e, String errorMsg) {
                super.onFailed(e, errorMsg);
                if (callback != null) {
                    // errorMsg is passed as received, even when empty.
                    callback.onError(errorMsg);
                }
            }

            @Override
            public void onSuccess(Response<ResponseBean<List<TaskScheduleBean>>> response) {
                super.onSuccess(response);
                if (callback != null) {
                    // The whole body is handed over, with min_id turned into text; for example 3
                    // becomes "3".
                    callback.onResult(response.body(), "" + response.body().min_id);
                }
            }
        });
    }

    /**
     * Posts to the fixed path "product/getGuessLike" and expects a list of GoodsBean; the params
     * are supplied by the caller.
     */
    @Override
    public void requestGoods(Map<String, String> params, final ResultCallback<ResponseBean<List<GoodsBean>>> callback) {
        OkGoUtil.getInstance().postRequest("product/getGuessLike", params, new JsonCallBack<ResponseBean<List<GoodsBean>>>(AppContext.getInstance().getContext(), 1) {
            @Override
            public void onError(Response<ResponseBean<List<GoodsBean>>> response) {
                super.onError(response);
                if (callback != null && !TextUtils.isEmpty(response.message())) {
                    // The same empty-message rule means the callback may never fire for this
                    // error.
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

    /**
     * Posts to "user/userSign" and returns a UserInfo inside the ResponseBean.
     */
    @Override
    public void requestSign(Map<String, String> params, final ResultCallback<ResponseBean<UserInfo>> callback) {
        OkGoUtil.getInstance().postRequest("user/userSign", params, new JsonCallBack<ResponseBean<UserInfo>>(AppContext.getInstance().getContext(), 1) {
            @Override
            public void onError(Response<ResponseBean<UserInfo>> response) {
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
            public void onSuccess(Response<ResponseBean<UserInfo>> response) {
                super.onSuccess(response);
                if (callback != null) {
                    // The UserInfo stays inside the body for the caller to read; min_id is passed
                    // separately as text.
                    callback.onResult(response.body(), "" + response.body().min_id);
                }
            }
        });


    }
}
