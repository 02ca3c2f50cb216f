/*
 * Covers the lucky wheel screen against the test server: coins shown on open, a seeded spin and
 * its result dialog, result 102 on back, the winners marquee and own prize list, then a network
 * failure and the not-enough-points path. until() steps simulated time, so asynchronous requests
 * and the spin animation finish without real sleeping.
 */
package com.Quamedex.cashify.Home.ActivityTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.Quamedex.cashify.Home.ActivityTask.NewBileTask.WheelActivity;
import com.Quamedex.cashify.Home.MainActivity;
import com.Quamedex.cashify.Phone;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.PreferenceUtils;
import com.Quamedex.cashify.Weight.MywinnerDailog;
import com.robinhood.ticker.TickerView;

import rewardserver.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WheelTest {

    /** Coins, a spin through the server with its animation and result dialog, back 102, then marquee and own prizes. */
    @Test
    public void spinAndWin() throws Exception {
        MainActivity main = Phone.launch();
        WheelActivity wheel = open(main);
        assertEquals("1000", coins(wheel));
        // No prizes exist yet, so the prize list container is hidden.
        assertEquals(View.GONE, wheel.findViewById(R.id.ll_baselist).getVisibility());

        // A fixed seed makes the server's spin result repeatable; here it is 500 points.
        Phone.server().random = new Random(2);
        wheel.findViewById(R.id.iv_scanner).performClick();
        List<String> result = spin(wheel, ShadowDialog.getLatestDialog());
        assertTrue(result.toString(), result.contains("500Points") && result.contains("Congrats You get500points"));
        // 1000 + 500 - 1400 = 100 is what one spin cost.
        assertEquals("1400", coins(wheel));
        ShadowDialog.getLatestDialog().dismiss();
        new MywinnerDailog(wheel).show();
        assertTrue(Phone.dialogTexts().contains("0Points"));
        ShadowDialog.getLatestDialog().dismiss();

        back(main, wheel);
        assertEquals("1400", ((TickerView) main.findViewById(R.id.tv_poin_count)).getText());
        wheel = open(main);
        Phone.advance(100);
        List<String> shown = Phone.texts(wheel.getWindow().getDecorView());
        // The marquee names the winner by the stored uid.
        assertTrue(shown.toString(), shown.contains("User" + PreferenceUtils.getString("UID", "") + " get 500 Points"));
        assertTrue(shown.toString(), shown.contains("500 Points") && shown.contains("Sent"));

        // The prize is added on the server side; reopening the screen shows that the list is read
        // from the server again.
        Phone.user().prizes.add(new User.Prize("5$", 1700049600, 0));
        back(main, wheel);
        wheel = open(main);
        Phone.advance(100);
        assertTrue(Phone.texts(wheel.getWindow().getDecorView()).contains("Not sent"));
    }

    /** Rules: a failed request offers a retry; too few points gives the not-enough path. */
    @Test
    public void failureCostAndNotEnough() throws Exception {
        MainActivity main = Phone.launch();
        WheelActivity wheel = open(main);
        // A port bound and released right away has no listener, so requests to it are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            Phone.pointAt(closed.getLocalPort());
        }
        wheel.findViewById(R.id.iv_scanner).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        tips.findViewById(R.id.btn_ok).performClick();
        // The button text changes only once the failed request has come back.
        until(() -> "Retry".equals(text(tips, R.id.btn_ok)));
        assertEquals("Network error, please try again", text(tips, R.id.tv_tips));

        // 50 is below the 100 a spin costs, so the retry takes the not-enough path.
        Phone.user().points = 50;
        tips.findViewById(R.id.btn_ok).performClick();
        until(() -> "Not enough points to spin".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Not enough points to spin", text(tips, R.id.tv_tips));
        tips.findViewById(R.id.btn_close).performClick();

        back(main, wheel);
        // After result 102 the main screen shows the server's 50.
        assertEquals("50", ((TickerView) main.findViewById(R.id.tv_poin_count)).getText());
    }

    private static WheelActivity open(MainActivity main) {
        main.findViewById(R.id.rl_luck_task).performClick();
        return Phone.next(main);
    }

    /** Taps Spin in the tips dialog and returns the texts of the result dialog once the wheel stops. */
    private static List<String> spin(WheelActivity wheel, Dialog tips) {
        tips.findViewById(R.id.btn_ok).performClick();
        // Waits until a new dialog, other than the tips one, is showing; that happens once the
        // wheel stops.
        until(() -> ShadowDialog.getLatestDialog() != tips && ShadowDialog.getLatestDialog().isShowing());
        return Phone.dialogTexts();
    }

    private static void back(MainActivity main, WheelActivity wheel) {
        // Sent as a key event so the screen's key handling runs.
        wheel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(wheel.isFinishing());
        assertEquals(102, shadowOf(wheel).getResultCode());
        shadowOf(main).receiveResult(wheel.getIntent(), 102, shadowOf(wheel).getResultIntent());
        Phone.settle();
    }

    private static void until(BooleanSupplier done) {
        // At most 200 steps of 100 ms, which is 20 s of simulated time; the assert after the loop
        // fails the test if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Phone.advance(100);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String coins(WheelActivity wheel) {
        return ((TextView) wheel.findViewById(R.id.tv_socker2)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
