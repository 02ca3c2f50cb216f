/*
 * Working replacement for OkGo 2.x's StringCallback (com.lzy.okgo.callback), which no registry
 * serves. All methods run on the main thread, in this order: onBefore (before the request), then
 * onSuccess or onError (with REQUEST_FAILED_READ_CACHE, onError may be followed by
 * onCacheSuccess), or onCacheSuccess alone when the answer comes from the cache, then onAfter.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    public void onBefore(BaseRequest request) {
    }

    public abstract void onSuccess(String s, Call call, Response response);

    public void onCacheSuccess(String s, Call call) {
    }

    public void onError(Call call, Response response, Exception e) {
    }

    public void onAfter(String s, Exception e) {
    }
}
