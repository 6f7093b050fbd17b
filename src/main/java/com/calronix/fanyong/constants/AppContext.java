/*
 * Eager singleton holding one Context for code that has none of its own. getContext returns null
 * until init has run.
 */
package com.calronix.fanyong.constants;

import android.content.Context;

/**
 * 全局的Application Context, 由Application调用init初始化
 */
public class AppContext {

    private static final AppContext INSTANCE = new AppContext();

    private Context context;

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Context app = context.getApplicationContext();
        // Prefers the application context, so no activity is retained, and falls back to the given
        // one if that returns null.
        this.context = app != null ? app : context;
    }

    public Context getContext() {
        return context;
    }
}
