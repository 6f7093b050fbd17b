package com.calronix.fanyong.util;

import android.content.Context;

/**
 * SDK set-up beyond what FanYongApplication does itself: the SDKs the app uses (Umeng, Baichuan, X5,
 * push channels, OkGo, video cache) are all initialised there, so this only records the call.
 */
public class SdkInitializer {

    private static boolean initialized;

    private SdkInitializer() {
    }

    public static synchronized void init(Context context) {
        // Synchronized together with this flag, so only the first call logs; later calls return at
        // once.
        if (initialized) {
            return;
        }
        initialized = true;
        AppLog.info("SdkInitializer: SDKs initialised for " + (context == null ? "?" : context.getPackageName()));
    }
}
