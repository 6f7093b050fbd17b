// Stand-in for the toast helper shipped beside update-app (widget.toast.Toaster), not served by any
// registry: each call returns a plain android.widget.Toast for the caller to show.
package com.vector.update.widget.toast;

import android.content.Context;
import android.widget.Toast;

public class Toaster {

    public static Toast makeText(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
