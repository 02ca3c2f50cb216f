/*
 * Opens the hot task list from the main screen, checks its size and the first rows' texts, then
 * taps one row and inspects the activity it started.
 */
package com.Quamedex.cashify.Home.ActivityTask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.Quamedex.cashify.Home.MainActivity;
import com.Quamedex.cashify.Phone;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HotTaskTest {

    /** The hot offers highest pay first with their points; a tap opens the offer with the uid. */
    @Test
    public void listAndOpenOffer() throws Exception {
        MainActivity main = Phone.launch();
        main.findViewById(R.id.rl_hot_task).performClick();
        HotTaskActivity hot = Phone.next(main);
        Phone.advance(100);
        ListView list = hot.findViewById(R.id.lv_hot_task);
        assertEquals(8, list.getAdapter().getCount());
        // Rows flatten as name, points and label; the first eight entries cover two full rows plus
        // the third row's name and points.
        assertEquals(Arrays.asList("Hero Arena", "4680", "points", "Ojek Rider", "3120", "points", "Pulsa Kita", "1755"),
                Phone.texts(list).subList(0, 8));

        // Position 1 is the second offer; Robolectric records the started intent instead of
        // launching it.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent open = shadowOf(hot).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The uid is read from the same preference the app substitutes, so the expected link
        // follows whatever id was stored.
        assertEquals("http://offers.example/click?offer=102&country=ID&subid=" + PreferenceUtils.getString("UID", ""),
                open.getDataString());
    }
}
