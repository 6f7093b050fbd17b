// Stand-in for Umeng/agoo's vivo push channel, not served by any registry: vendor push is not rebuilt, register does nothing.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {

    public static void register(Context context) {
    }
}
