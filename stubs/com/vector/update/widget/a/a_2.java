// Stand-in for the toast helper shipped beside update-app (obfuscated widget.a.a_2), not served by any
// registry: each call returns a plain android.widget.Toast for the caller to show.
package com.vector.update.widget.a;

import android.content.Context;
import android.widget.Toast;

public class a_2 {

    // an information toast
    public static Toast b(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    // a normal toast
    public static Toast c(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast c(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
