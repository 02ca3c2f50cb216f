/*
 * Working replacement for OkGo 2.x's BaseRequest (com.lzy.okgo.request), which no registry
 * serves: the request builder (cacheMode, cacheKey, tag, params) and execute(StringCallback),
 * which runs the call through OkHttp asynchronously and answers on the main thread.
 */
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheManager;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {

    protected String url;
    protected Object tag;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected String cacheKey;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, int value) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> map) {
        params.putAll(map);
        return (R) this;
    }

    /** The url with the params appended as its query. */
    protected String urlWithParams() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    protected abstract Request generateRequest(String fullUrl);

    public void execute(final StringCallback callback) {
        callback.onBefore(this);

        final String fullUrl = urlWithParams();
        final String key = cacheKey != null ? cacheKey : fullUrl;
        final OkGo okGo = OkGo.getInstance();
        final Handler delivery = okGo.getDelivery();
        final Call call = okGo.getOkHttpClient().newCall(generateRequest(fullUrl));
        okGo.addCall(call);

        // Only this mode and REQUEST_FAILED_READ_CACHE read the cache in this stub, so a mode such
        // as FIRST_CACHE_THEN_REQUEST goes straight to the server here, while in OkGo it first
        // answers from the cache through onCacheSuccess and then asks the server.
        if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST) {
            final String cached = CacheManager.INSTANCE.get(key);
            if (cached != null) {
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        okGo.removeCall(call);
                        if (call.isCanceled()) return;
                        callback.onCacheSuccess(cached, call);
                        callback.onAfter(cached, null);
                    }
                });
                return;
            }
        }

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverError(okGo, delivery, call, null, e, key, callback);
            }

            @Override
            public void onResponse(Call c, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    deliverError(okGo, delivery, call, response,
                            new IllegalStateException("HTTP " + response.code()), key, callback);
                    return;
                }
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    deliverError(okGo, delivery, call, response, e, key, callback);
                    return;
                } finally {
                    response.close();
                }
                final Response finalResponse = response;
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        okGo.removeCall(call);
                        if (call.isCanceled()) return;
                        callback.onSuccess(body, call, finalResponse);
                        callback.onAfter(body, null);
                        // Stored after the callbacks, so a request that onSuccess makes again
                        // under the same key (IDmoneyActivity's retry) still reaches the server.
                        if (cacheMode != CacheMode.NO_CACHE) {
                            CacheManager.INSTANCE.replace(key, body);
                        }
                    }
                });
            }
        });
    }

    private void deliverError(final OkGo okGo, Handler delivery, final Call call, final Response response,
                              final Exception e, final String key, final StringCallback callback) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                okGo.removeCall(call);
                if (call.isCanceled()) return;
                callback.onError(call, response, e);
                String cached = null;
                if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                    cached = CacheManager.INSTANCE.get(key);
                }
                if (cached != null) {
                    callback.onCacheSuccess(cached, call);
                    callback.onAfter(cached, null);
                } else {
                    callback.onAfter(null, e);
                }
            }
        });
    }
}
