/*
 * Persists the logged-in user through SharedPrefs: saveUserInfo writes the JSON and any non-empty
 * token and user id, getUserInfo parses the JSON back, and removeUserInfo deletes all three keys.
 * A null argument to saveUserInfo changes nothing.
 */
package com.calronix.fanyong.manager;

import android.text.TextUtils;

import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.util.GsonUtils;
import com.calronix.fanyong.util.SharedPrefs;

/**
 * 当前登录用户: 用户信息以JSON存于SharedPrefs的"user_info", 同时写入每个请求读取的"token"和"user_id"
 */
public class UserManager {

    private static final String KEY_USER_INFO = "user_info";

    /**
     * 当前用户, 未登录时为null
     */
    public static UserInfo getUserInfo() {
        String json = (String) SharedPrefs.get(KEY_USER_INFO, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return (UserInfo) GsonUtils.fromJson(json, UserInfo.class);
    }

    public static void saveUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        SharedPrefs.put(KEY_USER_INFO, GsonUtils.toPlainJson(userInfo));
        // An empty token or user id leaves any value stored earlier under that key in place.
        if (!TextUtils.isEmpty(userInfo.getToken())) {
            SharedPrefs.put("token", userInfo.getToken());
        }
        if (!TextUtils.isEmpty(userInfo.getUserId())) {
            SharedPrefs.put("user_id", userInfo.getUserId());
        }
    }

    public static void removeUserInfo(UserInfo userInfo) {
        SharedPrefs.remove(KEY_USER_INFO);
        SharedPrefs.remove("token");
        SharedPrefs.remove("user_id");
    }
}
