/*
 * Builds a GET to Config.Login with the device parameters as its query, runs it on a new thread
 * and blocks the caller until that thread ends. Only the status code is logged; the body is never
 * read, and the method returns nothing about success or failure.
 */
package com.Quamedex.cashify.Utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.Quamedex.cashify.CashApp;
import com.Quamedex.cashify.Config.Config;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs in again when the server answers "not logged in". It sends the same device parameters as
 * the splash's login through OkGo's client, whose cookie jar keeps the new session cookie. The
 * login is finished when this returns, so a request the caller repeats right after it carries the
 * session again.
 */
public class NetRetryConnUtils {
    private static final String TAG = "NetRetryConnUtils";

    /**
     * @param lang the language value from LanguageUtil.initLanguage, stored as "LANG" as the
     *             splash does before it logs in
     */
    public static void NetRetryConn(String lang) {
        // Stored before the request, so it is saved even when the login fails.
        PreferenceUtils.put("LANG", lang);
        // HttpUrl.get throws IllegalArgumentException when Config.Login is not a valid http or
        // https URL.
        HttpUrl.Builder builder = HttpUrl.get(Config.Login).newBuilder();
        for (Map.Entry<String, String> entry : setUpParam(CashApp.getInstance()).entrySet()) {
            // addQueryParameter percent-encodes each value; because the parameters come from a
            // HashMap, their order in the URL is not fixed.
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        final Request request = new Request.Builder().url(builder.build()).get().build();
        // Network work may not run on the main thread, where the callers' callbacks run, so the
        // login runs on its own thread and this waits for it.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    // Calling OkGo's own client, not a new one, gives this request the same
                    // interceptors, timeouts and cookie jar as ordinary requests.
                    response = OkGo.getInstance().getOkHttpClient().newCall(request).execute();
                    Log.i(TAG, "login again: " + response.code());
                } catch (Exception e) {
                    Log.i(TAG, "login again failed", e);
                } finally {
                    if (response != null) {
                        // Closing the unread response releases its connection.
                        response.close();
                    }
                }
            }
        });
        thread.start();
        try {
            // On interrupt the wait stops and the interrupt flag is restored, so this can return
            // while the login thread is still running.
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The parameters of MSplashActivity.setUpParam. */
    private static Map<String, String> setUpParam(Context context) {
        AppUtil appUtil = new AppUtil(context);
        Map<String, String> parmMap = new HashMap<>();
        parmMap.put("deviceid", appUtil.GetDecviceID());
        // Example: a device reporting release "9" sends "Android9", with no separator.
        parmMap.put("system", "Android" + Build.VERSION.RELEASE);
        parmMap.put("ip", appUtil.getIP());
        parmMap.put("channelID", appUtil.getChannelID());
        parmMap.put("UUID", appUtil.GetUUID());
        parmMap.put("Country", appUtil.GetCountry());
        // The default locale's language code, for example "en", sent apart from the LANG value
        // stored above.
        parmMap.put("Language", Locale.getDefault().getLanguage());
        parmMap.put("Version", appUtil.GetersionName());
        return parmMap;
    }
}
