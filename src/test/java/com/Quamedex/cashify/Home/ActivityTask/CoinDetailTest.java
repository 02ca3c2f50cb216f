/*
 * End-to-end check of the coin history screen. The test checks in through the free-money row, then
 * opens the coin details from the main screen's coin counter and compares the flattened texts of
 * its list.
 */
package com.Quamedex.cashify.Home.ActivityTask;

import static org.junit.Assert.assertEquals;

import com.Quamedex.cashify.Home.MainActivity;
import com.Quamedex.cashify.Phone;
import com.Quamedex.cashify.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CoinDetailTest {

    /** Tapping the coins opens the history the server booked, newest first (sign-in, then the new-user bonus). */
    @Test
    public void historyAfterSignIn() throws Exception {
        MainActivity main = Phone.launch();
        main.findViewById(R.id.rl_freemoney_task).performClick();
        SginInActivity sign = Phone.next(main);
        sign.findViewById(R.id.tv_sign_in).performClick();
        Phone.settle();

        main.findViewById(R.id.tv_poin_count).performClick();
        CoinDetialActivity details = Phone.next(main);
        // Gives the history request time to answer before the list is read.
        Phone.advance(100);
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        // Rows flatten as title, date and amount: the 100 from the check-in comes above the 1000
        // bonus.
        assertEquals(Arrays.asList("Sign in", today, "100", "New user bonus", today, "1000"),
                Phone.texts(details.findViewById(R.id.lv_coin_detial)));
    }
}
