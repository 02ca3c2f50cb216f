/*
 * Makes the login fail by pointing the app at a port with nothing listening, then checks that the
 * splash finishes into NoNetActivity. After restoring the server it taps the retry area and
 * follows the new splash into the main screen. @After points the app back at the shared server
 * even when an assertion fails midway.
 */
package com.Quamedex.cashify.Splash;

import static org.junit.Assert.assertTrue;

import com.Quamedex.cashify.Home.MainActivity;
import com.Quamedex.cashify.Phone;
import com.Quamedex.cashify.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class NoNetActivityTest {

    @After
    public void restoreServer() throws Exception {
        Phone.server();
    }

    /** A failed login opens NoNetActivity; a tap there restarts the splash, which logs in. */
    @Test
    public void failedLoginShowsNoNetAndTapRetries() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            Phone.pointAt(closed.getLocalPort());
        }
        MSplashActivity splash = Robolectric.buildActivity(MSplashActivity.class).setup().get();
        Phone.settle();
        assertTrue(splash.isFinishing());
        NoNetActivity noNet = Phone.next(splash);

        // The server must be restored before the tap, since the restarted splash logs in at once.
        Phone.server();
        noNet.findViewById(R.id.ll_no_net).performClick();
        assertTrue(noNet.isFinishing());
        MSplashActivity again = Phone.next(noNet);
        // The restarted splash is given its full countdown before the main screen is expected.
        Phone.advance(7000);
        assertTrue(Phone.next(again) instanceof MainActivity);
    }
}
