/*
 * Stores itself in a static field in onCreate, so getInstance returns null until the application
 * has been created.
 */
package com.Quamedex.cashify;

import android.app.Application;

/**
 * The application. Keeps the instance for code without a Context of its own (AppUtil,
 * PreferenceUtils).
 */
public class CashApp extends Application {
    private static CashApp instance;

    public static CashApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
