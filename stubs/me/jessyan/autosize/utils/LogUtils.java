// Stand-in for AndroidAutoSize 1.1.x LogUtils (me.jessyan.autosize.utils), not served by any registry:
// d(String) writes a debug line to the Android log.
package me.jessyan.autosize.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "AndroidAutoSize";

    public static void d(String message) {
        // Logs on every call, while AndroidAutoSize's d writes only when its debug switch is on.
        Log.d(TAG, message);
    }
}
