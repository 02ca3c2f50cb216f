package com.Quamedex.cashify.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;

import com.Quamedex.cashify.Common.Notifaction.NotifiactionContior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NotifiactionContiorTest {

    /** Job 19: a notification posts only while another app is in front; cancelNotify removes all. */
    @Test
    public void postsInBackgroundAndCancelsAll() {
        Application app = RuntimeEnvironment.getApplication();
        NotifiactionContior notifier = new NotifiactionContior(app);
        ShadowNotificationManager shown = shadowOf(app.getSystemService(NotificationManager.class));

        front("com.other.browser");
        notifier.sendNotifiaction("Coins arrived", "+100 points", 1, 0, 3);
        notifier.sendNotifiaction("Daily check-in", "Sign in today", 1, 0, 4);
        assertEquals(2, shown.size());
        assertEquals("Coins arrived", shown.getNotification(3).extras.getString(Notification.EXTRA_TITLE));

        front(app.getPackageName());
        notifier.sendNotifiaction("Hidden", "in front", 1, 0, 5);
        assertNull(shown.getNotification(5));

        notifier.cancelNotify();
        assertEquals(0, shown.size());
    }

    private static void front(String pkg) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(pkg, pkg + ".Main");
        ActivityManager am = RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }
}
