/*
 * Checks the splash screen's login and its five-second countdown into the main screen, the enter
 * button before and after the login answers, and splashes left before they open anything. All
 * three use the shared server. The synchronized blocks hold the server's monitor while the splash
 * is built, where the tests expect the login still to be pending.
 */
package com.Quamedex.cashify.Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.Quamedex.cashify.Home.MainActivity;
import com.Quamedex.cashify.Phone;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.PreferenceUtils;
import com.Quamedex.cashify.Weight.UnLock.LockPower.LockScreenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rewardserver.RewardServer;

@RunWith(RobolectricTestRunner.class)
public class MSplashActivityTest {

    /** Login stores the user, LockScreenTips "false" stops the lock service, 5..1 then MainActivity. */
    @Test
    public void loginStoresUserAndCountsDownIntoMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningServiceInfo lock = new ActivityManager.RunningServiceInfo();
        lock.service = new ComponentName(app, LockScreenService.class);
        // A LockScreenService listed as running, with lockScreen false on the server, lets the
        // test see the splash stop that service.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(lock));
        RewardServer server = Phone.server();
        server.lockScreen = false;
        MSplashActivity splash;
        try {
            splash = Robolectric.buildActivity(MSplashActivity.class).setup().get();
            // The settle runs before finally, so the login reads lockScreen as false. Restoring it
            // keeps the flag right for later tests.
            Phone.settle();
        } finally {
            server.lockScreen = true;
        }
        assertEquals("2", PreferenceUtils.getString("LANG", null));
        assertEquals("10010", PreferenceUtils.getString("IMSI", null));
        // The reads use defaults that would fail, so each value must have been stored by the
        // login.
        assertTrue(PreferenceUtils.getString("UID", "").matches("\\d+"));
        assertEquals(6, PreferenceUtils.getString("INVITE_CODE", "").length());
        assertEquals("true", PreferenceUtils.getString("newuser", null));
        assertFalse(PreferenceUtils.getBoolean("lock_screen", true));
        assertFalse(PreferenceUtils.getBoolean("lock_screen_server", true));
        assertEquals(lock.service, shadowOf(app).getNextStoppedService().getComponent());

        TextView count = splash.findViewById(R.id.ad_count_down);
        List<String> shown = new ArrayList<>();
        // Each second is advanced before the text is read, giving 5 down to 1. Nothing has started
        // after five seconds, and the sixth opens the main screen, which is why Phone.launch
        // advances 7 s.
        for (int second = 1; second <= 5; second++) {
            Phone.advance(1000);
            shown.add(count.getText().toString());
        }
        assertEquals(List.of("5", "4", "3", "2", "1"), shown);
        assertNull(shadowOf(splash).getNextStartedActivity());
        Phone.advance(1000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** The enter button toasts while the login runs and opens MainActivity once, after it. */
    @Test
    public void enterButtonWaitsForLogin() throws Exception {
        RewardServer server = Phone.server();
        MSplashActivity splash;
        synchronized (server) {
            splash = Robolectric.buildActivity(MSplashActivity.class).setup().get();
            // The click lands before the login answers, so it toasts and starts nothing.
            splash.findViewById(R.id.tv_ent).performClick();
        }
        assertEquals("Please wait,we are logning...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        Phone.settle();
        splash.findViewById(R.id.tv_ent).performClick();
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The countdown's time passes in full after the button opened the main screen, and no
        // second start may follow.
        Phone.advance(7000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** A splash left mid-login, destroyed mid-countdown or backed out of opens nothing later. */
    @Test
    public void leftSplashOpensNothingLater() throws Exception {
        RewardServer server = Phone.server();
        ActivityController<MSplashActivity> mid;
        synchronized (server) {
            // The first splash is destroyed while its login is still pending. The second is
            // destroyed two seconds into its countdown, and the third gets back pressed at the
            // same point.
            mid = Robolectric.buildActivity(MSplashActivity.class).setup();
            mid.pause().stop().destroy();
        }
        ActivityController<MSplashActivity> counting = Robolectric.buildActivity(MSplashActivity.class).setup();
        Phone.advance(2000);
        counting.pause().stop().destroy();
        MSplashActivity backed = Robolectric.buildActivity(MSplashActivity.class).setup().get();
        Phone.advance(2000);
        backed.onBackPressed();
        // 7 s is more than any of the three countdowns still had left.
        Phone.advance(7000);
        // started activities are recorded app-wide, so this covers all three
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
