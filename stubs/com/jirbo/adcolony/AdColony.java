/*
 * Stand-in for the AdColony SDK (com.jirbo.adcolony), which no registry serves. No ad service is
 * reached: configuring, listeners and the activity life cycle calls do nothing, and no ad is ever
 * ready (see AdColonyV4VCAd), so the app shows its own "no task" message.
 */
package com.jirbo.adcolony;

import android.app.Activity;

public class AdColony {

    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
    }

    public static void setCustomID(String customId) {
    }

    public static void addV4VCListener(AdColonyV4VCListener listener) {
    }

    public static void resume(Activity activity) {
    }

    public static void pause() {
    }
}
