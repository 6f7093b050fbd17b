/*
 * Contract for a gift menu screen driven by a single presenter call, loadMenus. The model fetches
 * one GiftMenuConfig through ResultCallback, and the view is given menu titles, the full menu
 * list, configured menus and recommended menus as separate lists, or an error message.
 */
package com.calronix.fanyong.mvp;

import android.content.Context;

import com.calronix.fanyong.base.BaseModel;
import com.calronix.fanyong.base.BaseView;
import com.calronix.fanyong.bean.GiftMenu;
import com.calronix.fanyong.bean.GiftMenuConfig;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.ResponseBean;

import java.util.List;
import java.util.Map;

public class GiftMenuContract {
    public interface GiftMenuView extends BaseView {
        void showMenuTitles(List<String> titles);
        void showGiftMenus(List<GiftMenu> menuList);
        void showConfigMenus(List<GiftMenu> configMenus);
        void showRecommendMenus(List<GiftMenu> recommendMenus);
        void requestError(String msg);
    }

    public interface GiftMenuModel extends BaseModel {
        void requestMenuConfig(Context context, Map<String, String> map,
                               ResultCallback<ResponseBean<GiftMenuConfig>> callback);
    }

    public interface GiftMenuPresenter {
        void loadMenus();
    }
}
