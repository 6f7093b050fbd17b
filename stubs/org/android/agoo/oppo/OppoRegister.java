// Stand-in for Umeng/agoo's OPPO push channel, not served by any registry: vendor push is not rebuilt, register does nothing.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
    }
}
