// Stand-in for update-app's AppUpdateUtils (obfuscated j.a_2), not served by any registry: the installed
// app's versionName (h, "" if unknown) and versionCode (g, 0 if unknown) from the PackageManager.
package com.vector.update.j;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class a_2 {

    @SuppressWarnings("deprecation")
    public static int g(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    public static String h(Context context) {
        PackageInfo info = packageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
