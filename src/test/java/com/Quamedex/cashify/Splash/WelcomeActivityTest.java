/*
 * Checks the welcome screen with no network and then with one. Offline it must start NoNetActivity
 * between 2.4 and 2.6 s without logging in. Online, one settle must log in and open the main
 * screen.
 */
package com.Quamedex.cashify.Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.Quamedex.cashify.Home.MainActivity;
import com.Quamedex.cashify.Phone;
import com.Quamedex.cashify.Utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /** Without a network NoNetActivity opens after 2.5 s; with one the login opens MainActivity. */
    @Test
    public void offlineWaitsForNoNetOnlineLogsIntoMain() throws Exception {
        Phone.server();
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The original network info is kept so it can be put back for the online half.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity offline = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Checking at 2400 ms and again 200 ms later brackets the 2.5 s delay on both sides.
        Phone.advance(2400);
        assertNull(shadowOf(offline).getNextStartedActivity());
        Phone.advance(200);
        assertEquals(NoNetActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        assertTrue(offline.isFinishing());
        // Robolectric gives each test fresh preferences, so an empty UID means this offline screen
        // stored no login.
        assertEquals("", PreferenceUtils.getString("UID", ""));

        shadowOf(cm).setActiveNetworkInfo(network);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Online, the login answers within one settle and opens the main screen with no timed
        // wait.
        Phone.settle();
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PreferenceUtils.getString("UID", "").matches("\\d+"));
        assertTrue(welcome.isFinishing());
    }
}
