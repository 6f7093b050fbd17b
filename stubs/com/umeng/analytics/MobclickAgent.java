// Stand-in for Umeng analytics' MobclickAgent, not served by any registry: analytics is not rebuilt,
// every call does nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
