/*
 * Offers static helpers for package checks, cache size and clearing, and the app's own version.
 * Cache work walks the internal and external cache directories recursively: sizeOf adds up file
 * lengths, and deleteContents empties folders bottom-up. The version getters share packageInfo and
 * fall back to "" or 0 when it fails.
 */
package com.calronix.fanyong.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Installed apps, the app's cache and version.
 */
public class AppUtils {

    private AppUtils() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // A null context or empty name counts as not installed, with no lookup done.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flags 0: only whether the package exists matters, and a missing one throws
            // NameNotFoundException.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Size of the internal and external cache directories, e.g. "1.25MB".
     */
    public static String getCacheSize(Context context) {
        // getExternalCacheDir may return null; sizeOf counts null as 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        DecimalFormat df = new DecimalFormat("#0.00");
        // Example: 512 bytes gives "512B" with no decimals, and 1,310,720 bytes is
        // 1310720/1024/1024 = 1.25, so "1.25MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024) + "MB";
        }
        return df.format(size / 1024.0 / 1024 / 1024) + "GB";
    }

    /**
     * Deletes the contents of the internal and external cache directories.
     */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // A plain file contributes its length; directories are summed recursively below.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when a directory cannot be read, and that directory then counts
        // as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // Files, missing paths and null are ignored here; the directory passed in is kept, and
        // only its contents go.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete removes only empty directories; a
                // file that cannot be deleted stays, and nothing is reported.
                deleteContents(child);
                child.delete();
            }
        }
    }
}
