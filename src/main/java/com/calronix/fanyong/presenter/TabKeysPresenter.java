/*
 * Requests the keys of one tab from CategoryApi and passes the two arrays returned under map keys
 * 0 and 1 to the view.
 */
package com.calronix.fanyong.presenter;

import android.content.Context;

import com.calronix.fanyong.base.BasePresenter;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.mvp.CategoryContract;
import com.calronix.fanyong.mvp.model.CategoryApi;

import java.util.Map;

/**
 * Desc: 一级分类相关逻辑实现
 */

public class TabKeysPresenter extends BasePresenter<CategoryContract.CategoryView, CategoryApi>
        implements CategoryContract.CategoryPresenter {

    public TabKeysPresenter(CategoryContract.CategoryView v, Context ctx) {

        super(v, ctx);
    }

    @Override
    public void loadTab(String tab) {

    }

    @Override
    public void loadTabKeys(String tab) {

        model.getTabKeys(context, tab, new ResultCallback<Map<Integer, String[]>>() {

            @Override
            public void onResult(Map<Integer, String[]> value, String err) {

                if (value != null && value.size() > 0) {
                    // A null or empty map is skipped; a map lacking key 0 or 1 passes null for
                    // that array.
                    view.setTabKeys(value.get(0), value.get(1));
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
