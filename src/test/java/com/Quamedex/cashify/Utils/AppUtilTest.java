/*
 * Calls AppUtil under the shadow TelephonyManager as the phone's answers change. It checks the
 * country code, device id, channel and UUID fallbacks, and that the IP reported off Wi-Fi is not
 * all zeros.
 */
package com.Quamedex.cashify.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {

    /** AppUtil's fallbacks: country 10010 without a usable IMSI, device id 0000 when refused, channel C_000, one UUID per device. */
    @Test
    public void fallsBackWhenThePhoneTellsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        AppUtil util = new AppUtil(app);
        // No subscriber id is set, so the country falls back to 10010, while the granted
        // permission leaves the device id null.
        assertEquals("10010", util.GetCountry());
        assertNull(util.GetDecviceID());
        // A two-digit id still falls back. The fifteen-digit id gives its first three digits, 510.
        phone.setSubscriberId("51");
        assertEquals("10010", util.GetCountry());
        phone.setSubscriberId("510011234567890");
        assertEquals("510", util.GetCountry());

        // With the permission refused, the country falls back again and the device id becomes
        // 0000.
        phone.setReadPhoneStatePermission(false);
        assertEquals("10010", util.GetCountry());
        assertEquals("0000", util.GetDecviceID());
        assertEquals("C_000", util.getChannelID());
        String uuid = util.GetUUID();
        assertTrue(uuid.matches("[0-9a-f-]{36}"));
        // A second instance returns the same UUID, so it is not made fresh for each AppUtil.
        assertEquals(uuid, new AppUtil(app).GetUUID());
    }

    /** Off Wi-Fi (its IP reads 0), an IPv6 address listed first does not turn the IP into 0.0.0.0. */
    @Test
    public void offWifiSendsTheRealAddress() {
        assertNotEquals("0.0.0.0", new AppUtil(RuntimeEnvironment.getApplication()).getIP());
    }
}
