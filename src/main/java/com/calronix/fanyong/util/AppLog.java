/*
 * Static Android logging helpers that write every message under one fixed tag and drop any call
 * whose level is below the threshold held in logLevel. Each method compares logLevel with its own
 * level constant, so with the starting value LEVEL_VERBOSE all levels pass. logElapsed keeps the
 * time of its previous call in shared static state and reports the gap at error level.
 */
package com.calronix.fanyong.util;

import android.util.Log;

/**
 * 日志中心
 */
public class AppLog {
    /**
     * Levels rise with severity, and a call logs only when logLevel is at or below its level's
     * constant.
     */
    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARN = 4;
    public static final int LEVEL_ERROR = 5;

    private static String TAG = "自定义TAG";
    /**
     * Threshold for every method; for example, at LEVEL_WARN (4), debug (2) and info (3) are
     * dropped while warn and error still log.
     */
    private static int logLevel = LEVEL_VERBOSE;
    private static boolean debugEnabled;
    /**
     * Time of the previous logElapsed call in milliseconds; it starts at 0, so the first call
     * reports the time since the epoch.
     */
    private static long lastLogTime;

    /**
     * 级别: Debug
     */
    public static void debug(String message) {
        if (logLevel <= LEVEL_DEBUG) {
            Log.d(TAG, message);
        }
    }

    /**
     * 级别: Verbose
     */
    public static void verbose(String message) {
        if (logLevel <= LEVEL_VERBOSE) {
            Log.v(TAG, message);
        }
    }

    /**
     * 级别:information
     *
     * @param message 提示信息
     */
    public static void info(String message) {
        if (logLevel <= LEVEL_INFO) {
            Log.i(TAG, message);
        }
    }

    /**
     * 级别: warn
     *
     * @param message 提示信息
     */
    public static void warn(String message) {
        if (logLevel <= LEVEL_WARN) {
            Log.w(TAG, message);
        }
    }

    /**
     * 级别:warn
     *
     * @param t 错误的堆栈
     */
    public static void warn(Throwable t) {
        if (logLevel <= LEVEL_WARN) {
            // The message is empty, so the entry's content is the throwable's stack trace.
            Log.w(TAG, "", t);
        }
    }

    /**
     * 级别: error
     *
     * @param message 提示信息
     */
    public static void error(String message) {
        if (logLevel <= LEVEL_ERROR) {
            Log.e(TAG, message);
        }
    }

    /**
     * 级别:error
     *
     * @param t 错误的堆栈
     */
    public static void error(Throwable t) {
        if (logLevel <= LEVEL_ERROR) {
            Log.e(TAG, "", t);
        }
    }

    /**
     * 级别:warn
     *
     * @param title 标题
     * @param t     错误堆栈
     */
    public static void warn(String title, Throwable t) {
        // A null title drops the whole entry, even when a throwable is given.
        if (logLevel <= LEVEL_WARN && title != null) {
            Log.w(TAG, title, t);
        }
    }

    /**
     * 级别:error
     *
     * @param title 错误标题
     * @param t     错误堆栈
     */
    public static void error(String title, Throwable t) {
        if (logLevel <= LEVEL_ERROR && title != null) {
            Log.e(TAG, title, t);
        }
    }

    /**
     * 测量执行时间
     *
     * @param str 标题
     */
    public static void logElapsed(String str) {
        long now = System.currentTimeMillis();
        // For example, calls at 1000 ms and 1250 ms make the second message start with
        // "[Elapsed：250]".
        long elapsed = now - lastLogTime;
        lastLogTime = now;
        String msg = "[Elapsed：" + elapsed + "]" + str;
        // Logged at error level, so it passes every threshold up to LEVEL_ERROR.
        error(msg);
    }

}
