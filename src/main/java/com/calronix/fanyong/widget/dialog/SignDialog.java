/*
 * Builds a cancelable 250 dp dialog whose title and message depend on whether the type is
 * TYPE_SIGN_SUCCESS. The rate is shown with a percent sign. Both callback paths just dismiss the
 * dialog, so it reports no choice back to the caller. showDialog, dismiss and isShowing forward to
 * the CommonDialog built in the constructor.
 */
package com.calronix.fanyong.widget.dialog;

import android.content.Context;

import com.calronix.fanyong.R;
import com.calronix.fanyong.callback.MessageCallback;
import com.calronix.fanyong.util.DensityUtil;
import com.calronix.fanyong.widget.CommonDialog;

/**
 * Tells the user the sign-in worked and by how many percent it raised today's income rate.
 * type 1 = signed in now; any other type = already signed in today.
 */
public class SignDialog {

    /**
     * Only this exact value selects the success title and text; 0, 2 or any other number takes the
     * other branch.
     */
    public static final int TYPE_SIGN_SUCCESS = 1;

    private final CommonDialog dialog;

    public SignDialog(Context context, int type, String rate) {
        // The rate is passed as a format argument with "%" appended. For example, "12.5" becomes
        // "12.5%" inside whichever string resource the type selects.
        String message = type == TYPE_SIGN_SUCCESS
                ? context.getString(R.string.txt_sign_success_content, rate + "%")
                : context.getString(R.string.txt_ad_remind, rate + "%");
        dialog = new CommonDialog.Builder(message, context)
                .setTitle(context.getString(type == TYPE_SIGN_SUCCESS ? R.string.txt_sign_success_title
                        : R.string.txt_error_remind_title))
                .setWidth(DensityUtil.dp2px(context, 250))
                .setCancelable(true)
                .setConfirmText(context.getString(R.string.txt_sign_know))
                .setCancelText(context.getString(R.string.txt_sign_close))
                .setConfirmColor(R.color.primary)
                .setTitleColor(R.color.primary)
                .setCallback(new MessageCallback() {
                    // Cancel and message both end the same way, so the caller gets no callback of
                    // its own.
                    @Override
                    public void cancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onMessage(String... params) {
                        dialog.dismiss();
                    }
                }).build();
    }

    public void showDialog() {
        dialog.showDialog();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
