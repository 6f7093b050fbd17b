/*
 * Shows a non-cancelable confirm/cancel dialog, 290 dp wide, whose title, message and button texts
 * all come from string resources. The constructor builds the CommonDialog once, and the three
 * public methods only forward to it. The callback's cancel path dismisses the dialog and then
 * calls the listener's onConfirm. Its onMessage path dismisses the dialog and finishes the hosting
 * screen.
 */
package com.calronix.fanyong.widget.dialog;

import android.app.Activity;
import android.content.Context;

import com.calronix.fanyong.R;
import com.calronix.fanyong.callback.MessageCallback;
import com.calronix.fanyong.util.DensityUtil;
import com.calronix.fanyong.widget.CommonDialog;

/**
 * Asks the user to accept the user agreement and privacy policy on first start. "Agree" calls
 * {@link PrivacyDialogListener#onConfirm()}; "disagree" closes the screen (the app cannot be used without it).
 */
public class PrivacyDialog {

    private final CommonDialog dialog;

    public interface PrivacyDialogListener {
        void onConfirm();
    }

    public PrivacyDialog(final Context context, final PrivacyDialogListener listener) {
        dialog = new CommonDialog.Builder(context.getString(R.string.txt_privacy_content), context)
                .setTitle(context.getString(R.string.txt_privacy_title))
                .setWidth(DensityUtil.dp2px(context, 290))
                .setCancelable(false)
                .setConfirmText(context.getString(R.string.txt_privacy_agree))
                .setCancelText(context.getString(R.string.txt_privacy_disagree))
                .setConfirmColor(R.color.primary)
                .setCallback(new MessageCallback() {
                    @Override
                    public void cancel() {
                        // Reads the field when the callback fires, by which time build() has
                        // returned and assigned it.
                        dialog.dismiss();
                        // With a null listener this path only dismisses the dialog.
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }

                    @Override
                    public void onMessage(String... params) {
                        dialog.dismiss();
                        // A context that is not an Activity, such as an application context, gets
                        // only the dismissal and no screen closes.
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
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
