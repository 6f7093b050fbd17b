/*
 * Reads the display metrics of the context's resources: the screen width in pixels, and dp
 * converted to px rounded to the nearest pixel, e.g. 3 dp at density 2.75 gives 8.25 + 0.5,
 * truncated to 8.
 */
package com.calronix.fanyong.view.magicindicator.utils;

import android.content.Context;

public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
