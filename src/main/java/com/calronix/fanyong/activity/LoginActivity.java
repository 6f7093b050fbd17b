/*
 * Drives the sign-in screen, which has two routes. Phone login validates both fields in onClick
 * and posts them to user/userLogin with loginType 1. It then stores the user info and credentials
 * in SharedPrefs and closes the screen. Third-party login starts in the base class when the auth
 * button is tapped, and its onLoginSuccess callback runs registerUser. registerUser posts the
 * values saved under the tb_ keys to user/userRegister, then chains loginWithThirdParty to
 * user/userLogin with loginType 4. onResume reads back the credentials a phone login stored, and
 * two text watchers keep the login button enabled only while both fields are non-empty.
 */
package com.calronix.fanyong.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calronix.fanyong.MainActivity;
import com.calronix.fanyong.R;
import com.calronix.fanyong.base.AuthorizeActivity;
import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.util.ActivityTracker;
import com.calronix.fanyong.manager.UserManager;
import com.calronix.fanyong.http.JsonCallBack;
import com.calronix.fanyong.http.OkGoUtil;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.util.ClickUtil;
import com.calronix.fanyong.util.DeviceInfoUtil;
import com.calronix.fanyong.util.SharedPrefs;
import com.umeng.socialize.UMShareAPI;
import com.vector.update.widget.toast.Toasty;

import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 登录
 */
public class LoginActivity extends AuthorizeActivity implements View.OnClickListener {

    /**
     * Assigned in initViews; the text watchers, onClick and onResume all read these, so they must
     * be found before any of those run.
     */
    private EditText phoneEditText;
    private EditText passwordEditText;
    private Button loginButton;
    private Button authLoginButton;

    /**
     * 申请权限返回的id
     */
    private final int permissionRequestCode = 123;

