/*
 * Working replacement for OkGo 2.x (com.lzy.okgo.OkGo), which no registry serves. It hands the
 * HTTP work to OkHttp 3 and keeps only what the app calls: getInstance(),
 * get(url), cancelTag(tag) and getCookieJar(). The client keeps OkHttp's default ProxySelector,
 * so http.proxyHost/http.proxyPort apply, and a cookie jar that keeps the server's cookies per
 * host and sends them back on every later request.
 */
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.CookieStore;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static OkGo instance;

    private final Handler delivery;
    private final CookieJarImpl cookieJar;
    private final OkHttpClient okHttpClient;
    // Calls that have not delivered their callbacks yet, so cancelTag can reach them.
    private final List<Call> liveCalls = new ArrayList<>();

    private OkGo() {
        delivery = new Handler(Looper.getMainLooper());
        cookieJar = new CookieJarImpl(new CookieStore());
        okHttpClient = new OkHttpClient.Builder().cookieJar(cookieJar).build();
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public Handler getDelivery() {
        return delivery;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public CookieJarImpl getCookieJar() {
        return cookieJar;
    }

    public void addCall(Call call) {
        synchronized (liveCalls) {
            liveCalls.add(call);
        }
    }

    public void removeCall(Call call) {
        synchronized (liveCalls) {
            liveCalls.remove(call);
        }
    }

    /** Cancels every call made with this tag; none of them calls back afterwards. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        synchronized (liveCalls) {
            for (int i = liveCalls.size() - 1; i >= 0; i--) {
                Call call = liveCalls.get(i);
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                    liveCalls.remove(i);
                }
            }
        }
    }
}
