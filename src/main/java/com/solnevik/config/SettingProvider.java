package com.solnevik.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remote-config values kept on the device, in one SharedPreferences file named by {@link #init}.
 */
public final class SettingProvider {
    private static volatile String prefsName = "config_settings";

    private SettingProvider() {
    }

    public static void init(String name) {
        prefsName = name + "_config_settings";
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
