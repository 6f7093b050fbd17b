/*
 * Base activity for screens that log users in through UMShareAPI OAuth or the AlibcLogin dialog,
 * storing the returned profile in SharedPrefs and then calling the subclass's onLoginSuccess. For
 * OAuth, authorize starts verification, authListener's success requests platform info, and
 * infoListener extracts and saves the fields. shareApi is obtained in onCreate and released in
 * onDestroy, so authorize and removeOauth need onCreate to have run. onActivityResult forwards
 * every result to UMShareAPI so that results from the platform's login screen reach the listeners.
 */
package com.calronix.fanyong.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.calronix.fanyong.R;
import com.calronix.fanyong.util.AppLog;
import com.calronix.fanyong.util.SharedPrefs;
import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vector.update.widget.toast.Toasty;

import java.util.Map;

/**
 * 授权，快捷登录
 */

public abstract class AuthorizeActivity extends BaseActivity {
    private UMShareAPI shareApi = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareApi = UMShareAPI.get(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareApi != null)
            shareApi.release();
    }

    protected void onAuthFinished() {
    }

    /**
     * Handles only the OAuth step; success chains a getPlatformInfo request whose result goes to
     * infoListener, while failure or cancel shows a toast without calling onLoginSuccess.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            AppLog.info("onStart");
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform != null) {
                shareApi.getPlatformInfo(AuthorizeActivity.this, platform, infoListener);
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toasty.normal(AuthorizeActivity.this, getString(R.string.auto_fail), Toast.LENGTH_SHORT).show();

        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toasty.normal(AuthorizeActivity.this, getString(R.string.auto_cancel), Toast.LENGTH_SHORT).show();
        }
    };
    private UMAuthListener infoListener = new UMAuthListener() {

        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            AppLog.info("onStart");
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            AppLog.info("onComplete");
            // Only WEIXIN and QQ results are saved; any other platform, or null data, is ignored
            // without a toast.
            if (data != null && platform != null && (platform == SHARE_MEDIA.WEIXIN || platform.equals(SHARE_MEDIA.QQ))) {
                String openid = data.get("openid"),
                        name = data.get("screen_name"),
                        icon = data.get("profile_image_url"),
                        gender = data.get("gender"),
                        unionId = data.get("unionid"),
                        sex = "0";
                // When unionid is missing, openid is used instead, so either of the two is enough
                // to continue.
                if (TextUtils.isEmpty(unionId))
                    unionId = data.get("openid");
                // sex starts as "0" and becomes "1" only for the first gender string; the second
                // string and any other value keep "0".
                if ("男".equals(gender)) {
                    sex = "1";
                } else if ("女".equals(gender)) {
                    sex = "0";
                }
                // With neither id present, nothing is saved and a failure toast is shown.
                if (!TextUtils.isEmpty(unionId)) {
                    Toasty.normal(AuthorizeActivity.this, getString(R.string.auto_suc), Toast.LENGTH_SHORT).show();
                    // Missing fields are stored as empty strings rather than null.
                    SharedPrefs.put("openId", TextUtils.isEmpty(openid) ? "" : openid);
                    SharedPrefs.put("unionId", TextUtils.isEmpty(unionId) ? "" : unionId);
                    SharedPrefs.put("sex", TextUtils.isEmpty(sex) ? "" : sex);
                    SharedPrefs.put("headPic", TextUtils.isEmpty(icon) ? "" : icon);
                    SharedPrefs.put("nickname", TextUtils.isEmpty(name) ? "" : name);
                    // regType records the channel: 2 for WEIXIN, 3 for QQ.
                    if (platform == SHARE_MEDIA.WEIXIN)
                        SharedPrefs.put("regType", 2);
                    else if (platform.equals(SHARE_MEDIA.QQ))
                        SharedPrefs.put("regType", 3);
                    onLoginSuccess();
                } else {
                    Toasty.normal(AuthorizeActivity.this, getString(R.string.auto_userInfo_fail), Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toasty.normal(AuthorizeActivity.this, getString(R.string.auto_userInfo_fail), Toast.LENGTH_SHORT).show();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toasty.normal(AuthorizeActivity.this, getString(R.string.auto_cancel), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Called after either login path has stored its profile data.
     */
    protected abstract void onLoginSuccess();

    /**
     * 移除授权
     */
    protected void removeOauth(SHARE_MEDIA platform) {
        // The null listener means the result of removing the authorization is not reported.
        shareApi.deleteOauth(AuthorizeActivity.this, platform, null);
    }

    /**
     * 发起第三方授权，成功后获取用户资料
     */
    protected void authorize(SHARE_MEDIA platform) {
        shareApi.doOauthVerify(AuthorizeActivity.this, platform, authListener);
    }


    protected void showTaobaoLogin() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                // Session fields are copied when available, but onLoginSuccess runs even if the
                // session is null; this path records type 4 under "user_register_type", a
                // different key from the OAuth regType.
                Session session = AlibcLogin.getInstance().getSession();
                if (session != null) {
                    SharedPrefs.put("tb_openid", TextUtils.isEmpty(session.openId) ? "" : session.openId);
                    SharedPrefs.put("tb_unionid", TextUtils.isEmpty(session.openSid) ? "" : session.openSid);
                    SharedPrefs.put("top_code", TextUtils.isEmpty(session.topAccessToken) ? "" : session.topAccessToken);
                    SharedPrefs.put("tb_headPic", TextUtils.isEmpty(session.avatarUrl) ? "" : session.avatarUrl);
                    SharedPrefs.put("tb_nickname", TextUtils.isEmpty(session.nick) ? "" : session.nick);
                    SharedPrefs.put("user_register_type", 4);
                }
                onLoginSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure shows a toast and does not call onLoginSuccess.
                Toasty.normal(AuthorizeActivity.this, getString(R.string.login_login_fail)).show();
            }
        });
    }

    protected void logoutTaobao() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        // Logout is requested only when already logged in, and its outcome is not handled.
        if (alibcLogin.isLogin()) {
            alibcLogin.logout(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int loginResult, String openId, String userNick) {

                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
        }
    }
}
