// Stand-in for the Toasty-shaped toast helper shipped beside update-app, not served by any registry:
// each call (info, normal) returns a plain android.widget.Toast for the caller to show.
package com.vector.update.widget.toast;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    // an information toast
    public static Toast info(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    // a normal toast
    public static Toast normal(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast normal(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
