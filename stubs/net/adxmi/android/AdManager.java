/*
 * Stand-in for the Adxmi SDK's AdManager (net.adxmi.android), which no registry serves. No ad
 * service is reached: init does nothing.
 */
package net.adxmi.android;

import android.content.Context;

public class AdManager {

    private static final AdManager instance = new AdManager();

    public static AdManager getInstance(Context context) {
        return instance;
    }

    public void init(String appId, String appSecret) {
    }
}
