package com.dalderel.shebang.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored data (the SHEBANG_SHARED file): wiped when the session ends, and small counters
 * kept in it.
 */
public final class DataCleaner {

    private DataCleaner() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("SHEBANG_SHARED", Context.MODE_PRIVATE);
    }

    /**
     * Ends the session and removes everything stored: user, token and cached lists.
     */
    public static void clearAll(Context context) {
        AuthStore.clearSession(context);
        preferences(context).edit().clear().apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }
}
