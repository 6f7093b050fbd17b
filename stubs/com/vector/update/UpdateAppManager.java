// Stand-in for update-app's UpdateAppManager (and its Builder), not served by any registry.
// checkNewApp checks for a new version: the callback's onBefore() first; then the URL is requested with the
// params (POST form or GET, as built) through UpdateAppHttpUtil; the answer goes to the callback's parseJson
// on the main thread, then hasNewApp if the bean says update "Yes", else noNewApp; the callback's onAfter()
// last. Failures (request, parse) go to the ExceptionHandler, then onAfter().
// showDialogFragment() shows an android.app.AlertDialog with the bean's title and log and an update button
// that opens the APK URL; with constraint true it cannot be cancelled or dismissed, else cancelling tells the
// IUpdateDialogFragmentListener.
package com.vector.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.vector.update.listener.ExceptionHandler;
import com.vector.update.listener.IUpdateDialogFragmentListener;

import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {
    private final Activity activity;
    private final UpdateAppHttpUtil http;
    private final boolean post;
    private final String url;
    private final ExceptionHandler exceptionHandler;
    private final Map<String, String> params;
    private final IUpdateDialogFragmentListener dialogListener;
    private UpdateAppBean updateInfo;

    private UpdateAppManager(Builder b) {
        activity = b.activity;
        http = b.http != null ? b.http : new UpdateAppHttpUtil();
        post = b.post;
        url = b.url;
        exceptionHandler = b.exceptionHandler;
        params = b.params != null ? b.params : new HashMap<String, String>();
        dialogListener = b.dialogListener;
    }

    public static class Builder {
        private Activity activity;
        private UpdateAppHttpUtil http;
        private boolean post;
        private String url;
        private ExceptionHandler exceptionHandler;
        private Map<String, String> params;
        private IUpdateDialogFragmentListener dialogListener;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(UpdateAppHttpUtil http) {
            this.http = http;
            return this;
        }

        // true: POST, false: GET
        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setUpdateUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder handleException(ExceptionHandler handler) {
            this.exceptionHandler = handler;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setUpdateDialogFragmentListener(IUpdateDialogFragmentListener listener) {
            this.dialogListener = listener;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }

    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        if (activity == null || TextUtils.isEmpty(url)) {
            fail(callback, new IllegalStateException("update check needs an activity and a URL"));
            return;
        }
        http.request(url, params, post, new UpdateAppHttpUtil.Result() {
            @Override
            public void onResponse(String body) {
                UpdateAppBean info;
                try {
                    info = callback.parseJson(body);
                } catch (RuntimeException e) {
                    fail(callback, e);
                    return;
                }
                updateInfo = info;
                if (info != null && info.isUpdate()) {
                    callback.hasNewApp(info, UpdateAppManager.this);
                } else {
                    callback.noNewApp("no new version");
                }
                callback.onAfter();
            }

            @Override
            public void onError(Exception e) {
                fail(callback, e);
            }
        });
    }

    private void fail(UpdateCallback callback, Exception e) {
        if (exceptionHandler != null) {
            exceptionHandler.onException(e);
        }
        callback.onAfter();
    }

    /**
     * Update-app shows its own dialog fragment. Here a plain AlertDialog is shown, and only after
     * checkNewApp has stored a bean.
     */
    public void showDialogFragment() {
        final UpdateAppBean info = updateInfo;
        if (info == null || activity == null || activity.isFinishing()) {
            return;
        }
        final boolean enforce = info.isConstraint();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(info.getTitle())
                .setMessage(info.getUpdateLog())
                .setCancelable(!enforce)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openApk(info);
                    }
                });
        if (!enforce) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (dialogListener != null) {
                        dialogListener.onUpdateNotifyDialogCancel(info);
                    }
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(!enforce);
        dialog.show();
        if (enforce) {
            // the update button opens the APK without closing the dialog
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openApk(info);
                }
            });
        }
    }

    /**
     * Update-app downloads and installs the APK itself. This only starts an ACTION_VIEW intent for
     * the URL, so another app has to handle the download. An empty URL does nothing, and a launch
     * failure, such as no app handling the intent, goes to the ExceptionHandler.
     */
    private void openApk(UpdateAppBean info) {
        if (TextUtils.isEmpty(info.getApkFileUrl())) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getApkFileUrl())));
        } catch (RuntimeException e) {
            if (exceptionHandler != null) {
                exceptionHandler.onException(e);
            }
        }
    }
}
