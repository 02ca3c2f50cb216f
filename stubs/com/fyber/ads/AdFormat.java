/*
 * Stand-in for the Fyber SDK's AdFormat (com.fyber.ads), which no registry serves. The stand-in's
 * requesters never hand out an ad intent, so fromIntent has no format to read and answers null.
 */
package com.fyber.ads;

import android.content.Intent;

public enum AdFormat {
    OFFER_WALL,
    REWARDED_VIDEO;

    public static AdFormat fromIntent(Intent intent) {
        return null;
    }
}
