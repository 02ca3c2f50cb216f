/*
 * Stand-in for the Fyber SDK's OfferWallRequester (com.fyber.requesters), which no registry
 * serves: request answers on the main thread through the callback's onAdNotAvailable(OFFER_WALL).
 */
package com.fyber.requesters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fyber.ads.AdFormat;

public class OfferWallRequester {

    private final RequestCallback callback;

    private OfferWallRequester(RequestCallback callback) {
        this.callback = callback;
    }

    public static OfferWallRequester create(RequestCallback callback) {
        return new OfferWallRequester(callback);
    }

    /**
     * The key and value are dropped in this stub, unlike the Fyber SDK, which sends such
     * parameters with the request.
     */
    public OfferWallRequester addParameter(String key, String value) {
        return this;
    }

    public void request(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdNotAvailable(AdFormat.OFFER_WALL);
            }
        });
    }
}