    /**
     * 申请权限
     */
    private void requestPermissions() {
        //6.0以后需要动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Asks for the whole set in one dialog under permissionRequestCode, so
            // onRequestPermissionsResult can tell this request apart from others.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.ACCESS_WIFI_STATE,
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ACCESS_NETWORK_STATE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS
                    }, permissionRequestCode
            );
        }
    }

    /**
     * 注册用户.
     */
    private void registerUser() {
        // Hidden again in both callbacks below. On success it is hidden before loginWithThirdParty
        // starts, and that second request shows no indicator of its own.
        showLoading();

        // Each value is read from SharedPrefs with an empty-string default.
        String openId = (String) SharedPrefs.get("tb_openid", "");
        String nickName = (String) SharedPrefs.get("tb_nickname", "");
        String topCode = (String) SharedPrefs.get("top_code", "");
        String headPic = (String) SharedPrefs.get("tb_headPic", "");
        String unionId = (String) SharedPrefs.get("tb_unionid", "");
        Map<String, String> params = new HashMap<>();
        // The isEmpty check sends an empty string for a null or empty value, so every key is
        // always present in the request.
        params.put("openId", TextUtils.isEmpty(openId) ? "" : openId);
        params.put("nickName", TextUtils.isEmpty(nickName) ? "" : nickName);
        params.put("headPic", TextUtils.isEmpty(headPic) ? "" : headPic);
        params.put("unionId", TextUtils.isEmpty(unionId) ? "" : unionId);
        // regType is fixed at 4, the same code loginWithThirdParty sends as loginType.
        params.put("regType", "4");

        OkGoUtil.getInstance().postRequest("user/userRegister", params,
                new JsonCallBack<ResponseBean<UserInfo>>(LoginActivity.this, 1) {
                    @Override
                    public void onFailed(Throwable t, String errorMsg) {
                        super.onFailed(t, errorMsg);

                        hideLoading();

                        // Failure undoes the third-party authorization through the base class
                        // before showing the server message; an empty message shows no toast.
                        logoutTaobao();
                        if (!TextUtils.isEmpty(errorMsg)) {
                            Toasty.normal(LoginActivity.this, errorMsg).show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<ResponseBean<UserInfo>> response) {
                        super.onSuccess(response);

                        hideLoading();

                        // If the server returns no data, the screen stays open with no message;
                        // only a non-null user is saved and followed by the login request.
                        UserInfo currentUserInfo = response.body().data;
                        if (currentUserInfo != null) {
                            UserManager.saveUserInfo(currentUserInfo);
                            // Passes the openId and nickName read above rather than re-reading
                            // SharedPrefs, so the login uses exactly the values that were
                            // registered.
                            loginWithThirdParty(openId, nickName);
                        }
                    }
                });
    }

    /**
     * 开启登录页面.
     *
     * @param context the context
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void readIntent() {
    }

    @Override
    protected void initViews() {
        requestPermissions();
        initStatusBar(false, findViewById(R.id.login_root_view));
        passwordEditText = findView(R.id.et_psd);
        loginButton = findView(R.id.btn_login);
        phoneEditText = findView(R.id.et_phone);
        authLoginButton = findView(R.id.btn_auth_login);
    }

    @Override
    protected void initListeners() {
        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.tv_register).setOnClickListener(this);
        findView(R.id.tv_forget_psd).setOnClickListener(this);
        findView(R.id.tv_user_agreement).setOnClickListener(this);
        findView(R.id.tv_user_privacypolicy).setOnClickListener(this);
        loginButton.setOnClickListener(this);
        authLoginButton.setOnClickListener(this);
        // Each watcher reads the other field, so they are attached only after initViews has
        // assigned both EditTexts.
        passwordEditText.addTextChangedListener(passwordTextWatcher);
        phoneEditText.addTextChangedListener(phoneTextWatcher);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onLoginSuccess() {
        // Called by the base class after third-party authorization succeeds; the account is
        // registered first and only then logged in.
        registerUser();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can complete the third-party authorization
        // that returns through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // A tap on any of these views inside the fast-click window is rejected with a toast before
        // the switch runs.
        if (ClickUtil.isFastClick()) {
            Toasty.normal(this, getString(R.string.txt_quickly)).show();
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back://返回页面
                finish();
                break;
            case R.id.tv_register:
                RegisterActivity.start(this);
                break;
            case R.id.tv_user_agreement://用户协议界面
                FanYongWebViewActivity.start(this, getString(R.string.txt_user_agreement_title), "file:///android_asset/UserAgreement.html", FanYongWebViewActivity.WEB_LOCAL, "");
                break;
            case R.id.tv_user_privacypolicy://隐私政策
                FanYongWebViewActivity.start(this, getString(R.string.txt_user_privacy_title), "file:///android_asset/PrivacyPolicy.html", FanYongWebViewActivity.WEB_LOCAL, "");
                break;
            case R.id.btn_login://登录
                // Checks run in order and stop at the first failure: empty phone, phone format,
                // empty password, then length. For example, a valid phone with password 12345 (5
                // chars) fails only the last check and shows the same hint as an empty password.
                if (TextUtils.isEmpty(phoneEditText.getText().toString())) {
                    Toasty.normal(this, getString(R.string.login_phone_hint)).show();
                    return;
                }
                if (!DeviceInfoUtil.isMobileNumber(phoneEditText.getText().toString())) {
                    Toasty.normal(this, getString(R.string.login_phone_alert)).show();
                    return;
                }
                if (TextUtils.isEmpty(passwordEditText.getText().toString())) {
                    Toasty.normal(this, getString(R.string.login_password_hint)).show();
                    return;
                }
                if (passwordEditText.getText().toString().length() < 6) {
                    Toasty.normal(this, getString(R.string.login_password_hint)).show();
                    return;
                }
                login(phoneEditText.getText().toString(), passwordEditText.getText().toString());
                break;
            case R.id.btn_auth_login://淘宝授权登录
                // Starts third-party authorization in the base class; its result comes back
                // through onLoginSuccess.
                showTaobaoLogin();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @
            NonNull int[] grantResults) {
        // Only the first result is inspected, which belongs to WRITE_EXTERNAL_STORAGE, the first
        // entry requested; the other entries are not looked at.
        if (permissionRequestCode == requestCode && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            //取消申请, 选了不再询问时不再申请
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                // If the system will still show the dialog because the user did not choose never
                // to ask again, the whole set is requested again. The toast below shows in either
                // case.
                requestPermissions();
            }
            Toasty.normal(this, getString(R.string.auto_cancel_alter)).show();
        }
    }

    /**
     * 监听输入手机号的变化
     */
    TextWatcher phoneTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Enabled only when both fields are non-empty; for example, typing a phone while the
            // password is empty leaves the button disabled.
            if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(passwordEditText.getText().toString())) {
                loginButton.setEnabled(true);
            } else {
                loginButton.setEnabled(false);
            }
        }
    };

    /**
     * 监听输入密码的变化
     */
    TextWatcher passwordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Mirrors the phone watcher, so the button state is correct whichever field changes
            // last.
            if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(phoneEditText.getText().toString())) {
                loginButton.setEnabled(true);
            } else {
                loginButton.setEnabled(false);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Prefills the last phone login saved by login's success handler. setText fires both
        // watchers, so the button becomes enabled when both saved values are non-empty. With
        // nothing saved, both fields are cleared, which also overwrites any text typed before the
        // activity was paused.
        String userAccount = (String) SharedPrefs.get("user_account", "");
        String userPassword = (String) SharedPrefs.get("user_password", "");
        phoneEditText.setText(userAccount);
        passwordEditText.setText(userPassword);
    }

    /**
     * 手机号登录
     *
     * @param phone    手机号
     * @param password 密码
     */
    private void login(String phone, String password) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        params.put("passWord", password);
        params.put("loginType", "1");
        OkGoUtil.getInstance().postRequest("user/userLogin", params, new JsonCallBack<ResponseBean<UserInfo>>(LoginActivity.this, 1) {
            @Override
            public void onFailed(Throwable t, String errorMsg) {
                super.onFailed(t, errorMsg);

                hideLoading();

                if (!TextUtils.isEmpty(errorMsg)) {
                    Toasty.normal(LoginActivity.this, errorMsg).show();
                }
            }

            @Override
            public void onSuccess(Response<ResponseBean<UserInfo>> response) {
                super.onSuccess(response);

                hideLoading();

                UserInfo currentUserInfo = response.body().data;
                if (currentUserInfo != null) {
                    UserManager.saveUserInfo(currentUserInfo);
                    // Stores the register type and the credentials that onResume uses to refill
                    // the form next time.
                    SharedPrefs.put("user_register_type", 1);
                    SharedPrefs.put("user_account", phone);
                    SharedPrefs.put("user_password", password);
                    Toasty.normal(LoginActivity.this, getString(R.string.login_login_suc)).show();

                    // Skips finish when the activity is already closing.
                    if (isFinishing()) return;
                    finish();
                }
            }
        });
    }

    /**
     * 淘宝授权登录
     */
    private void loginWithThirdParty(String openId, String nickName) {
        Map<String, String> params = new HashMap<>();
        // Passed exactly as received from registerUser, without the empty check used there.
        params.put("openId", openId);
        params.put("nickName", nickName);
        params.put("loginType", "4");

        OkGoUtil.getInstance().postRequest("user/userLogin", params,
                new JsonCallBack<ResponseBean<UserInfo>>(LoginActivity.this, 1) {
                    @Override
                    public void onFailed(Throwable t, String errorMsg) {
                        super.onFailed(t, errorMsg);
                        hideLoading();
                        // As in registerUser, failure clears the third-party authorization before
                        // any server message is shown.
                        logoutTaobao();
                        if (!TextUtils.isEmpty(errorMsg)) {
                            Toasty.normal(LoginActivity.this, errorMsg).show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<ResponseBean<UserInfo>> response) {
                        super.onSuccess(response);
                        hideLoading();
                        UserInfo currentUserInfo = response.body().data;
                        if (currentUserInfo != null) {
                            UserManager.saveUserInfo(currentUserInfo);

                            Toasty.normal(LoginActivity.this, getString(R.string.login_login_suc)).show();

                            // MainActivity is started only if ActivityTracker holds no instance of
                            // it, so returning to an app that is already running does not stack a
                            // second main screen.
                            if (ActivityTracker.findActivity(MainActivity.class) == null) {
                                MainActivity.start(LoginActivity.this);
                            }

                            if (isFinishing()) return;
                            finish();
                        }
                    }
                });
    }
}
