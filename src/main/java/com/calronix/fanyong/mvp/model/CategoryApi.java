/*
 * Fetches category tabs from the product/getTabKeys endpoint over OkGo and converts the reply for
 * the caller: getTabKeys returns the raw keys and names arrays together with min_id as text, and
 * requestTabKeys builds on it to pair them into an ordered key-to-name map. Errors reach the
 * caller's onError from both the error and the failure paths.
 */
package com.calronix.fanyong.mvp.model;

import android.content.Context;
import android.text.TextUtils;

import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.JsonCallBack;
import com.calronix.fanyong.http.OkGoUtil;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.mvp.CategoryContract;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.lzy.okgo.model.Response;

public class CategoryApi implements CategoryContract.CategoryModel {

    /**
     * 分类标签: 回调的Map中0为keys, 1为names
     */
    @Override
    public void getTabKeys(Context mContext, String tab, final ResultCallback<Map<Integer, String[]>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("tab", tab);
        OkGoUtil.getInstance().postRequest("product/getTabKeys", params, new JsonCallBack<ResponseBean<Map<String, String[]>>>(mContext, 1) {
            @Override
            public void onError(Response<ResponseBean<Map<String, String[]>>> response) {
                super.onError(response);
                // An error whose message is empty is not forwarded, so the caller hears nothing in
                // that case.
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
            public void onSuccess(Response<ResponseBean<Map<String, String[]>>> response) {
                super.onSuccess(response);
                if (callback != null) {
                    Map<Integer, String[]> tabs = new HashMap<>();
                    // With no data the caller still gets onResult, with an empty map.
                    if (response.body().data != null) {
                        tabs.put(0, response.body().data.get("keys"));
                        tabs.put(1, response.body().data.get("names"));
                    }
                    callback.onResult(tabs, "" + response.body().min_id);
                }
            }
        });
    }

    /**
     * 分类标签: key -> name
     */
    @Override
    public void requestTabKeys(Context mContext, String tab, final ResultCallback<Map<String, String>> callback) {
        getTabKeys(mContext, tab, new ResultCallback<Map<Integer, String[]>>() {
            @Override
            public void onResult(Map<Integer, String[]> tabs, String minId) {
                Map<String, String> keyNames = new LinkedHashMap<>();
                // Stops at the shorter array, or adds nothing if either is missing: keys [a,b,c]
                // with names [x,y] give a→x and b→y. LinkedHashMap keeps the server's order; a
                // repeated key keeps its first position but takes the later name.
                for (int i = 0; tabs.get(0) != null && tabs.get(1) != null && i < tabs.get(0).length && i < tabs.get(1).length; i++) {
                    keyNames.put(tabs.get(0)[i], tabs.get(1)[i]);
                }
                // The callback must be non-null here, since it is called without the check that
                // getTabKeys makes.
                callback.onResult(keyNames, minId);
            }

            @Override
            public void onError(String errMsg) {
                callback.onError(errMsg);
            }
        });
    }
}
