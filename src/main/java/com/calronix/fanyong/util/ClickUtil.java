package com.calronix.fanyong.util;

import android.os.SystemClock;

/**
 * Guards against repeated taps.
 */
public class ClickUtil {

    private static final long MIN_CLICK_INTERVAL = 500;
    /**
     * -1 means no click yet, so the first call is never fast.
     */
    private static long lastClickTime = -1;

    private ClickUtil() {
    }

    /**
     * @return true if the previous click was less than 500 ms before this one (and not at the same instant)
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime >= 0 && now > lastClickTime && now - lastClickTime < MIN_CLICK_INTERVAL;
        // Updated on every call, so after the first tap, a run of taps 400 ms apart all count as
        // fast.
        lastClickTime = now;
        return fast;
    }
}
