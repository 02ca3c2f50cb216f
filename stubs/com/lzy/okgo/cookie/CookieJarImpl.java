/*
 * Working replacement for OkGo 2.x's CookieJarImpl (com.lzy.okgo.cookie), which no registry
 * serves: the OkHttp cookie jar that saves the cookies of each response in its CookieStore and
 * sends them back with every later request to the same host.
 */
package com.lzy.okgo.cookie;

import com.lzy.okgo.cookie.store.CookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieJarImpl implements CookieJar {

    private final CookieStore cookieStore;

    public CookieJarImpl(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.saveCookie(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.getCookie(url);
    }

    public CookieStore getCookieStore() {
        return cookieStore;
    }
}
