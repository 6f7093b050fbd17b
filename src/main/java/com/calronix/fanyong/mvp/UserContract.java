/*
 * Contract for the user profile screen. The presenter handles clicks, popups, dialogs, refresh,
 * sign, logout and loading user info, and each of the model's four requests returns a UserInfo
 * through ResultCallback. The view shows user info or a cache size string, opens withdrawal, or
 * reports an error.
 */
package com.calronix.fanyong.mvp;

import android.content.Context;
import android.view.View;

import com.calronix.fanyong.base.BaseModel;
import com.calronix.fanyong.base.BaseView;
import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.ResponseBean;

import java.util.Map;

public class UserContract {

    public interface UserView extends BaseView {
        void requestError(String msg);
        void showUserInfo(UserInfo userInfo);
        void showCacheSize(String cacheSize);
        void openWithdrawal();
    }

    public interface UserModel extends BaseModel {
        void getUserInfo(Context context, Map<String, String> infoMap, ResultCallback<ResponseBean<UserInfo>> callback);
        void sign(Context context, Map<String, String> signMap, ResultCallback<ResponseBean<UserInfo>> callback);
        /**
         * Has the same signature as getUserInfo, so which of the two to call is left to the
         * presenter.
         */
        void fetchUserInfo(Context context, Map<String, String> infoMap, ResultCallback<ResponseBean<UserInfo>> callback);
        void bindInviteCode(Context context, Map<String, String> inviteMap, ResultCallback<ResponseBean<UserInfo>> callback);
    }

    public interface UserPresenter {
        void showPowerGoldPopup(Context context, View view);
        void onViewClick(Context context, View view);
        void checkUpdate(Context context);
        void refresh();
        void showInviteDialog(Context context);
        void openQQ(Context context);
        void sign(Context context);
        void logout(Context context);
        void loadUserInfo(Context context);
    }
}
