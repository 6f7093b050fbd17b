/*
 * Static wrapper around one SharedPreferences file named PREFS_NAME, opened in private mode. init
 * must run first: the constructor fills the static prefs and the shared editor, and every other
 * method uses them. put and get dispatch on the runtime type of the value or the default, and each
 * write goes through EditorApplier, which calls apply when it can be found and commit otherwise.
 * Methods that take perfsName or a Context still use the one file opened by init.
 */
package com.calronix.fanyong.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * SharedPreferences工具
 */
public class SharedPrefs {

    public static final String PREFS_NAME = "yong_data";

    /**
     * Set only by init; getInstance returns null before that.
     */
    private static SharedPrefs instance;

    private static SharedPreferences prefs;

    /**
     * One editor is shared by all callers, so pending edits from any caller are written by the
     * next apply.
     */
    public static SharedPreferences.Editor editor;

    private SharedPrefs(final Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * 获取实例(需先调用init)
     *
     * @return SharedPrefs实例
     */
    public synchronized static SharedPrefs getInstance() {
        return instance;
    }

    public static void put(final String key, final Object value) {
        putValue(PREFS_NAME, key, value);
    }

    /**
     * 允许调用put时省去Context以及文件名等
     *
     * @param c 上下文
     */
    public static void init(final Context c) {
        // Calling init again replaces prefs and editor for every later call.
        instance = new SharedPrefs(c);
    }

    /**
     * 读取值,只支持String, int, boolean, long类型
     *
     * @param key      键
     * @param defValue 默认值
     *
     * @return 值,类型不支持时为null
     */
    public static Object get(final String key, final Object defValue) {
        return getValue(PREFS_NAME, key, defValue);
    }

    /**
     * 存储值,非String、Integer、Boolean、Float、Long类型按toString存储
     *
     * @param perfsName 文件名
     * @param key       键
     * @param value     值
     */
    public static void putValue(final String perfsName, final String key, final Object value) {
        // For example, put("n", 3) stores an int, a Double 2.5 falls through and is stored as the
        // string "2.5", and a null value throws NullPointerException at toString.
        if ((value instanceof String)) {
            editor.putString(key, (String) value);
        } else if ((value instanceof Integer)) {
            editor.putInt(key, (Integer) value);
        } else if ((value instanceof Boolean)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ((value instanceof Float)) {
            editor.putFloat(key, (Float) value);
        } else if ((value instanceof Long)) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }

        EditorApplier.apply(editor);
    }

    public static void remove(final String key) {
        remove(PREFS_NAME, key);
    }

    /**
     * 读取值,只支持String, int, boolean, long类型
     *
     * @param perfsName 文件名
     * @param key       键
     * @param defValue  默认值
     *
     * @return 值,类型不支持时为null
     */
    public static Object getValue(String perfsName, String key, final Object defValue) {
        // The type of the default picks the getter; a Float default returns null, and reading a
        // key stored under a different type throws ClassCastException.
        if ((defValue instanceof String)) {
            return prefs.getString(key, (String) defValue);
        } else if ((defValue instanceof Integer)) {
            return prefs.getInt(key, (Integer) defValue);
        } else if ((defValue instanceof Boolean)) {
            return prefs.getBoolean(key, (Boolean) defValue);
        } else if ((defValue instanceof Long)) {
            return prefs.getLong(key, (Long) defValue);
        }

        return null;
    }

    public static void clear(Context context) {
        clear(PREFS_NAME);
    }

    public static void clear(String perfsName) {
        // Removes every key in the file once the edit is applied.
        editor.clear();
        EditorApplier.apply(editor);
    }

    public static boolean contains(Context context, String key) {
        return containsKey(PREFS_NAME, key);
    }

    public static void remove(String perfsName, String key) {
        editor.remove(key);
        EditorApplier.apply(editor);
    }

    public static boolean containsKey(String perfsName, String key) {
        return prefs.contains(key);
    }

    public static Map<String, ?> getAll(Context context) {
        return getAll(PREFS_NAME);
    }

    public static Map<String, ?> getAll(String perfsName) {
        return prefs.getAll();
    }

    private static class EditorApplier {
        // 通过反射调用editor.apply,不可用时使用commit
        public static void apply(final SharedPreferences.Editor ed) {
            try {
                // If apply fails with one of the caught exceptions, execution falls through to
                // commit, which writes synchronously.
                if (APPLY_METHOD != null) {
                    APPLY_METHOD.invoke(ed);
                    return;
                }
            } catch (IllegalArgumentException e) {
                // pass
            } catch (IllegalAccessException e) {
                // pass
            } catch (InvocationTargetException e) {
                // pass
            }

            ed.commit();
        }

        /**
         * Looked up once, when EditorApplier is first loaded; it is null only if Editor has no
         * public apply method.
         */
        private static final Method APPLY_METHOD = findApplyMethod();

        private static Method findApplyMethod() {
            Class[] cls = new Class[0];
            try {
                return SharedPreferences.Editor.class
                        .getMethod("apply", cls);
            } catch (NoSuchMethodException e) {
                // pass
            }

            return null;
        }
    }
}
