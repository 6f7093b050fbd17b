// Stand-in for Umeng/agoo's Huawei push channel, not served by any registry: vendor push is not rebuilt, register does nothing.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
