/*
 * Background service that listens for the screen turning off and launches the lock activity each
 * time, as long as the preference allows it. The receiver is registered in onCreate and
 * unregistered in onDestroy, so it lives exactly as long as the service instance.
 */
package com.Quamedex.cashify.Weight.UnLock.LockPower;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.Quamedex.cashify.Utils.PreferenceUtils;

/**
 * Runs while the lock screen is switched on. Each time the screen goes off and "lock_screen" is
 * true, it opens LockScreenActivity. MainActivity and SettingFragment set "lock_screen" to true
 * before starting it, so a missing value counts as true.
 */
public class LockScreenService extends Service {

    private BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The preference is read on every broadcast, so switching it off takes effect without
            // restarting the service.
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())
                    && PreferenceUtils.getBoolean("lock_screen", true)) {
                Intent lockIntent = new Intent(context, LockScreenActivity.class);
                // Starting an activity from a non-activity context requires NEW_TASK.
                lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(lockIntent);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // ACTION_SCREEN_OFF is only delivered to receivers registered at runtime, not to ones
        // declared in the manifest.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it is killed; the intent is unused, so the
        // null intent of a restart does not matter.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenOffReceiver);
    }
}
