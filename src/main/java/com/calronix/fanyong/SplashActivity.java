/*
 * Shows the splash layout for three seconds, then asks for privacy consent or routes on.
 * routeNextPage sends first-time users to the guide and users without a saved token to the main
 * screen. Everyone else goes through a login request with cached credentials before the main or
 * login screen opens. Push extras that arrive through onMessage or onNewIntent are stored in
 * SharedPrefs for MainActivity.onResume to open.
 */
package com.calronix.fanyong;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.calronix.fanyong.activity.GuideActivity;
import com.calronix.fanyong.activity.LoginActivity;
import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.constants.AppContext;
import com.calronix.fanyong.http.JsonCallBack;
import com.calronix.fanyong.http.OkGoUtil;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.manager.UserManager;
import com.calronix.fanyong.util.SharedPrefs;
import com.calronix.fanyong.widget.dialog.PrivacyDialog;
import com.umeng.message.UmengNotifyClickActivity;

import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends UmengNotifyClickActivity implements PrivacyDialog.PrivacyDialogListener {

    /**
     * Pending callbacks are removed in onDestroy, so the delayed routing does not run after the
     * activity is gone.
     */
    private final Handler splashHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The privacy dialog appears on every launch until onConfirm saves "privacy_has".
                // onConfirm then continues the same routing.
                if (!(boolean) SharedPrefs.get("privacy_has", false)) {
                    new PrivacyDialog(SplashActivity.this, SplashActivity.this).showDialog();
                } else {
                    routeNextPage();
                }
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Only the "itemId" and "platform" keys are kept. Each new intent overwrites the previously
     * saved values.
     */
    private void handlePushIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                if ("itemId".equals(key)) {
                    SharedPrefs.put("push_message_id", bundle.getString(key));
                }
                if ("platform".equals(key)) {
                    SharedPrefs.put("push_message_pl", bundle.getString(key));
                }
            }
        }
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        if (intent != null) {
            handlePushIntent(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            handlePushIntent(intent);
        }
    }

    @Override
    public void onConfirm() {
        SharedPrefs.put("privacy_has", true);
        routeNextPage();
    }

    /**
     * Login type "1" with the cached phone number and password. On failure, any error is toasted
     * and the login screen opens. On success, the user info is saved when present. The main screen
     * opens even when the response data is null.
     */
    private void loginWithAccount(String account, String password) {
        final Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phoneNumber", account);
        paramsMap.put("passWord", password);
        paramsMap.put("loginType", "1");
        OkGoUtil.getInstance().postRequest("user/userLogin", paramsMap,
                new JsonCallBack<ResponseBean<UserInfo>>(AppContext.getInstance().getContext(), 1) {
                    @Override
                    public void onFailed(Throwable t, String err) {
                        super.onFailed(t, err);
                        if (!TextUtils.isEmpty(err)) {
                            com.vector.update.widget.toast.Toasty.normal(AppContext.getInstance().getContext(),
                                    err).show();
                        }
                        LoginActivity.start(SplashActivity.this);
                        // Skips finish() when the activity is already finishing.
                        if (isFinishing()) return;
                        finish();
                    }

                    @Override
                    public void onSuccess(Response<ResponseBean<UserInfo>> body) {
                        super.onSuccess(body);
                        UserInfo userInfo = body.body().data;
                        if (userInfo != null) {
                            UserManager.saveUserInfo(userInfo);
                            com.vector.update.widget.toast.Toasty.normal(AppContext.getInstance().getContext(),
                                    getString(R.string.login_login_suc)).show();
                        }
                        MainActivity.start(SplashActivity.this);
                        if (isFinishing()) return;
                        finish();
                    }
                });
    }

    /**
     * Login type "4" with the cached openId and nickname. Success and failure are handled the same
     * way as the account login.
     */
    private void loginWithThirdParty(String openId, String nickName) {
        final Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("openId", openId);
        paramsMap.put("nickName", nickName);
        paramsMap.put("loginType", "4");
        OkGoUtil.getInstance().postRequest("user/userLogin", paramsMap,
                new JsonCallBack<ResponseBean<UserInfo>>(AppContext.getInstance().getContext(), 1) {
                    @Override
                    public void onFailed(Throwable t, String err) {
                        super.onFailed(t, err);
                        if (!TextUtils.isEmpty(err)) {
                            com.vector.update.widget.toast.Toasty.normal(AppContext.getInstance().getContext(),
                                    err).show();
                        }
                        LoginActivity.start(SplashActivity.this);
                        if (isFinishing()) return;
                        finish();
                    }

                    @Override
                    public void onSuccess(Response<ResponseBean<UserInfo>> body) {
                        super.onSuccess(body);
                        UserInfo userInfo = body.body().data;
                        if (userInfo != null) {
                            UserManager.saveUserInfo(userInfo);
                            com.vector.update.widget.toast.Toasty.normal(AppContext.getInstance().getContext(),
                                    getString(R.string.login_login_suc)).show();
                        }
                        MainActivity.start(SplashActivity.this);
                        if (isFinishing()) return;
                        finish();
                    }
                });
    }

    /**
     * The guide takes priority. Once it has been seen, an empty token opens the main screen
     * directly without logging in. A stored token triggers an automatic login.
     */
    private void routeNextPage() {
        if (!(boolean) SharedPrefs.get("guide_has", false)) {//引导页
            GuideActivity.start(this);
            finish();
        } else {
            String token = (String) SharedPrefs.get("token", "");
            if (TextUtils.isEmpty(token)) {
                MainActivity.start(this);
                if (isFinishing()) return;
                finish();
            } else {
                //注册登录缓存
                if ((int) SharedPrefs.get("user_register_type", 1) == 1) {
                    loginWithAccount((String) SharedPrefs.get("user_account", ""),
                            (String) SharedPrefs.get("user_password", ""));
                } else {
                    loginWithThirdParty((String) SharedPrefs.get("tb_openid", ""),
                            (String) SharedPrefs.get("tb_nickname", ""));
                }
            }
        }
    }
}
