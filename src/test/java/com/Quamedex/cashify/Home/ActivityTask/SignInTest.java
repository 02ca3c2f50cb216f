/*
 * Exercises the daily check-in screen against the test server: opening it from the main screen,
 * checking in, and returning with result 101 so the main screen reloads. The tests rely on Phone
 * for launching, waiting and fake server answers. back() hands each result to the main screen by
 * hand through receiveResult.
 */
package com.Quamedex.cashify.Home.ActivityTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.Quamedex.cashify.Config.Config;
import com.Quamedex.cashify.Home.MainActivity;
import com.Quamedex.cashify.Phone;
import com.Quamedex.cashify.R;
import com.lzy.okgo.OkGo;
import com.robinhood.ticker.TickerView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** Check-in from the index's row, success dialog, result 101 clears the badge and reloads the coins. */
    @Test
    public void checkInFromIndex() throws Exception {
        MainActivity main = Phone.launch();
        // The badge is shown before any check-in, so the later GONE proves the result handling hid
        // it.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_new_tips).getVisibility());
        SginInActivity sign = open(main);
        assertEquals("Signed in 0 days", text(sign, R.id.tv_sign_day));
        assertEquals("Check-in", text(sign, R.id.tv_sign_in));

        sign.findViewById(R.id.tv_sign_in).performClick();
        Phone.settle();
        // The dialog texts go into the failure message, so a mismatch shows what was displayed.
        assertTrue(Phone.dialogTexts().toString(), Phone.dialogTexts().contains("Sgin in +100"));
        assertEquals("Sucess", text(sign, R.id.tv_sign_in));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_good).performClick();

        back(main, sign);
        assertEquals(View.GONE, main.findViewById(R.id.tv_new_tips).getVisibility());
        // 1100 is the 1000 new-user bonus plus the 100 for this check-in.
        assertEquals("1100", ((TickerView) main.findViewById(R.id.tv_poin_count)).getText());
    }

    /** Rules: "not logged in" logs in again and retries; a second check-in the same day books nothing. */
    @Test
    public void reloginAndOncePerDay() throws Exception {
        MainActivity main = Phone.launch();
        HttpUrl host = HttpUrl.get(Config.HOST);
        // An expired session cookie for the host makes the next request answer not logged in,
        // which must trigger a new login and a retry.
        OkGo.getInstance().getCookieJar().getCookieStore()
                .saveCookie(host, Collections.singletonList(Cookie.parse(host, "SESSIONID=expired; Path=/")));
        View row = main.findViewById(R.id.rl_freemoney_task);
        // Two clicks open two check-in screens before either checks in, so both start from 0 days.
        row.performClick();
        row.performClick();
        SginInActivity first = Phone.next(main);
        SginInActivity second = Phone.next(main);
        assertEquals("Signed in 0 days", text(first, R.id.tv_sign_day));

        first.findViewById(R.id.tv_sign_in).performClick();
        Phone.settle();
        assertTrue(Phone.dialogTexts().toString(), Phone.dialogTexts().contains("Sgin in +100"));
        ShadowDialog.getLatestDialog().dismiss();
        back(main, first);

        second.findViewById(R.id.tv_sign_in).performClick();
        Phone.settle();
        // No dialog appears for the second check-in on the same day, yet the button still reads
        // the success text.
        assertTrue(Phone.dialogTexts().isEmpty());
        assertEquals("Sucess", text(second, R.id.tv_sign_in));
        back(main, second);
        // Still 1100: the second check-in added nothing.
        assertEquals("1100", ((TickerView) main.findViewById(R.id.tv_poin_count)).getText());
    }

    /** Rule: when the state is still "not logged in" after the new login, it is not asked again. */
    @Test
    public void stillNotLoggedInAsksOnce() throws Exception {
        MainActivity main = Phone.launch();
        main.findViewById(R.id.rl_freemoney_task).performClick();
        List<String> paths = new CopyOnWriteArrayList<>();
        // This server answers every request with the not-logged-in state and records each path.
        HttpServer stuck = Phone.answer("{\"signtimes\":\"0\",\"tips\":\"用户未登录\"}", paths);
        try {
            Phone.next(main);
            // Two state requests: the first and one retry after the new login, with no further
            // loop.
            assertEquals(2, Collections.frequency(paths, "/sign/state"));
        } finally {
            // Runs even when the assertion fails, so the stuck server cannot affect other tests.
            stuck.stop(0);
            Phone.server();
        }
    }

    private static SginInActivity open(MainActivity main) {
        main.findViewById(R.id.rl_freemoney_task).performClick();
        return Phone.next(main);
    }

    private static void back(MainActivity main, Activity sign) {
        sign.onBackPressed();
        // The check-in screen sets 101 on back; receiveResult then plays it into main's result
        // handling.
        assertEquals(101, shadowOf(sign).getResultCode());
        shadowOf(main).receiveResult(sign.getIntent(), 101, shadowOf(sign).getResultIntent());
        Phone.settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
