/*
 * Converts dp to whole pixels using the display density.
 */
package com.calronix.fanyong.util;

import android.content.Context;

/**
 * dp / px conversion.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds: 10dp at density 2.75 is 27.5 + 0.5, cast to 28px.
        return (int) (dpValue * scale + 0.5f);
    }
}
