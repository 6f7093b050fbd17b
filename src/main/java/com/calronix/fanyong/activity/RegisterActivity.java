/*
 * Collects a phone number, a password and a verification code for sign-up. Three text watchers
 * enable the register button only while all three fields are non-empty. The click handler then
 * checks the phone format and a six-character password minimum before posting the fields to the
 * register endpoint. Tapping the send-code text starts a 60-second countdown that disables it and
 * shows the remaining seconds until onFinish restores it. On a response carrying user data, the
 * account, password and register type are stored in SharedPrefs and the screen closes one second
 * later.
 */
package com.calronix.fanyong.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calronix.fanyong.R;
import com.calronix.fanyong.base.AuthorizeActivity;
import com.calronix.fanyong.bean.UserInfo;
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

public class RegisterActivity extends AuthorizeActivity implements View.OnClickListener {
    private EditText phoneEdit;
    private EditText passwordEdit;
    private EditText codeEdit;
    private Button registerButton;
    private TextView sendCodeText;
    /**
     * Countdown length and tick in milliseconds. Field initializers run in textual order, so these
     * must stay declared above countDownTimer, which reads them when it is constructed.
     */
    private int countdownTotal = 60000;
    private int countdownInterval = 1000;

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initListeners() {
        // The button, the send-code text and the edit fields are assigned in initViews, so that
        // must have run before this.
        findView(R.id.iv_back).setOnClickListener(this);
        registerButton.setOnClickListener(this);
        sendCodeText.setOnClickListener(this);

        // Each watcher re-checks all three fields, so editing any one of them re-evaluates whether
        // the button is enabled.
        passwordEdit.addTextChangedListener(passwordWatcher);
        phoneEdit.addTextChangedListener(phoneWatcher);
        codeEdit.addTextChangedListener(codeWatcher);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        initStatusBar(false, findViewById(R.id.root_register_view));
        passwordEdit = findView(R.id.et_psd);
        registerButton = findView(R.id.btn_register);
        phoneEdit = findView(R.id.et_phone);
        codeEdit = findView(R.id.et_code);
        sendCodeText = findView(R.id.tv_send_code);
    }

    @Override
    protected void readIntent() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the share SDK receives results for requests
        // started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are rejected before the view id is checked, so they block back and
        // send-code as well as register.
        if (ClickUtil.isFastClick()) {
            Toasty.info(RegisterActivity.this, getString(R.string.txt_quickly)).show();
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_register:
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    Toasty.normal(this, getString(R.string.login_phone_hint)).show();
                } else {
                    // The checks run in order: phone present, phone format, password present,
                    // password length, code present. The first failure shows its toast and stops,
                    // so each tap gives at most one message.
                    if (!DeviceInfoUtil.isMobileNumber(phoneEdit.getText().toString())) {
                        Toasty.normal(this, getString(R.string.login_phone_alert)).show();
                        return;
                    }
                    if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
                        Toasty.normal(this, getString(R.string.login_password_hint)).show();
                    } else {
                        // Passwords shorter than 6 characters get the same hint as an empty one;
                        // for example "12345" is rejected and "123456" passes.
                        if (passwordEdit.getText().toString().length()<6) {
                            Toasty.normal(this, getString(R.string.login_password_hint)).show();
                        } else {
                            if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                                Toasty.normal(this, getString(R.string.register_code_hint)).show();
                            } else {
                                requestRegister(phoneEdit.getText().toString(), passwordEdit.getText().toString(), codeEdit.getText().toString());
                            }
                        }
                    }
                }
                break;
            case R.id.tv_send_code:
                // Disabling the text keeps the countdown from being started again while it runs;
                // onFinish re-enables it.
                countDownTimer.start();
                sendCodeText.setEnabled(false);
                break;
        }
    }

    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Enabled only when the edited field and the other two are all non-empty. The three
            // watchers differ only in which field is read from the Editable.
            if (!TextUtils.isEmpty(editable.toString()) && !TextUtils.isEmpty(passwordEdit.getText().toString())
                    && !TextUtils.isEmpty(codeEdit.getText().toString())) {
                registerButton.setEnabled(true);
            } else {
                registerButton.setEnabled(false);
            }
        }
    };

    TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!TextUtils.isEmpty(editable.toString()) && !TextUtils.isEmpty(passwordEdit.getText().toString())
                    && !TextUtils.isEmpty(phoneEdit.getText().toString())) {
                registerButton.setEnabled(true);
            } else {
                registerButton.setEnabled(false);
            }
        }
    };

    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!TextUtils.isEmpty(editable.toString()) && !TextUtils.isEmpty(phoneEdit.getText().toString())
                    && !TextUtils.isEmpty(codeEdit.getText().toString())) {
                registerButton.setEnabled(true);
            } else {
                registerButton.setEnabled(false);
            }
        }
    };

    /**
     * Built during construction using the values countdownTotal and countdownInterval hold at that
     * moment.
     */
    CountDownTimer countDownTimer = new CountDownTimer(countdownTotal, countdownInterval) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time; for example 59,400 ms shows as 59.
            int time = (int) (millisUntilFinished / 1000);
            String timeText = String.valueOf(time);
            sendCodeText.setText(getString(R.string.register_code_waiting, timeText));
        }

        @Override
        public void onFinish() {
            // Restores the original label and makes the send-code text tappable again.
            sendCodeText.setText(getResources().getString(R.string.register_send_code));
            sendCodeText.setEnabled(true);
        }
    };

    private void requestRegister(String phone, String password, String code) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        params.put("passWord", password);
        // Sends register type "1"; on success the matching integer 1 is stored under
        // user_register_type.
        params.put("regType", "1");
        params.put("code", code);
        // The callback is built with this activity and 1. In both overrides the super call runs
        // before the loading overlay is hidden.
        OkGoUtil.getInstance().postRequest("user/userRegister", params, new JsonCallBack<ResponseBean<UserInfo>>(RegisterActivity.this, 1) {
            @Override
            public void onFailed(Throwable e, String error) {
                super.onFailed(e, error);
                hideLoading();
                // An empty error message hides the loading overlay without showing a toast.
                if (!TextUtils.isEmpty(error)) {
                    Toasty.normal(RegisterActivity.this, error).show();
                }
            }

            @Override
            public void onSuccess(Response<ResponseBean<UserInfo>> response) {
                super.onSuccess(response);
                hideLoading();
                ResponseBean<UserInfo> body = response.body();
                // A response without data leaves the screen open with no toast; only a non-null
                // UserInfo is treated as success.
                UserInfo userInfo = body.data;
                if (userInfo != null) {
                    Toasty.normal(RegisterActivity.this, getString(R.string.register_register_suc)).show();
                    // The stored account and password come from the returned UserInfo, not from
                    // the typed fields.
                    SharedPrefs.put("user_account", userInfo.getPhoneNumber());
                    SharedPrefs.put("user_password", userInfo.getUserPassword());
                    SharedPrefs.put("user_register_type", 1);
                    // Closing is delayed by 1 second. The isFinishing check skips finish when the
                    // activity is already closing.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                finish();
                            }
                        }
                    }, 1000);
                }
            }
        });
    }
}
