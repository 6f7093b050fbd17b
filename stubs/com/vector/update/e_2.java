// Stand-in for update-app's UpdateAppManager (obfuscated e_2, builder e_3), not served by any registry.
// a(f_2) checks for a new version: the callback's b() first; then the URL is requested with the params
// (POST form or GET, as built) through h; the answer goes to the callback's b(String) parse on the main
// thread, then a(d_2, e_2) if the bean says update "Yes", else a(String); the callback's a() last.
// Failures (request, parse) go to the i.a_2 exception handler, then a().
// d() shows an android.app.AlertDialog with the bean's title and log and an update button that opens the
// APK URL; with constraint true it cannot be cancelled or dismissed, else cancelling tells the i.c_2 listener.
package com.vector.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class e_2 {
    private final Activity activity;
    private final h http;
    private final boolean post;
    private final String url;
    private final com.vector.update.i.a_2 exceptionHandler;
    private final Map<String, String> params;
    private final com.vector.update.i.c_2 dialogListener;
    private d_2 updateInfo;

    private e_2(e_3 b) {
        activity = b.activity;
        http = b.http != null ? b.http : new h();
        post = b.post;
        url = b.url;
        exceptionHandler = b.exceptionHandler;
        params = b.params != null ? b.params : new HashMap<String, String>();
        dialogListener = b.dialogListener;
    }

    public static class e_3 {
        private Activity activity;
        private h http;
        private boolean post;
        private String url;
        private com.vector.update.i.a_2 exceptionHandler;
        private Map<String, String> params;
        private com.vector.update.i.c_2 dialogListener;

        public e_3 a(Activity activity) {
            this.activity = activity;
            return this;
        }

        public e_3 a(h http) {
            this.http = http;
            return this;
        }

        // true: POST, false: GET
        public e_3 b(boolean post) {
            this.post = post;
            return this;
        }

        public e_3 c(String url) {
            this.url = url;
            return this;
        }

        public e_3 a(com.vector.update.i.a_2 handler) {
            this.exceptionHandler = handler;
            return this;
        }

        public e_3 a(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public e_3 a(com.vector.update.i.c_2 listener) {
            this.dialogListener = listener;
            return this;
        }

        public e_2 a() {
            return new e_2(this);
        }
    }

    public void a(final f_2 callback) {
        callback.b();
        if (activity == null || TextUtils.isEmpty(url)) {
            fail(callback, new IllegalStateException("update check needs an activity and a URL"));
            return;
        }
        http.request(url, params, post, new h.Result() {
            @Override
            public void onResponse(String body) {
                d_2 info;
                try {
                    info = callback.b(body);
                } catch (RuntimeException e) {
                    fail(callback, e);
                    return;
                }
                updateInfo = info;
                if (info != null && info.isUpdate()) {
                    callback.a(info, e_2.this);
                } else {
                    callback.a("no new version");
                }
                callback.a();
            }

            @Override
            public void onError(Exception e) {
                fail(callback, e);
            }
        });
    }

    private void fail(f_2 callback, Exception e) {
        if (exceptionHandler != null) {
            exceptionHandler.a(e);
        }
        callback.a();
    }

    public void d() {
        final d_2 info = updateInfo;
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
                        dialogListener.a(info);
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

    private void openApk(d_2 info) {
        if (TextUtils.isEmpty(info.getApkFileUrl())) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getApkFileUrl())));
        } catch (RuntimeException e) {
            if (exceptionHandler != null) {
                exceptionHandler.a(e);
            }
        }
    }
}
