// Stand-in for Umeng share's UMShareAPI, not served by any registry: WeChat/QQ sign-in is not rebuilt.
// Every OAuth request answers its listener with onError and an exception saying it is not available.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * This is empty here. In Umeng share it hands the platform's activity result back so that a
     * pending sign-in can finish.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        notAvailable(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        notAvailable(platform, ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        notAvailable(platform, ACTION_DELETE, listener);
    }

    /**
     * The real API opens the platform's sign-in. Here the listener is answered at once on the
     * caller's thread, and a null listener hears nothing.
     */
    private static void notAvailable(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener != null) {
            listener.onError(platform, action, new UnsupportedOperationException(
                    "sign-in with " + platform + " is not available (Umeng share stand-in)"));
        }
    }
}
