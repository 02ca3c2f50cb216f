/*
 * Runs the app as a walk-through rather than a check. It asserts nothing and fails only when no
 * launcher activity resolves or a started class cannot be found.
 */
package com.Quamedex.cashify;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.List;

/**
 * Starts the app as a phone does (README: "Start the app"): the replacement server from stubs/,
 * then the launcher activity of AndroidManifest.xml under Robolectric, and prints each screen the
 * user sees until the screen stays the same for three seconds. With -Dnoserver=true no server runs.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        if (Boolean.getBoolean("noserver")) {
            // The socket is bound to get a free port and then closed, so nothing listens there and
            // every request is refused.
            try (ServerSocket closed = new ServerSocket(0)) {
                Phone.pointAt(closed.getLocalPort());
            }
        } else {
            System.out.println("replacement server on port " + Phone.server().port());
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only the first match is used. A manifest with no launcher activity for the package makes
        // get(0) throw IndexOutOfBoundsException.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        Class<? extends Activity> start = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(start, main).setup().get();
        String shown = "";
        // The loop runs for at most 30 counted seconds and stops after three unchanged snapshots
        // in a row. For example, if the text changes at second 4 and stays, then seconds 5, 6 and
        // 7 raise still to 1, 2 and 3, and the loop ends.
        for (int second = 0, still = 0; second < 30 && still < 3; second++) {
            Phone.settle();
            String now = "[" + screen.getClass().getSimpleName() + "] " + Phone.texts(screen.getWindow().getDecorView(), true)
                    + (Phone.dialogTexts().isEmpty() ? "" : " dialog " + Phone.dialogTexts());
            // Only a changed snapshot resets still to 0, and only that case prints and becomes the
            // new reference.
            still = now.equals(shown) ? still + 1 : 0;
            if (still == 0) {
                System.out.println("t=" + second + "s " + now);
                shown = now;
            }
            // A newly started screen replaces the current one without moving the clock. second--
            // undoes the loop's increment, so the new screen is read at once.
            Activity next = Phone.next(screen);
            if (next != null) {
                screen = next;
                second--;
                continue;
            }
            Phone.advance(1000);
        }
        System.out.println("stopped at " + screen.getClass().getName());
    }
}
