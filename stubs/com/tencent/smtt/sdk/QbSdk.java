// Stand-in for Tencent X5's QbSdk, not served by any registry: there is no X5 core here, pages use the host's
// android.webkit. initX5Environment answers at once: core init finished, X5 view not loaded (false).
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
