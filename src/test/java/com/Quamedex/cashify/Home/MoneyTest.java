/*
 * Exercises the money tab and the IDmoneyActivity exchange screen against RewardServer. It covers
 * the balance and history on MoneyFragment, the item grid, the SMS code countdown and check,
 * submitting a withdrawal, failure paths that must re-enable the buttons, the cached list answer,
 * the isMatcher phone rule, and moneyHistoryAdapter's row labels. moneyTab and openExchange reach
 * the screens through real clicks, type sets field text directly, and smsCode reads the code the
 * server issued for a number. Tests that repoint the app end by calling Phone.server() to restore
 * the usual server.
 */
package com.Quamedex.cashify.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.Quamedex.cashify.Adapter.moneyHistoryAdapter;
import com.Quamedex.cashify.Entry.moneyHistory;
import com.Quamedex.cashify.Home.ActivityTask.Money.IDmoneyActivity;
import com.Quamedex.cashify.Home.Fragment.MoneyFragment;
import com.Quamedex.cashify.Phone;
import com.Quamedex.cashify.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    /** The money tab shows the balance and its entry opens the exchange for egid 1. */
    @Test
    public void moneyTabShowsBalanceAndOpensExchange() throws Exception {
        // A fresh user starts with 1000 points and an empty history list.
        MainActivity main = Phone.launch();
        View tab = moneyTab(main);
        assertEquals("1000", ((TextView) tab.findViewById(R.id.tv_poin_total)).getText().toString());
        assertEquals(0, ((ListView) tab.findViewById(R.id.lv_money_history)).getCount());
        tab.findViewById(R.id.rl_id_money).performClick();
        IDmoneyActivity exchange = Phone.next(main);
        // The exchange entry passes egid 1 as an int extra; if the extra were missing, the default
        // 0 would show up here.
        assertEquals(1, exchange.getIntent().getIntExtra("egid", 0));
    }

    /** Choose an item, send and check the SMS code, submit; the points go and the history shows it. */
    @Test
    public void withdrawalTakesPointsAndShowsInHistory() throws Exception {
        MainActivity main = Phone.launch();
        IDmoneyActivity money = openExchange(main);
        GridView grid = money.findViewById(R.id.gridview);
        // Phone.texts lists the grid's texts in order, two per item: price, then points. So item 0
        // costs 1000 points, item 1 costs 2000 and item 2 costs 4000.
        assertEquals(Arrays.asList("5$", "1000 points", "10$", "2000 points", "20$", "4000 points"), Phone.texts(grid));
        TextView send = money.findViewById(R.id.tv_code_state);
        // Five digits fail the number rule: a toast is shown, the field is cleared, and the
        // countdown does not start.
        type(money, R.id.ed_phone_input, "12345");
        send.performClick();
        assertEquals("phone number error", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(money, R.id.ed_phone_input));

        String num = "081234567";
        type(money, R.id.ed_phone_input, num);
        send.performClick();
        Phone.settle();
        // A sent code starts the countdown label at (60). After 2000 ms it reads (59), and the
        // send button stays unclickable meanwhile.
        assertEquals("(60)", send.getText().toString());
        Phone.advance(2000);
        assertEquals("(59)", send.getText().toString());
        assertFalse(send.isClickable());

        // ed_phone_code gets the same number as ed_phone_input before submitting.
        type(money, R.id.ed_phone_code, num);
        // A wrong code gives the toast and leaves the server-side balance at 1000.
        type(money, R.id.ed_code_input, "x");
        money.findViewById(R.id.tv_benar).performClick();
        Phone.settle();
        assertEquals("Kode verifikasi salah", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, Phone.user().points);

        // With the right code, item 1 costs 2000 points against a balance of 1000 and must fail,
        // leaving submit clickable again. Item 0 at 1000 points then succeeds and leaves 1000 −
        // 1000 = 0.
        type(money, R.id.ed_code_input, smsCode(num));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        money.findViewById(R.id.tv_benar).performClick();
        Phone.settle();
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertTrue(money.findViewById(R.id.tv_benar).isClickable());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        money.findViewById(R.id.tv_benar).performClick();
        Phone.settle();
        assertEquals("Sucessfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Phone.user().points);

        money.finish();
        // Even a RESULT_CANCELED result from the exchange screen is enough for the money tab to
        // show the new total and the pending row.
        shadowOf(main).receiveResult(money.getIntent(), Activity.RESULT_CANCELED, null);
        Phone.settle();
        View tab = moneyTab(main);
        assertEquals("0", ((TextView) tab.findViewById(R.id.tv_poin_total)).getText().toString());
        // A new request's history row shows today's date as yyyy/MM/dd and the under review
        // status.
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        assertEquals(Arrays.asList("5$", today, "under review"), Phone.texts(tab.findViewById(R.id.lv_money_history)));
    }

    /** Rules: a failed SMS or code request, an empty list and an unknown submit answer give the buttons back. */
    @Test
    public void failuresGiveButtonsBack() throws Exception {
        Phone.launch();
        // egid 9 is the empty-list case, so there is no item to submit.
        IDmoneyActivity money = Robolectric.buildActivity(IDmoneyActivity.class,
                new Intent().putExtra("egid", 9)).setup().get();
        Phone.settle();
        String num = "081234568";
        type(money, R.id.ed_phone_input, num);
        type(money, R.id.ed_phone_code, num);
        type(money, R.id.ed_code_input, "123456");
        TextView send = money.findViewById(R.id.tv_code_state);
        View next = money.findViewById(R.id.tv_benar);
        // The port is closed before the clicks, so both the SMS request and the submit fail, and
        // each button must become clickable again.
        try (ServerSocket closed = new ServerSocket(0)) {
            Phone.pointAt(closed.getLocalPort());
        }
        send.performClick();
        next.performClick();
        Phone.settle();
        assertTrue(send.isClickable());
        assertTrue(next.isClickable());

        // With the server back, a correct SMS code for egid 9 still ends in the Error toast, and
        // submit becomes clickable again.
        Phone.server();
        send.performClick();
        Phone.settle();
        type(money, R.id.ed_code_input, smsCode(num));
        next.performClick();
        Phone.settle();
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertTrue(next.isClickable());

        money = openExchange(Phone.launch());
        // This server answers every request with {"tips":"true"}. After a submit gets that answer,
        // the button must be clickable again.
        HttpServer other = Phone.answer("{\"tips\":\"true\"}", new ArrayList<>());
        try {
            type(money, R.id.ed_phone_input, num);
            type(money, R.id.ed_phone_code, num);
            type(money, R.id.ed_code_input, "123456");
            money.findViewById(R.id.tv_benar).performClick();
            Phone.settle();
            assertTrue(money.findViewById(R.id.tv_benar).isClickable());
        } finally {
            other.stop(0);
            Phone.server();
        }
    }

    /** Rule: a not-logged-in list answer kept in the cache is not served again; the list loads after the new login. */
    @Test
    public void cachedNotLoggedInIsNotServedAgain() throws Exception {
        Phone.server();
        IDmoneyActivity money = Robolectric.buildActivity(IDmoneyActivity.class,
                new Intent().putExtra("egid", 1)).setup().get();
        Phone.settle();
        // The test relies on the cache key being IDmoneyActivity followed by the egid, here 1.
        String notLoggedIn = "{\"tips\":\"用户未登录\",\"phone\":\"\",\"results\":[]}";
        CacheManager.INSTANCE.replace("IDmoneyActivity1", notLoggedIn);
        money.initData();
        // Up to twenty main-looper tasks run one at a time. By then the cached body must have been
        // replaced rather than served again. Settling afterwards loads the grid: 6 texts, two for
        // each of the three items.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertNotEquals(notLoggedIn, CacheManager.INSTANCE.get("IDmoneyActivity1"));
        Phone.settle();
        assertEquals(6, Phone.texts(money.findViewById(R.id.gridview)).size());
    }

    /** Rule: IDmoneyActivity.isMatcher takes 9 to 12 digits with a nonzero one, nothing else. */
    @Test
    public void phoneNumberRule() throws Exception {
        Phone.server();
        IDmoneyActivity money = Robolectric.buildActivity(IDmoneyActivity.class,
                new Intent().putExtra("egid", 1)).setup().get();
        // Accepted: 9 and 12 digits, and a leading zero is fine when another digit is nonzero.
        // Refused: empty input, 8 and 13 digits, all zeros, a plus sign, a space or a letter.
        for (String good : new String[]{"081234567", "081234567890", "100000000"}) {
            assertTrue(good, money.isMatcher(good));
        }
        for (String bad : new String[]{"", "08123456", "0812345678901", "000000000", "+6281234567", "0812 34567", "08123456a"}) {
            assertFalse(bad, money.isMatcher(bad));
        }
    }

    /** Rule: moneyHistoryAdapter's amount, date and review labels. */
    @Test
    public void historyLabels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Gson accepts the unquoted keys because fromJson(String) parses leniently. Each row pairs
        // an egid_fk with a status, and all rows share the same updatetime.
        ArrayList<moneyHistory> list = new Gson().fromJson(
                "[{egid_fk:122,status:0,updatetime:1700049600},{egid_fk:123,status:1,updatetime:1700049600},"
                        + "{egid_fk:124,status:2,updatetime:1700049600}]",
                new TypeToken<ArrayList<moneyHistory>>() {
                }.getType());
        // egid_fk 122, 123 and 124 label as 5$, 10$ and 20$. Status 0, 1 and 2 label as Did not
        // pass, under review and Audited. A null convertView makes getView build each row anew.
        moneyHistoryAdapter adapter = new moneyHistoryAdapter(activity, list);
        assertEquals(Arrays.asList("5$", "2023/11/15", "Did not pass"), Phone.texts(adapter.getView(0, null, null)));
        assertEquals(Arrays.asList("10$", "2023/11/15", "under review"), Phone.texts(adapter.getView(1, null, null)));
        assertEquals(Arrays.asList("20$", "2023/11/15", "Audited"), Phone.texts(adapter.getView(2, null, null)));
    }

    /**
     * Switches to the money tab and returns the MoneyFragment's view. If no MoneyFragment is
     * attached, the test fails with an AssertionError.
     */
    private static View moneyTab(MainActivity main) {
        main.findViewById(R.id.btn_money).performClick();
        Phone.settle();
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoneyFragment) {
                return ((MoneyFragment) f).getView();
            }
        }
        throw new AssertionError("no money tab");
    }

    /**
     * Opens the exchange through the money tab's entry row. Whatever activity Phone.next returns
     * is handed back as an IDmoneyActivity.
     */
    private static IDmoneyActivity openExchange(MainActivity main) {
        moneyTab(main).findViewById(R.id.rl_id_money).performClick();
        return Phone.next(main);
    }

    /**
     * Sets the text directly, with no key events, so only code that reads the field's text sees
     * the change.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Looks up the number's entry in the server's smsByNumber map through Phone.field, then
     * returns that entry's code field.
     */
    private static String smsCode(String num) throws Exception {
        return (String) Phone.field(((Map<?, ?>) Phone.field(Phone.server(), "smsByNumber")).get(num), "code");
    }
}
