/*
 * Drives the settings tab of a launched main screen against the local RewardServer. It reads the
 * tab's texts, clears a cache file it seeds, flips the alert, master and lock switches, follows
 * the news and bind rows, and redeems another user's invite code. It then relaunches with the
 * server's lockScreen off and a LockScreenService listed as running, and checks which rows the tab
 * hides. Each step reads preference or server state that the steps before it left behind, so the
 * order of the steps matters.
 */
package com.Quamedex.cashify.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.Quamedex.cashify.Home.ActivityTask.BindCoutActivity;
import com.Quamedex.cashify.Home.ActivityTask.WebActivity;
import com.Quamedex.cashify.Home.Fragment.SettingFragment;
import com.Quamedex.cashify.Phone;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.PreferenceUtils;
import com.Quamedex.cashify.Weight.UnLock.LockPower.LockScreenService;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import rewardserver.RewardServer;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /** The settings tab's texts, switches, cache, pages, invite code, and the rows that hide. */
    @Test
    public void settingsTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The fresh device id gives a second user, so the code redeemed later at the invite row
        // belongs to a user other than this phone's.
        String inviterCode = inviteCodeOfNewUser();
        MainActivity main = Phone.launch();
        // The 2048-byte file is written before the tab opens, so the tab's size text counts it.
        // The check below matches only the "共2." prefix and the suffix, so the digits after the
        // point are free.
        File cached = new File(app.getCacheDir(), "image_manager_disk_cache/picture");
        // Files.write does not create folders, so without mkdirs it would throw
        // NoSuchFileException.
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        View tab = settingTab(main);
        assertEquals("1000", text(tab, R.id.tv_poin_total));
        // The uid row puts userID: in front of the UID that the login stored in preferences.
        assertEquals("userID:" + PreferenceUtils.getString("UID", ""), text(tab, R.id.tv_uid));
        assertEquals("1.0", text(tab, R.id.tv_version));

        String size = text(tab, R.id.tv_cache_size);
        assertTrue(size, size.startsWith("共2.") && size.endsWith("KB缓存，清除？"));
        tab.findViewById(R.id.rl_cache_setting).performClick();
        // The row's text changes at once, but the file may still be there. The loop polls for at
        // most 50 × 100 ms = 5 s before the check that it is gone.
        assertEquals("暂无缓存", text(tab, R.id.tv_cache_size));
        for (int i = 0; i < 50 && cached.exists(); i++) {
            Thread.sleep(100);
        }
        assertFalse(cached.exists());

        // Each read uses the opposite default, so a key the switch never wrote fails the assertion
        // instead of passing.
        tab.findViewById(R.id.switch_alert).performClick();
        assertFalse(PreferenceUtils.getBoolean("ALERT_CONTROL", true));
        // The master switch turns voice and notification off together. Its second click turns
        // alert and notification back on.
        tab.findViewById(R.id.switch_all).performClick();
        assertFalse(PreferenceUtils.getBoolean("VOICE_CONTROL", true));
        assertFalse(PreferenceUtils.getBoolean("NOTIFIC_CONTROL", true));
        tab.findViewById(R.id.switch_all).performClick();
        assertTrue(PreferenceUtils.getBoolean("ALERT_CONTROL", false));
        assertTrue(PreferenceUtils.getBoolean("NOTIFIC_CONTROL", false));

        // Clearing the recorded services first means getNextStartedService returns the one the
        // lock switch starts, not one started during launch.
        shadowOf(app).clearStartedServices();
        tab.findViewById(R.id.switch_lock).performClick();
        assertTrue(PreferenceUtils.getBoolean("lock_screen", false));
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Turning the lock on also shows a dialog that holds the lock_server text.
        assertTrue(Phone.dialogTexts().contains(app.getString(R.string.lock_server)));
        tab.findViewById(R.id.switch_lock).performClick();
        assertFalse(PreferenceUtils.getBoolean("lock_screen", true));
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        tab.findViewById(R.id.rl_news_list).performClick();
        // getNextStartedActivity consumes each intent, so the bind row's check below sees only its
        // own start.
        Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(app.getString(R.string.NotiJumpUrLlist), news.getStringExtra("WEB_URL"));
        tab.findViewById(R.id.rl_bind_code).performClick();
        assertEquals(BindCoutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The code is entered into the dialog's field and confirmed. Settling lets the request
        // answer before the toast and the closed dialog are checked. The row stays visible until
        // the next launch.
        tab.findViewById(R.id.rl_invite_code).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.ed_invite_code)).setText(inviterCode);
        dialog.findViewById(R.id.btn_good).performClick();
        Phone.settle();
        assertEquals("Sucessfully", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_invite_code).getVisibility());
        // The start tab is clicked and settled so its requests finish before the relaunch below.
        main.findViewById(R.id.btn_start).performClick();
        Phone.settle();

        // The server is shared by the whole run, so lockScreen is put back in finally even when an
        // assertion fails.
        RewardServer server = Phone.server();
        server.lockScreen = false;
        ActivityManager.RunningServiceInfo lock = new ActivityManager.RunningServiceInfo();
        lock.service = new ComponentName(app, LockScreenService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(lock));
        try {
            View again = settingTab(Phone.launch());
            assertEquals(View.GONE, again.findViewById(R.id.rl_invite_code).getVisibility());
            assertEquals(View.GONE, again.findViewById(R.id.rl_lock_se).getVisibility());
        } finally {
            server.lockScreen = true;
        }
    }

    /**
     * Clicks the setting button, settles, and returns the view of the first SettingFragment the
     * fragment manager holds. It fails with an AssertionError when no such fragment is attached.
     */
    private static View settingTab(MainActivity main) {
        main.findViewById(R.id.btn_setting).performClick();
        Phone.settle();
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) {
                return ((SettingFragment) f).getView();
            }
        }
        throw new AssertionError("no settings tab");
    }

    private static String text(View root, int id) {
        // A missing id gives a NullPointerException here, and a view that is not a TextView gives
        // a ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Asks the server for another device's user, as its first login makes one, and returns its invite code. */
    private static String inviteCodeOfNewUser() throws Exception {
        // System.nanoTime makes the device id new on every call, so the server makes a new user
        // instead of returning an earlier test's user. Phone.server() also re-points the proxy
        // before the request.
        URL login = new URL("http://localhost:" + Phone.server().port() + "/user/login?deviceid=t5-" + System.nanoTime());
        try (InputStreamReader in = new InputStreamReader(login.openStream(), StandardCharsets.UTF_8)) {
            // The invite code is the invitecode string of the login's JSON answer.
            return JsonParser.parseReader(in).getAsJsonObject().get("invitecode").getAsString();
        }
    }
}
