/*
 * Stand-in for the Vungle SDK (com.vungle.publisher), which no registry serves. No ad service is
 * reached: no ad is ever playable, so the app shows its own "no task" message; the other calls do
 * nothing.
 */
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {

    private static final VunglePub instance = new VunglePub();

    private final AdConfig globalAdConfig = new AdConfig();

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
    }

    public void setEventListeners(EventListener... listeners) {
    }

    public AdConfig getGlobalAdConfig() {
        return globalAdConfig;
    }

    public boolean isAdPlayable() {
        // The Vungle SDK returns true once an ad has been downloaded; here it is fixed at false.
        return false;
    }

    public void playAd() {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
