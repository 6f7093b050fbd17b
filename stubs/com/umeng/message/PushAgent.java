// Stand-in for Umeng push's PushAgent, not served by any registry: push is not rebuilt. The settings are
// kept, and register answers its callback's onFailure (no push service here).
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    private String notificationChannelName;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;
    private boolean notificationOnForeground = true;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setNotificationChannelName(String name) {
        notificationChannelName = name;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    // Umeng's own spelling, as the app calls it
    public void setNotificaitonOnForeground(boolean show) {
        notificationOnForeground = show;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    /**
     * This answers before returning, on the caller's thread. Umeng's register answers later, once
     * registration ends.
     */
    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", "push service not available (Umeng stand-in)");
        }
    }
}
