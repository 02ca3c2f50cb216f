/*
 * Working replacement for OkGo 2.x's GetRequest (com.lzy.okgo.request), which no registry serves:
 * a GET whose params go in the query string.
 */
package com.lzy.okgo.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest(String fullUrl) {
        return new Request.Builder().url(fullUrl).tag(tag).get().build();
    }
}
