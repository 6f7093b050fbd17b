// Stand-in for Ali auth's SDKLogger, not served by any registry: writes to android.util.Log.
package com.ali.auth.third.core.trace;

import android.util.Log;

public class SDKLogger {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
