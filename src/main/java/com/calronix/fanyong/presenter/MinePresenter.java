/*
 * Drives the personal-center screen: onViewClick turns taps into actions and gates most of them on
 * a stored UserInfo with a non-empty user id, sending the user to LoginActivity otherwise. Network
 * work goes through the MineApi model (user info, sign-in, invite binding) and through the update
 * library, and results reach the UserView via showUserInfo, requestError and the
 * showLoading/hideLoading pair. The Context passed in is cast to BaseActivity or Activity, and
 * that activity's mHandler schedules the cache progress ticks, the popup auto-dismiss and the
 * delayed invite dialog. The inviteDialog and progressDialog fields are set by one method and read
 * later by callbacks or handler tasks.
 */
package com.calronix.fanyong.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calronix.fanyong.R;
import com.calronix.fanyong.activity.FanYongWebViewActivity;
import com.calronix.fanyong.activity.IncomeRateInfoActivity;
import com.calronix.fanyong.activity.LoginActivity;
import com.calronix.fanyong.activity.MessageCenterActivity;
import com.calronix.fanyong.activity.ShareAppActivity;
import com.calronix.fanyong.base.BaseActivity;
import com.calronix.fanyong.base.BasePresenter;
import com.calronix.fanyong.bean.UserInfo;
import com.calronix.fanyong.callback.MessageCallback;
import com.calronix.fanyong.callback.ResultCallback;
import com.calronix.fanyong.http.OkGoUtil;
import com.calronix.fanyong.http.ResponseBean;
import com.calronix.fanyong.manager.UserManager;
import com.calronix.fanyong.mvp.UserContract;
import com.calronix.fanyong.net.impl.MineApi;
import com.calronix.fanyong.util.AppUtils;
import com.calronix.fanyong.util.ClickUtil;
import com.calronix.fanyong.util.ClipboardUtils;
import com.calronix.fanyong.util.DensityUtil;
import com.calronix.fanyong.util.AppLog;
import com.calronix.fanyong.util.NumberUtils;
import com.calronix.fanyong.util.SharedPrefs;
import com.calronix.fanyong.view.progress.ProgressDialog;
import com.calronix.fanyong.widget.CommonDialog;
import com.calronix.fanyong.widget.dialog.SignDialog;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.umeng.analytics.MobclickAgent;
import com.vector.update.UpdateAppBean;
import com.vector.update.UpdateAppManager;
import com.vector.update.UpdateCallback;
import com.vector.update.UpdateAppHttpUtil;
import com.vector.update.listener.IUpdateDialogFragmentListener;
import com.vector.update.widget.toast.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc: 个人中心相关逻辑实现
 */
