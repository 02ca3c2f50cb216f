/*
 * Stand-in for the Adxmi SDK's OffersManager (net.adxmi.android.os), which no registry serves. No
 * ad service is reached and there are no offers: showOffersWall shows nothing and the other calls
 * do nothing.
 */
package net.adxmi.android.os;

import android.content.Context;

public class OffersManager {

    private static final OffersManager instance = new OffersManager();

    public static OffersManager getInstance(Context context) {
        return instance;
    }

    public static void setUsingServerCallBack(boolean usingServerCallBack) {
    }

    public void onAppLaunch() {
    }

    public void setCustomUserId(String userId) {
    }

    public void showOffersWall() {
    }

    public void onAppExit() {
    }
}
