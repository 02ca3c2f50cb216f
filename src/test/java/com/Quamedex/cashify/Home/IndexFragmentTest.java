/*
 * Drives the index tab of MainActivity under Robolectric against a local reward server. It
 * launches the app through Phone, clicks rows and checks several things: the points ticker, the
 * hot-task row priced from offers.json or from a body served by Phone.answer, the screen each row
 * starts, and the toasts from the ad rows. Any test that swaps in another server stops it in
 * finally and calls Phone.server() again, so later tests reach the usual one. loadErrorRetries
 * points the app at a closed port to force the error view, then restores the server before tapping
 * retry.
 */
package com.Quamedex.cashify.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.Quamedex.cashify.Home.ActivityTask.CoinDetialActivity;
import com.Quamedex.cashify.Home.ActivityTask.HotTaskActivity;
import com.Quamedex.cashify.Home.ActivityTask.NewBileTask.NewbieTaskActivity;
import com.Quamedex.cashify.Home.ActivityTask.NewBileTask.WheelActivity;
import com.Quamedex.cashify.Home.ActivityTask.SginInActivity;
import com.Quamedex.cashify.Home.ActivityTask.WebActivity;
import com.Quamedex.cashify.Phone;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Splash.MSplashActivity;
import com.Quamedex.cashify.Utils.PreferenceUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.robinhood.ticker.TickerView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import rewardserver.RewardServer;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    /** The user's index data, hot task of the day, entries, SDK list and ad entries. */
    @Test
    public void indexTab() throws Exception {
        MainActivity main = Phone.launch();
        assertEquals("1000", ((TickerView) main.findViewById(R.id.tv_poin_count)).getText());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_new_tips).getVisibility());
        // The invite code is stored under two keys, and both must hold the same value. The
        // defaults differ ("-" and ""), so two missing keys cannot pass this check by accident.
        assertEquals(PreferenceUtils.getString("INVITE_CODE", "-"), PreferenceUtils.getString("inviteCode", ""));
        assertEquals(0, PreferenceUtils.getInt("PUID", -1));

        // The hot-task row is matched back to its offer by display name, and the loop keeps the
        // last offer with that name. If no name matches, offer stays null and the price check
        // throws NullPointerException.
        String name = text(main, R.id.tv_task_desc);
        JsonObject offer = null;
        for (JsonElement e : JsonParser.parseReader(new InputStreamReader(RewardServer.class
                .getResourceAsStream("offers.json"), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("ID")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                offer = e.getAsJsonObject();
            }
        }
        // Points are pay × 13000 × 0.3, truncated to int. For example, a pay of 12.5 gives 162500
        // × 0.3 = 48750.
        assertEquals("" + (int) (offer.get("pay").getAsDouble() * 13000 * 0.3), text(main, R.id.tv_price));
        main.findViewById(R.id.rl_hot_task_first).performClick();
        // Tapping the row must open click_url with the {uid} placeholder replaced by the stored
        // UID. It is compared with the started intent's data string.
        assertEquals(offer.get("click_url").getAsString().replace("{uid}", PreferenceUtils.getString("UID", "")),
                shadowOf(main).getNextStartedActivity().getDataString());

        // rows and screens are parallel arrays: clicking rows[i] must start screens[i], so both
        // need the same length and order. The last two rows both open WebActivity.
        int[] rows = {R.id.tv_poin_count, R.id.rl_newmobile_task, R.id.rl_luck_task, R.id.rl_freemoney_task,
                R.id.rl_hot_task, R.id.rl_prized_task, R.id.rl_liakF_task};
        Class<?>[] screens = {CoinDetialActivity.class, NewbieTaskActivity.class, WheelActivity.class,
                SginInActivity.class, HotTaskActivity.class, WebActivity.class, WebActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // getNextStartedActivity takes the intent off Robolectric's queue, so each click's
            // intent is checked before the next click.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // With the index loaded, the sign-in row passes SginState as the string "false".
            // loadErrorRetries shows the extra is absent when the load failed.
            if (rows[i] == R.id.rl_freemoney_task) {
                assertEquals("false", started.getStringExtra("SginState"));
            }
        }

        // rl_sdk_task toggles the offer-wall row: one click hides rl_fyber, and a second click
        // shows it again.
        View offerWall = main.findViewById(R.id.rl_fyber);
        assertTrue(offerWall.isShown());
        main.findViewById(R.id.rl_sdk_task).performClick();
        assertFalse(offerWall.isShown());
        main.findViewById(R.id.rl_sdk_task).performClick();
        assertTrue(offerWall.isShown());

        // Toasts from earlier steps are cleared, so the count below covers only the four ad
        // clicks.
        ShadowToast.reset();
        for (int ad : new int[] {R.id.rl_vungle_video, R.id.rl_adcolony_video, R.id.rl_fyber, R.id.rl_adxmi_offer}) {
            main.findViewById(ad).performClick();
            Phone.settle();
        }
        // Four clicks give three toasts, so one of these rows shows none. No ad row may start an
        // activity.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(main.getString(R.string.wurenwu), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A failed index load shows the LoadView error; a tap on it retries and shows the data. */
    @Test
    public void loadErrorRetries() throws Exception {
        // A running server is set up before the splash screen starts. The app is repointed at the
        // dead port only after the 7000 ms advance, so only the index load fails.
        Phone.server();
        Activity splash = Robolectric.buildActivity(MSplashActivity.class).setup().get();
        Phone.advance(7000);
        // A ServerSocket on port 0 takes a free port. Closing it at the end of the try leaves that
        // port with no listener, so requests to it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            Phone.pointAt(closed.getLocalPort());
        }
        MainActivity main = Phone.next(splash);
        View loadView = main.findViewById(R.id.loadView);
        assertTrue(main.findViewById(R.id.ll_loading_error).isShown());
        // Before any index data arrives, the sign-in row still opens its screen, but without the
        // SginState extra.
        main.findViewById(R.id.rl_freemoney_task).performClick();
        Intent sign = shadowOf(main).getNextStartedActivity();
        assertNull(sign.getStringExtra("SginState"));
        // Handing back request code 101 with SginState "true" must hide the new-tips marker, even
        // though the index never loaded.
        shadowOf(main).receiveResult(sign, 101, new Intent().putExtra("SginState", "true"));
        Phone.settle();
        assertEquals(View.GONE, main.findViewById(R.id.tv_new_tips).getVisibility());
        // The newbie-task row also works without index data: the next activity must contain the
        // e-mail binding row.
        main.findViewById(R.id.rl_newmobile_task).performClick();
        assertNotNull(Phone.next(main).findViewById(R.id.rl_binding_email));

        // The server is restored before the tap, so retrying from the error view can succeed, hide
        // loadView and show the 1000 balance.
        Phone.server();
        main.findViewById(R.id.ll_loading_error).performClick();
        Phone.settle();
        assertEquals(View.GONE, loadView.getVisibility());
        assertEquals("1000", ((TickerView) main.findViewById(R.id.tv_poin_count)).getText());
    }

    /** Rule: the hot task is drawn from the offers sorted by pay (numerically), shown with pay x 13000 x 0.3 points. */
    @Test
    public void hotTaskSortedByPay() throws Exception {
        MainActivity main = Phone.launch();
        HttpServer offers = Phone.answer("data([{\"click_url\":\"http://o.example/1\",\"icon\":\"\",\"name\":\"Low\",\"pay\":\"9.5\"},"
                + "{\"click_url\":\"http://o.example/2\",\"icon\":\"\",\"name\":\"High\",\"pay\":\"12.5\"}]);", new ArrayList<>());
        // The two offers carry pay as strings. Compared as text, "9.5" sorts above "12.5", so only
        // a numeric sort makes High the top offer. High is worth 12.5 × 3900 = 48750 points and
        // Low 9.5 × 3900 = 37050.
        int high = 0;
        try {
            // The offer picked can vary from call to call. The test therefore reloads twenty
            // times, checks each price against the name shown, and then requires High in at least
            // half of the runs.
            for (int i = 0; i < 20; i++) {
                main.indexFragment.initHotTaskData();
                Phone.settle();
                if ("High".equals(text(main, R.id.tv_task_desc))) {
                    high++;
                    assertEquals("48750", text(main, R.id.tv_price));
                } else {
                    assertEquals("37050", text(main, R.id.tv_price));
                }
            }
        } finally {
            // stop(0) shuts the extra server without waiting. Phone.server() brings back the usual
            // server even when an assertion failed.
            offers.stop(0);
            Phone.server();
        }
        assertTrue("High shown " + high + " of 20", high >= 10);
    }

    /** Rule: an empty hot task list hides the row. */
    @Test
    public void emptyHotTaskListHidesRow() throws Exception {
        MainActivity main = Phone.launch();
        // An empty data([]) answer must hide the first hot-task row entirely.
        HttpServer offers = Phone.answer("data([]);", new ArrayList<>());
        try {
            main.indexFragment.initHotTaskData();
            Phone.settle();
            assertEquals(View.GONE, main.findViewById(R.id.rl_hot_task_first).getVisibility());
        } finally {
            offers.stop(0);
            Phone.server();
        }
    }

    /**
     * Reads a view's current text. A missing id or a view that is not a TextView makes this throw.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
