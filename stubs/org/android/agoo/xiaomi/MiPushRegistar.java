// Stand-in for Umeng/agoo's Xiaomi push channel, not served by any registry: vendor push is not rebuilt, register does nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
    }
}
