/*
 * Fetches the gift menu configuration with an empty parameter map and hands each of its four lists
 * to the matching view method, skipping any list the server left null; non-empty error messages go
 * to the view's error handler.
 */
package com.calronix.fanyong.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.calronix.fanyong.base.BasePresenter;
import com.calronix.fanyong.bean.GiftMenuConfig;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.mvp.GiftMenuContract;
import com.calronix.fanyong.net.impl.GiftApiImpl;

import java.util.HashMap;

public class GiftMenuPresenter extends BasePresenter<GiftMenuContract.GiftMenuView, GiftApiImpl> implements GiftMenuContract.GiftMenuPresenter {

    public GiftMenuPresenter(GiftMenuContract.GiftMenuView view, Context context) {
        super(view, context);
    }

    @Override
    public void loadMenus() {
        HashMap<String, String> map = new HashMap<>();
        model.requestMenuConfig(context, map, new ResultCallback<ResponseBean<GiftMenuConfig>>() {
            @Override
            public void onResult(ResponseBean<GiftMenuConfig> response, String tag) {
                // Each section is forwarded on its own, so a response with only banners and host
                // words updates those two parts of the view and leaves the others untouched; a
                // null payload updates nothing.
                if (response.getData() != null) {
                    GiftMenuConfig config = response.getData();
                    if (config.getBanners() != null) {
                        view.showGiftMenus(config.getBanners());
                    }
                    if (config.getGiftTypes() != null) {
                        view.showConfigMenus(config.getGiftTypes());
                    }
                    if (config.getGiftCategories() != null) {
                        view.showRecommendMenus(config.getGiftCategories());
                    }
                    if (config.getHostWords() != null) {
                        view.showMenuTitles(config.getHostWords());
                    }
                }
            }

            @Override
            public void onError(String message) {
                // Null or empty messages are dropped silently, so the view only hears of errors
                // that carry text.
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                view.requestError(message);
            }
        });
    }
}
