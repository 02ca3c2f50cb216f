/*
 * Static access to one private preferences file through the application instance, so no Context is
 * passed in, but CashApp must already exist. Writes use apply, which updates memory at once and
 * the disk later.
 */
package com.Quamedex.cashify.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.Quamedex.cashify.CashApp;

/**
 * The app's one preferences file. put keeps the value's type, so a value written as an Integer
 * or Boolean is read back with getInt or getBoolean.
 */
public class PreferenceUtils {
    private static final String FILE_NAME = "cashify_prefs";

    /**
     * Looked up on every call; the platform caches the instance per file name, so each call gets
     * the same object.
     */
    private static SharedPreferences getSp() {
        return CashApp.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Anything else is stored as its toString: a Long 5 becomes "5" and must be read with
            // getString. A null value throws here.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    /**
     * Reading a key stored as another type throws ClassCastException, for example getInt on a
     * value that was put as a String.
     */
    public static int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }
}
