/*
 * Keeps the application Context in a static field once the app is created, and offers typed get,
 * put and remove helpers over the default SharedPreferences. Code without its own Context can
 * reach both this way. Every helper reads that static field, so none may be called before onCreate
 * has run.
 */
package com.garbedor.library.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 基础Application: 全局Context, 以及基于SharedPreferences的键值存储
 */
public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    private static SharedPreferences prefs() {
        // Looked up on each call. Each getter returns defValue when the key has never been stored.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getValueByKey(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static int getValueByKey(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static boolean getValueByKey(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putValueByKey(String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getValueByKey already sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public static void putValueByKey(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putValueByKey(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void removeValueByKey(String key) {
        prefs().edit().remove(key).apply();
    }
}
