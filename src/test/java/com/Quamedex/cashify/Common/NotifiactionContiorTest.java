/*
 * Robolectric test that drives NotifiactionContior against the shadow NotificationManager and a
 * faked ActivityManager. front() sets which app counts as foreground before each send, so the call
 * order matters: two posts while another app is in front, one while this app is, then
 * cancelNotify().
 */
package com.Quamedex.cashify.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.os.Process;

import com.Quamedex.cashify.Common.Notifaction.NotifiactionContior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NotifiactionContiorTest {

    /** A notification posts only while another app is in front, a tap reports its own id; cancelNotify removes all. */
    @Test
    public void postsInBackgroundAndCancelsAll() {
        Application app = RuntimeEnvironment.getApplication();
        NotifiactionContior notifier = new NotifiactionContior(app);
        // The shadow records posted notifications by id; size() and getNotification(id) read that
        // record.
        ShadowNotificationManager shown = shadowOf(app.getSystemService(NotificationManager.class));

        front("com.other.browser");
        notifier.sendNotifiaction("Coins arrived", "+100 points", 1, 0, 3);
        notifier.sendNotifiaction("Daily check-in", "Sign in today", 1, 0, 4);
        // Two ids give two entries, so the second post did not replace the first.
        assertEquals(2, shown.size());
        assertEquals("Coins arrived", shown.getNotification(3).extras.getString(Notification.EXTRA_TITLE));
        // a tap on the older notification reports that notification, not the newer one
        assertEquals(3, shadowOf(shown.getNotification(3).contentIntent).getSavedIntent().getIntExtra("notiID", 0));

        front(app.getPackageName());
        notifier.sendNotifiaction("Hidden", "in front", 1, 0, 5);
        // With this app in front the send posts nothing, so id 5 has no entry.
        assertNull(shown.getNotification(5));

        notifier.cancelNotify();
        // All entries are gone, not only the most recent id.
        assertEquals(0, shown.size());
    }

    /** As on current Android: the task list shows only this app's task; its process says who is in front. */
    private static void front(String pkg) {
        // The fake task list always has this app on top whatever pkg is; only the process
        // importance changes with pkg.
        String own = RuntimeEnvironment.getApplication().getPackageName();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(own, own + ".Main");
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(own, Process.myPid(), null);
        // FOREGROUND only when pkg is this app; any other package yields CACHED for this app's
        // process.
        process.importance = pkg.equals(own) ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager am = RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class);
        shadowOf(am).setTasks(Collections.singletonList(task));
        shadowOf(am).setProcesses(Collections.singletonList(process));
    }
}
