/*
 * A single static call per activity that stores nothing, so each activity that wants the colour
 * calls it on its own window.
 */
package com.Quamedex.cashify.Utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.Quamedex.cashify.R;

/**
 * Colours the status bar with the app's dark primary colour (Android 5.0 and later; older
 * versions keep the system's bar).
 */
public class StatusBarCompat {

    public static void compat(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The bar colour shows only when the translucent flag is off and the window draws
            // system bar backgrounds, so both flag changes come before setStatusBarColor.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        }
    }
}