public class MinePresenter extends BasePresenter<UserContract.UserView, MineApi> implements
        UserContract.UserPresenter {

    /**
     * Built anew on each showInviteDialog call; the input callback and the delayed show task both
     * read this field rather than a local, so they act on whichever dialog was built last.
     */
    private CommonDialog inviteDialog;

    /**
     * 显示进度条对话框
     */
    private ProgressDialog progressDialog;

    public MinePresenter(UserContract.UserView v, Context ctx) {
        super(v, ctx);
    }

    private void startEmptyThread(final String msg) {

        new Thread(new Runnable() {
            @Override
            public void run() {

            }
        }).start();
    }

    /**
     * 清理缓存的进度显示
     *
     * @param ctx
     */
    private void startCacheClearing(final Context ctx) {

        // Animates progressDialog from 0 to 100 on the activity's mHandler, so the caller must
        // assign progressDialog before calling, and ctx must be a BaseActivity for the cast. The
        // first tick runs 100 ms after posting and each later tick 50 ms after the previous one,
        // so reaching 100 takes about 100 + 99 × 50 = 5050 ms.
        progressDialog.setMax(100);

        ((BaseActivity) ctx).mHandler.postDelayed(new Runnable() {

            // The counter lives in the Runnable itself, so each call starts a fresh sequence at 0
            // while reposting the same instance keeps the count.
            int progress = 0;

            @Override
            public void run() {

                progress++;
                progressDialog.setProgress(progress);
                // At exactly 100 the message switches to the finished text and the view gets the
                // cache size measured at this moment, about five seconds after the click.
                if (progress == 100) {

                    progressDialog.setMessage(ctx.getString(R.string.txt_pc_clear_cache_over));

                    // 刷新缓存大小
                    view.showCacheSize(AppUtils.getCacheSize(ctx));
                }

                // Reposting stops once progress reaches 100, which ends the loop; without this
                // check the task would reschedule itself indefinitely.
                if (progress < 100) {
                    ((BaseActivity) ctx).mHandler.postDelayed(this, 50);
                }
            }
        }, 100);
    }

    /**
     * 退出登录
     */
    @Override
    public void logout(Context ctx) {

        // Clears the stored login first, then the Alibc session, then replaces the current screen
        // with the login screen; ctx must be an Activity because it is finished at the end.
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null) {
            UserManager.removeUserInfo(userInfo);
        }
        // 取消阿里的登录
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        // The Alibc logout is requested only when a session exists; its result callbacks are
        // empty, so success or failure has no effect on the navigation below.
        if (alibcLogin != null && alibcLogin.isLogin()) {
            alibcLogin.logout(new AlibcLoginCallback() {
                @Override
                public void onFailure(int i, String s) {

                }

                @Override
                public void onSuccess(int i, String s, String s1) {

                }
            });
        }

        // LoginActivity is started even when no UserInfo was stored, then the calling activity is
        // finished.
        LoginActivity.start(ctx);
        ((Activity) ctx).finish();
    }

    /**
     * 跳转到手机QQ
     *
     * @param ctx
     */
    @Override
    public void openQQ(Context ctx) {

        // The installed-app check comes before the login check, so a logged-out user without the
        // QQ app sees only the install toast.
        if (!AppUtils.isAppInstalled(ctx, "com.tencent.mobileqq")) {
            Toasty.normal(ctx, "请先安装手机QQ").show();
            return;
        }

        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo == null) {
            LoginActivity.start(ctx);
            return;
        }

        Intent intent = new Intent();
        // The deep link is a fixed URI prefix with the user's getAndroidQQ value appended as the
        // last query value; that value is not encoded here.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq"
                + ".com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + userInfo
                .getAndroidQQ()));

        // Launching uses the presenter's context field, not ctx; any exception from resolving or
        // starting the intent is caught and ignored, so the tap then does nothing visible.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
        }
    }

    /**
     * 刷新用户信息
     */
    @Override
    public void refresh() {

        // Unlike loadUserInfo, this fetch shows no loading indicator and calls model.getUserInfo;
        // a response whose data is null leaves the view unchanged, and errors go to requestError.
        Map<String, String> mParams = new HashMap<>();
        model.getUserInfo(context, mParams, new ResultCallback<ResponseBean<UserInfo>>() {
            @Override
            public void onResult(ResponseBean<UserInfo> value, String err) {

                UserInfo data = value.data;
                if (data != null) {
                    view.showUserInfo(data);
                }
            }

            @Override
            public void onError(String error) {

                view.requestError(error);
            }
        });
    }

    /**
     * 签到
     */
    @Override
    public void sign(Context ctx) {

        // Loading is shown before the request and hidden in both callbacks, so each outcome clears
        // it.
        view.showLoading();

        Map<String, String> mParams = new HashMap<>();
        model.sign(context, mParams, new ResultCallback<ResponseBean<UserInfo>>() {
            @Override
            public void onResult(ResponseBean<UserInfo> userInfoResponseBean, String sign) {
                view.hideLoading();

                UserInfo data = userInfoResponseBean.data;
                if (data != null) {

                    view.showUserInfo(data);
                    // The sign rate is a fraction turned into a whole percentage by truncation: a
                    // rate of 0.057 gives about 5.7, intValue gives 5, and the dialog receives the
                    // string "5".
                    new SignDialog(ctx, 1, Double.valueOf(userInfoResponseBean.getData()
                            .getSignRate() * 100.0).intValue() + "").showDialog();
                }
            }

            @Override
            public void onError(String err) {
                view.hideLoading();
                view.requestError(err);
            }
        });
    }

    /**
     * 获取用户信息
     */
    @Override
    public void loadUserInfo(Context ctx) {

        // Same flow as sign without the dialog: loading on, model.fetchUserInfo, loading off in
        // both callbacks, and showUserInfo only when data is non-null.
        view.showLoading();

        Map<String, String> mParams = new HashMap<>();
        model.fetchUserInfo(context, mParams, new ResultCallback<ResponseBean<UserInfo>>() {
            @Override
            public void onResult(ResponseBean<UserInfo> userInfoResponseBean, String err) {

                view.hideLoading();
                UserInfo data = userInfoResponseBean.data;
                if (data != null) {

                    view.showUserInfo(data);
                }

            }

            @Override
            public void onError(String err) {
                view.hideLoading();
                view.requestError(err);
            }
        });
    }

    @Override
    public void showPowerGoldPopup(final Context ctx, final View v) {

        // Shows a short-lived popup with the user's day income anchored to v; ctx must be a
        // BaseActivity because its mHandler runs the dismiss timer.
        final UserInfo userInfo = UserManager.getUserInfo();

        View contentView = View.inflate(context, R.layout.view_power_gold, null);
        TextView mPowerGold = (TextView) contentView.findViewById(R.id.tv_power_gold);
        // Without a logged-in user the amount falls back to "0.00"; the formatted resource string
        // goes through Html.fromHtml, so markup in it is rendered.
        mPowerGold.setText(Html.fromHtml(context.getString(R.string.txt_me_power_gold,
                (userInfo != null ? ("" + userInfo.getDayIncome()) : "0.00"))));
        // The final true makes the popup focusable, so it takes input focus while shown.
        final PopupWindow popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams
                .WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that, together with setOutsideTouchable, a touch outside
        // the popup dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.power_gold_pop);
        // An x offset of v.getWidth() puts the popup's left edge at the anchor's right edge; a y
        // offset of minus twice the height moves it from below the anchor to one anchor height
        // above its top, e.g. a 40 px tall view gives 80 px up, ending 40 px above it.
        popupWindow.showAsDropDown(v, v.getWidth(), -v.getHeight() - v.getHeight());
        // 延时三秒关闭弹出框
        ((BaseActivity) ctx).mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Dismiss runs 3000 ms after showing whether or not the popup was already closed
                // by an outside touch.
                popupWindow.dismiss();

            }
        }, 3000);
    }

    @Override
    public void showInviteDialog(final Context ctx) {

        // The dialog is only built here and stored in inviteDialog; the task at the end shows it
        // one second later, and its confirm callback validates the code and binds it to the
        // account.
        inviteDialog = new CommonDialog.Builder(ctx.getString(R.string.txt_input_invite_remind),
		        ctx).setTitle(ctx.getString(R.string.txt_error_remind_title))
		        .setCancelable(true)
		        .setTitleGravity(0)
		        .setWidth(DensityUtil.dp2px(ctx, 180))
		        .setHeight(DensityUtil.dp2px(ctx, 250))
		        .setCancelText(ctx.getString(R.string.txt_input_invite_cancel))
		        .setConfirmText(ctx.getString(R.string.txt_input_invite_sure))
		        .setConfirmColor(R.color.primary)
		        .setContent(ctx.getString(R.string.txt_input_invite_code))
		        .setContentColor(R.color.primary)
		        .setCancelColor(R.color.color_8a8a8a)
		        .setCallback(new MessageCallback() {
                    @Override
                    public void onMessage(String... value) {

                        // The dialog passes its input as the first vararg; no value counts as an
                        // empty code, which shows an error toast and keeps the dialog open.
                        String inviteCode;
                        if (value.length > 0) {
                            inviteCode = value[0];
                        } else {
                            inviteCode = "";
                        }

                        if (TextUtils.isEmpty(inviteCode)) {
                            Toasty.normal(ctx, ctx.getString(R.string.txt_input_invite_error)).show();
                            return;
                        }

                        // The dialog closes only after validation passes, and loading covers the
                        // bind request.
                        inviteDialog.dismiss();
                        view.showLoading();

                        Map<String, String> mParams = new HashMap<>();
                        // The code is sent exactly as entered, under the key inviteCode.
                        mParams.put("inviteCode", inviteCode);
                        model.bindInviteCode(context, mParams,
                                new ResultCallback<ResponseBean<UserInfo>>() {
                                    @Override
                                    public void onResult(ResponseBean<UserInfo>
                                                                 userInfoResponseBean, String err) {
                                        view.hideLoading();
                                        // On success the returned user replaces the one shown and
                                        // a success toast follows; data is handed to the view
                                        // without a null check.
                                        view.showUserInfo(userInfoResponseBean.data);
                                        Toasty.normal(ctx, ctx.getString(R.string
                                                .txt_input_invite_suc)).show();
                                    }

                                    @Override
                                    public void onError(String err) {
                                        view.hideLoading();
                                        view.requestError(err);
                                    }
                                });
                    }

                    @Override
                    public void cancel() {
                        // Cancel only closes the dialog; no request is sent.
                        inviteDialog.dismiss();
                    }
                }).build();

        ((BaseActivity) ctx).mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The delayed show is skipped when this dialog is already on screen, so the same
                // instance is not shown twice.
                if (inviteDialog.isShowing()) {
                    return;
                }

                inviteDialog.showDialog();
            }
        }, 1000);
    }

    @Override
    public void onViewClick(final Context ctx, View v) {

        // Taps that ClickUtil reports as too fast are rejected with a toast before any branch
        // runs.
        if (ClickUtil.isFastClick()) {
            Toasty.normal(ctx, ctx.getString(R.string.txt_quickly)).show();
            return;
        }

        // The stored user is read once and shared by the branches below; most of them treat a null
        // user or an empty user id as logged out and open LoginActivity instead.
        final UserInfo userInfo = UserManager.getUserInfo();

        switch (v.getId()) {
            // No break here: tapping the avatar falls through to the login text branch, and both
            // open the login screen only when nobody is logged in.
            case R.id.riv_pc_head:
                // 登录
            case R.id.tv_to_login: {

                if (userInfo == null) {
                    LoginActivity.start(ctx);
                }

                break;
            }

	        // 跳转到帮助
            case R.id.ll_user_guide:
                MobclickAgent.onEvent(ctx, "mine_qa");

                // Requires a user; the getOnLine flag picks the page, 1 selecting QA_release.html
                // and any other value QA.html, loaded as a network page.
                UserInfo mUserInfo = UserManager.getUserInfo();
                if (UserManager.getUserInfo() == null) {
                    LoginActivity.start(context);
                    break;
                }
                String url = "";
                if (mUserInfo.getOnLine() == 1) {
                    url = "QA_release.html";
                } else {
                    url = "QA.html";
                }
                FanYongWebViewActivity.start(context,
                        context.getString(R.string.txt_personal_qa),
                        url,
                        FanYongWebViewActivity.WEB_NETWORK,
                        "");
                break;

            case R.id.ll_user_intro:
                MobclickAgent.onEvent(ctx, "mine_use_guide");
                // The usage guide opens without any login check.
                FanYongWebViewActivity.start(context,
                        context.getString(R.string.txt_personal_app_intro),
                        "UseGuide.html",
                        FanYongWebViewActivity.WEB_NETWORK,
                        "");
                break;

            case R.id.ll_message_center:
                // The message center also opens without a login check.
                MessageCenterActivity.start(ctx);

                break;

            case R.id.ll_share_app:
                // Returning here has the same effect as break, since nothing follows the switch.
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
                    LoginActivity.start(ctx);
                    return;
                }
                if(userInfo!=null){
                    ShareAppActivity.start(context,userInfo.getDownLoadUrl());
                }
                break;

            case R.id.ll_share_friends:
                MobclickAgent.onEvent(ctx, "mine_add_higer");
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
                    LoginActivity.start(ctx);
                    return;
                }
                // A user whose getHigher value is non-empty gets an error toast instead of the
                // invite dialog, so a second invite code is never requested.
                if (userInfo != null
                        && !TextUtils.isEmpty(userInfo.getHigher())) {
                    Toasty.normal(ctx,
                            ctx.getString(R.string.txt_input_invite_error_2)).show();
                    return;
                }
                showInviteDialog(context);
                break;

            case R.id.ll_clear_cache: {

                // A new pie-style dialog is created on every tap and stored in the field
                // startCacheClearing reads, which is why it is assigned before that call.
                progressDialog = ProgressDialog.create(ctx)
                        .setStyle(ProgressDialog.Style.PIE_DETERMINATE)
                        .setMessage(ctx.getString(R.string.txt_pc_clear_cache_loading));
                // The progress ticks are scheduled before the cache is cleared and the dialog
                // shown; the first tick waits 100 ms.
                startCacheClearing(ctx);

                if (progressDialog.isShowing()) {
                    return;
                }

                // Clearing happens once here; the progress shown afterwards is timed and does not
                // track the clearing work.
                AppUtils.clearCache(ctx);
                progressDialog.show();

                break;
            }

            case R.id.rl_withdrawal:
	            MobclickAgent.onEvent(ctx,"mine_withdrawal");
                // Withdrawal needs a user id; opening the withdrawal page itself is left to the
                // view.
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
                    LoginActivity.start(ctx);
                    return;
                }
                view.openWithdrawal();
                break;

            case R.id.rl_progress:
                // The income details page also needs a user id before it opens.
                MobclickAgent.onEvent(ctx, "mine_look_income");
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
                    LoginActivity.start(ctx);
                    return;
                }
                IncomeRateInfoActivity.start(context);
                break;

            case R.id.ll_app_version: {
                // The version entry checks login before starting an update check.
                MobclickAgent.onEvent(ctx, "mine_copy_invitecode");
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
                    LoginActivity.start(ctx);
                    return;
                }
                checkUpdate(ctx);
                break;
            }

            case R.id.tv_up_vip:
            case R.id.tv_pc_copy: {
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
                    LoginActivity.start(ctx);
                    return;
                }
	            // Both the upgrade button and the copy button copy the user id; a successful copy
	            // is reported through requestError, which here carries a success text.
	            boolean copy = false;
                if (userInfo != null) {
                    copy = ClipboardUtils.copy(ctx, userInfo.getUserId());
                    if (copy) {
                        view.requestError(context.getString(R.string.txt_pc_copy_success));
                    }
                }
                break;
            }

            // 签到
            case R.id.btn_sign:
                MobclickAgent.onEvent(ctx, "mine_sign");
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
                    LoginActivity.start(ctx);
                    return;
                }

                // When getSign is 1 no request is sent and the rate is shown as a message; any
                // other value calls sign.
                if (userInfo.getSign() == 1) {

                    // The rate fraction is multiplied by 100, passed through NumberUtils.roundTo
                    // with 0 digits and converted to int, then shown with a percent sign, e.g. 5
                    // becomes "5%".
                    int signRateInt = Double
		                    .valueOf(NumberUtils.roundTo(userInfo.getSignRate() * 100.0, 0))
		                    .intValue();
                    view.requestError(context.getString(R.string.txt_ad_remind, signRateInt + "%"));
                } else {
                    sign(ctx);
                }

                break;

            // 退出登录
            case R.id.btn_exit: {
                // Logout also finishes the current activity, so ctx must be an Activity here.
                logout(ctx);
                break;
            }

            default:
                break;
        }
    }

    /**
     * 检查版本更新
     *
     * @param ctx
     */
    @Override
    public void checkUpdate(final Context ctx) {

        // Loading is shown here and hidden by the exception handler, parseJson or onAfter,
        // whichever runs.
        view.showLoading();

        Map<String, String> mParams = new HashMap<>();
        // The request carries the installed version name, the version code as a string, and the
        // channel saved under "channel_", which is an empty string when nothing was stored.
        mParams.put("versionName", com.vector.update.utils.AppUpdateUtils.getVersionName(ctx));
        mParams.put("channel", (String) SharedPrefs.get("channel_", ""));
        mParams.put("versionCode", "" + com.vector.update.utils.AppUpdateUtils.getVersionCode(ctx));

        AppLog.error("请求的渠道信息 ：：channel === " + SharedPrefs.get
                ("channel_", ""));

        // The update library sends the check as a GET, since setPost is false, to the host
        // resolved by OkGoUtil.host plus client/getUpdateInfo; ctx must be an Activity for
        // setActivity.
        new UpdateAppManager.Builder()
                .setActivity((Activity) ctx)
                .setHttpManager(new UpdateAppHttpUtil())
                .setPost(false)
                .setUpdateUrl(OkGoUtil.host("http://www.update-server.example/", "") + "client/getUpdateInfo")
                .handleException(new com.vector.update.listener.ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {

                        // A failed request only prints the trace and clears loading; no message
                        // reaches the user.
                        e.printStackTrace();
                        view.hideLoading();
                    }
                })
                .setParams(mParams)
                .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateInfo) {

                    }
                })
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected void hasNewApp(UpdateAppBean updateInfo, UpdateAppManager updatePrompter) {

                        // When the parsed bean reports an update, the library's own update dialog
                        // is shown.
                        updatePrompter.showDialogFragment();
                    }

                    @Override
                    public void onAfter() {

                        view.hideLoading();
                    }

	                @Override
	                public void onBefore() {

	                }

	                /**
                     * 解析版本信息
                     */
                    @Override
                    protected UpdateAppBean parseJson(String updateJson) {

                        // Loading is cleared as soon as a response arrives, before parsing.
                        view.hideLoading();

                        UpdateAppBean updateAppBean = new UpdateAppBean();

                        try {
                            JSONObject jsonObject = new JSONObject(updateJson);
                            // The body is read as an object with a data field that is parsed
                            // again; getString also returns the JSON text of a nested object, so
                            // data works both as a string holding JSON and as a plain nested
                            // object.
                            String data = jsonObject.getString("data");

                            jsonObject = new JSONObject(data);
                            String version = jsonObject.getString("version");
                            // Literal backslash-n pairs in the release notes become real line
                            // breaks.
                            String introduce = jsonObject.getString("introduce").replace("\\n",
                                    "\n");
                            String downloadUrl = jsonObject.getString("downUrl");
                            // An enforce value of 1 marks the update as mandatory through
                            // setConstraint; any other value leaves it optional.
                            int enforce = jsonObject.getInt("enforce");
                            int versionCode = jsonObject.getInt("versionCode");

                            // An update is flagged unless both version name and version code match
                            // the installed app: installed 1.2.0 with code 12 against a server
                            // 1.2.0 with code 13 gives "Yes", while an exact match gives "NO".
                            boolean isUpdate = !(com.vector.update.utils.AppUpdateUtils.getVersionName(ctx).equals(version)
                                    && com.vector.update.utils.AppUpdateUtils.getVersionCode(ctx) == versionCode);

                            // The setters run only after all five fields parse, so any missing or
                            // mistyped field leaves the returned bean with none of these values
                            // set.
                            updateAppBean
                                    .setUpdate(isUpdate ? "Yes" : "NO")
                                    .setNewVersion(version)
                                    .setApkFileUrl(downloadUrl)
                                    .setUpdateDefDialogTitle("更新内容：")
                                    .setConstraint(enforce == 1)
                                    .setUpdateLog(introduce);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }

                    @Override
                    public void noNewApp(String msg) {
                        // Runs when the library finds no update and shows the already-latest
                        // toast.
                        Toasty.info(ctx, ctx.getString(R.string.txt_personal_version_latest)).show();
                    }
                });
    }
}
