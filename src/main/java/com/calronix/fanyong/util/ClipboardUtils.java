/*
 * Reads and writes the system clipboard, turning every problem into "" or false instead of an
 * exception.
 */
package com.calronix.fanyong.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    private ClipboardUtils() {
    }

    /**
     * The text on the clipboard, or "" if there is none.
     */
    public static String getText(Context context) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // A missing or empty clip returns "" before getItemAt(0) is reached.
            if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip().getItemCount() == 0) {
                return "";
            }
            // coerceToText also turns non-text items such as URIs into text; only the first item
            // is read.
            CharSequence text = cm.getPrimaryClip().getItemAt(0).coerceToText(context);
            return text == null ? "" : text.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Puts the text on the clipboard; true on success.
     */
    public static boolean copy(Context context, String text) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // A null text is refused rather than put on the clipboard.
            if (cm == null || text == null) {
                return false;
            }
            // The "text" string is only the clip's label; the payload is the given text.
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
