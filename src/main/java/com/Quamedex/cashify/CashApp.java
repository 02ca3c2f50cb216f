package com.Quamedex.cashify;

import android.app.Application;

import com.lzy.okgo.OkGo;

/**
 * The application. Keeps the instance for code without a Context of its own (AppUtil,
 * PreferenceUtils) and sets up OkGo, which keeps the server's session cookies and the request
 * cache.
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
        OkGo.init(this);
    }
}
