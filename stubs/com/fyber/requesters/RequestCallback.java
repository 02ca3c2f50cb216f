/*
 * Stand-in for the Fyber SDK's RequestCallback (com.fyber.requesters), which no registry serves:
 * the answer to a requester. The stand-in only ever calls onAdNotAvailable.
 */
package com.fyber.requesters;

import android.content.Intent;

import com.fyber.ads.AdFormat;

public interface RequestCallback {
    void onAdAvailable(Intent intent);

    void onAdNotAvailable(AdFormat adFormat);

    void onRequestError(RequestError requestError);
}
