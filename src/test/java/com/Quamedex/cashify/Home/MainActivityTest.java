/*
 * Checks MainActivity under Robolectric: bottom-tab switching, the lock-screen prompt and service,
 * the invite and task-complete dialogs, back handling, opening WebActivity from an id extra, and
 * the update dialog driven by RewardServer's versionCode and forceUpdate fields. Dialogs are found
 * by their text. launched() records how many dialogs were shown before a launch, and shown()
 * searches only those shown after that count. click() taps the view whose text matches exactly,
 * found by the depth-first findText. The update test changes the shared server's fields and resets
 * them in finally.
 */
package com.Quamedex.cashify.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Quamedex.cashify.Home.ActivityTask.WebActivity;
import com.Quamedex.cashify.Phone;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.PreferenceUtils;
import com.Quamedex.cashify.Weight.UnLock.LockPower.LockScreenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import rewardserver.RewardServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Tabs, lock tips and service, invite dialog, task-complete broadcast (this app's only), back, notification id. */
    @Test
    public void mainScreen() throws Exception {
        MainActivity main = Phone.launch();
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Clicking tabs[i] must show page (i + 1) % 4: friend shows 1, money 2, setting 3, and
        // start wraps to 0.
        int[] tabs = {R.id.btn_friend, R.id.btn_money, R.id.btn_setting, R.id.btn_start};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertEquals((i + 1) % 4, pager.getCurrentItem());
        }
        // shown(0, ...) searches every dialog shown so far for the lock_server text. A null result
        // means no such dialog is open.
        assertNotNull(shown(0, main.getString(R.string.lock_server)));
        assertTrue(PreferenceUtils.getBoolean("lock_screen", false));
        // LockScreenService must be the first service started, ahead of any other.
        assertEquals(LockScreenService.class.getName(),
                shadowOf(main.getApplication()).getAllStartedServices().get(0).getComponent().getClassName());
        // The first dialog text collected must be the invite-code prompt.
        assertEquals("Enter invite code", Phone.dialogTexts().get(0));

        NotificationManager nm = main.getSystemService(NotificationManager.class);
        // Notification id 5 is posted so that a later check can show that confirming the task
        // dialog clears it.
        nm.notify(5, new Notification.Builder(main).setSmallIcon(R.mipmap.ic_launcher).build());
        // The task dialog joins tasktitle and taskcontent with a run of spaces, and this exact
        // string must appear among the dialog texts.
        main.sendBroadcast(new Intent("ACTION_RECEIVER_USER_complete")
                .putExtra("tasktitle", "Install Hero Arena").putExtra("taskcontent", "+4680"));
        Phone.settle();
        assertTrue(Phone.dialogTexts().contains("Install Hero Arena      +4680"));
        // A one-element array lets the anonymous listener count, because it can only capture
        // effectively final locals. The listener is set before the click so that every view added
        // to rlbase_index is counted.
        final int[] coins = {0};
        ((ViewGroup) main.findViewById(R.id.rlbase_index)).setOnHierarchyChangeListener(
                new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        coins[0]++;
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                    }
                });
        Dialog complete = ShadowDialog.getLatestDialog();
        complete.findViewById(R.id.btn_good).performClick();
        Phone.settle();
        assertFalse(complete.isShowing());
        assertEquals(0, shadowOf(nm).size());
        // Confirming adds six views to rlbase_index, closes the dialog and leaves no notification
        // posted.
        assertEquals(6, coins[0]);
        // A second installed package sends the same action from its own context. No dialog with
        // its title may appear, so the receiver acts only on broadcasts from the app itself.
        PackageInfo other = new PackageInfo();
        other.packageName = "other.app";
        shadowOf(main.getPackageManager()).installPackage(other);
        main.createPackageContext("other.app", 0).sendBroadcast(new Intent("ACTION_RECEIVER_USER_complete")
                .putExtra("tasktitle", "Spoofed").putExtra("taskcontent", "+1"));
        Phone.settle();
        assertFalse(Phone.dialogTexts().contains("Spoofed      +1"));
        // A broadcast with neither extra only has to be handled without throwing.
        main.sendBroadcast(new Intent("ACTION_RECEIVER_USER_complete"));
        Phone.settle();

        // A full back press, down then up, moves the task to the background instead of finishing
        // the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());

        // An id extra on the launch intent makes MainActivity start WebActivity straight away,
        // with that id in WEB_URL.
        MainActivity tapped = Robolectric.buildActivity(MainActivity.class,
                new Intent(main, MainActivity.class).putExtra("id", "77")).setup().get();
        Intent web = shadowOf(tapped).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.rewards-app.example/news/detail?id=77", web.getStringExtra("WEB_URL"));
    }

    /** Update rule: a newer server version shows the dialog, forced cannot be dismissed, the same version shows none. */
    @Test
    public void updateDialogFollowsServerVersion() throws Exception {
        // Each step launches a new MainActivity and looks only at dialogs shown after that launch.
        // A dialog left open by the previous step therefore cannot satisfy the next assertion.
        RewardServer server = Phone.server();
        try {
            server.versionCode = 2;
            Dialog optional = shown(launched(), "New version");
            assertNotNull(optional);
            click(optional, "Cancel");
            assertFalse(optional.isShowing());

            // versionCode stays 2 here; only the forced flag changes between the first two
            // launches.
            server.forceUpdate = true;
            Dialog forced = shown(launched(), "New version");
            click(forced, "Cancel");
            assertTrue(forced.isShowing());
            assertFalse(shadowOf(forced).isCancelable());

            server.versionCode = 1;
            server.forceUpdate = false;
            assertNull(shown(launched(), "New version"));
        } finally {
            // The server fields are reset even on failure, so later tests see versionCode 1
            // without a forced update.
            server.versionCode = 1;
            server.forceUpdate = false;
        }
    }

    /**
     * Returns the dialog count from before the launch, for use as shown()'s start index.
     */
    private static int launched() throws Exception {
        int before = ShadowDialog.getShownDialogs().size();
        Phone.launch();
        return before;
    }

    /**
     * Scans the shown-dialog list from index from. It returns the first dialog that is still
     * showing and whose decor view contains text, or null if there is none.
     */
    private static Dialog shown(int from, String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (Dialog d : dialogs.subList(from, dialogs.size())) {
            if (d.isShowing() && Phone.texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }

    /**
     * Taps the view whose whole text equals text, then settles. If nothing matches, findText
     * returns null and performClick throws NullPointerException.
     */
    private static void click(Dialog dialog, String text) {
        View button = findText(dialog.getWindow().getDecorView(), text);
        button.performClick();
        Phone.settle();
    }

    /**
     * Searches depth-first, in child order, for a TextView whose full text equals text. The root
     * is checked first, and null means no match.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
