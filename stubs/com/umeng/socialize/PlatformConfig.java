// Stand-in for Umeng share's PlatformConfig, not served by any registry: third-party sign-in is not rebuilt,
// the app keys are not used.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
