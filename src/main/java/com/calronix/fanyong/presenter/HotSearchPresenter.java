/*
 * Fetches hot search keywords and gives the view a plain list of keyword strings. loadHotWords
 * sends an empty parameter map. On success it copies each bean's keyword, in order, and calls
 * showHotWords only when the response's data list is non-null. Errors go to requestError.
 */
package com.calronix.fanyong.presenter;

import android.content.Context;

import com.calronix.fanyong.base.BasePresenter;
import com.calronix.fanyong.bean.HomeHotSearchBean;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.mvp.HotSearchContract;
import com.calronix.fanyong.mvp.model.HotSearchApiImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotSearchPresenter extends BasePresenter<HotSearchContract.HotSearchView, HotSearchApiImpl> implements HotSearchContract.HotSearchPresenter {
    public HotSearchPresenter(HotSearchContract.HotSearchView view, Context context) {
        super(view, context);
    }

    @Override
    public void loadHotWords() {
        HashMap<String, String> map = new HashMap<>();
        model.requestHotWords(context, map, new ResultCallback<ResponseBean<List<HomeHotSearchBean>>>() {
            @Override
            public void onResult(ResponseBean<List<HomeHotSearchBean>> info, String msg) {
                // Keywords keep the server's order; duplicates are passed through as they are.
                List<String> keywords = new ArrayList<>();
                if (info.data != null) {
                    for (HomeHotSearchBean homeHotSearchBean : info.data) {
                        keywords.add(homeHotSearchBean.getKeyword());
                    }
                    // A null data list means showHotWords is not called at all, while an empty one
                    // yields an empty list for the view.
                    view.showHotWords(keywords);
                }
            }

            @Override
            public void onError(String message) {
                view.requestError(message);
            }
        });
    }
}
