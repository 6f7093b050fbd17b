package com.calronix.fanyong.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Device id, software version and phone-number check.
 */
public class DeviceInfoUtil {

    /**
     * 11 digits: a 1, then 3 to 9, then nine more digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private DeviceInfoUtil() {
    }

    /**
     * The device's ANDROID_ID; "" when there is no context or no id.
     */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSoftwareVersion(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null context or a missing permission ends in the catch, the same as an empty
            // value.
            String version = tm == null ? null : tm.getDeviceSoftwareVersion();
            if (!TextUtils.isEmpty(version)) {
                return version;
            }
        } catch (Exception e) {
            // no permission to read it
        }
        // The fallback is the Android release string.
        return Build.VERSION.RELEASE;
    }

    /**
     * Chinese mobile numbers: 11 digits starting with 13..19.
     */
    public static boolean isMobileNumber(String number) {
        // Surrounding spaces are trimmed before matching.
        return number != null && MOBILE.matcher(number.trim()).matches();
    }
}
