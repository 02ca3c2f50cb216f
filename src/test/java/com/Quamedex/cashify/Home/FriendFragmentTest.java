/*
 * Tests the friends tab and FriendListAdapter. friendsTab walks the tab end to end: the green man
 * dialog, the share dialog and its three targets, then thirteen invite sign-ups sent straight to
 * the test server and the reloaded bonus, heads and new-friend grids. friendsNeedTheKey swaps
 * OkGo's client for one that spoils the key, and compactCountsAndVisibility drives the adapter
 * alone with hand-made data.
 */
package com.Quamedex.cashify.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.Quamedex.cashify.Adapter.FriendListAdapter;
import com.Quamedex.cashify.Entry.UserFriendBean;
import com.Quamedex.cashify.Home.Fragment.FriendFragment;
import com.Quamedex.cashify.Phone;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class FriendFragmentTest {

    /** Friends tab: green man, share dialog (Facebook, SMS, e-mail), contributions, heads, new friends. */
    @Test
    public void friendsTab() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        MainActivity main = Phone.launch();
        // The invite code the app stored; the share texts and the sign-ups below are checked
        // against it.
        String code = PreferenceUtils.getString("INVITE_CODE", "");
        View tab = friends(main);
        main.findViewById(R.id.btn_friend).performClick();
        Phone.settle();
        Dialog green = ShadowDialog.getLatestDialog();
        assertNotNull(green.findViewById(R.id.greenman));
        // Lets the dialog's timed steps run before the tap, and again after it.
        Phone.advance(3000);
        green.findViewById(R.id.rl_base).performClick();
        Phone.advance(2000);
        assertFalse(green.isShowing());
        // The newest dialog is now the share dialog, and its first text carries the invite code.
        assertEquals("My invite code: " + code, Phone.dialogTexts().get(0));

        shareItem(1);
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("[" + code + "]"));
        // Each share closes the dialog, so the invite button reopens it before the next target.
        tab.findViewById(R.id.tv_invite).performClick();
        shareItem(2);
        // The mail intent arrives wrapped in a chooser, under EXTRA_INTENT.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("[" + code + "]"));
        tab.findViewById(R.id.tv_invite).performClick();
        shareItem(0);
        assertEquals("com.facebook.FacebookActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        for (int i = 0; i < 13; i++) {
            // Each pass logs in a new user with a distinct UUID and keeps its session cookie; the
            // part before the first ';' is the name=value pair a Cookie header needs.
            String cookie = connect("/user/login?UUID=friend-" + code + i).getHeaderField("Set-Cookie");
            HttpURLConnection join = connect("/user/invitecode?invitecode=" + code);
            join.setRequestProperty("Cookie", cookie.split(";")[0]);
            assertEquals(200, join.getResponseCode());
        }
        main.findViewById(R.id.btn_start).performClick();
        main.findViewById(R.id.btn_friend).performClick();
        Phone.settle();
        // 2600 / 13 = 200 per invited friend, the same 200 the first head shows.
        assertTrue(Phone.dialogTexts().contains("Bonus:      +2600 Point"));
        assertEquals(13, findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getCount());
        AdapterView<?> grid = tab.findViewById(R.id.gridview);
        // Heads stop at twelve although thirteen friends joined, while the new-friend grid below
        // lists all 13.
        assertEquals(12, grid.getAdapter().getCount());
        List<String> heads = Phone.texts(grid);
        assertEquals(heads.toString(), "200", heads.get(0));
        assertTrue(heads.get(1).startsWith("User"));
        View newFriends = tab.findViewById(R.id.gridview_newfriend);
        assertEquals(View.VISIBLE, newFriends.getVisibility());
        assertEquals(13, ((AdapterView<?>) newFriends).getAdapter().getCount());
        assertEquals("Friends invited: 13, shown up to 12 friends",
                ((TextView) tab.findViewById(R.id.my_tv_frcounts)).getText().toString());
    }

    /** Rule: UserInviteFriend is refused unless cashifyKey = md5(uid); the tab then shows the load error and retries. */
    @Test
    public void friendsNeedTheKey() throws Exception {
        MainActivity main = Phone.launch();
        // OkGo keeps its client in a private field, so reflection swaps it for a copy with one
        // more interceptor.
        Field field = OkGo.class.getDeclaredField("okHttpClient");
        field.setAccessible(true);
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        field.set(OkGo.getInstance(), client.newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            // Every request's cashifyKey is overwritten with "0", so the key check fails.
            HttpUrl url = request.url().newBuilder().setQueryParameter("cashifyKey", "0").build();
            return chain.proceed(request.newBuilder().url(url).build());
        }).build());
        try {
            main.findViewById(R.id.btn_friend).performClick();
            Phone.settle();
        } finally {
            // Restored before the retry below, which must succeed with the real key.
            field.set(OkGo.getInstance(), client);
        }
        View error = friends(main).findViewById(R.id.ll_loading_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        error.performClick();
        Phone.settle();
        // After the retry the loading view is gone and the green man dialog appears, as on a
        // normal load.
        assertEquals(View.GONE, friends(main).findViewById(R.id.loadView).getVisibility());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.greenman));
    }

    /** Rule: FriendListAdapter's compact counts and which of the twelve rows show one. */
    @Test
    public void compactCountsAndVisibility() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Gson's fromJson on a string reads leniently, so the single-quoted values and bare names
        // parse.
        List<UserFriendBean.Childlist> five = new Gson().fromJson(
                "[{nick:'a',mastercoin:1000},{nick:'b',mastercoin:1500},{nick:'c',mastercoin:25000},"
                        + "{nick:'d',mastercoin:5},{nick:'e',mastercoin:7}]",
                new TypeToken<List<UserFriendBean.Childlist>>() { }.getType());
        int[] heads = new int[12];
        Arrays.fill(heads, R.mipmap.head_a);
        FriendListAdapter adapter = new FriendListAdapter(activity, heads, 5, five);
        assertEquals(12, adapter.getCount());
        // 1500 and 25000 are shortened, while 1000 and the small values are not.
        String[] counts = {"1000", "1.5 k", "2.5 W", "5", "7"};
        // Rows 0-2 show their count; row 3 keeps its space but is hidden, and row 4 takes no
        // space.
        int[] shown = {View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.GONE};
        for (int i = 0; i < 5; i++) {
            View row = adapter.getView(i, null, null);
            assertEquals(counts[i], count(row).getText().toString());
            assertEquals(shown[i], count(row).getVisibility());
        }
        // With one friend, row 1 has no friend: its count is hidden and its name reads Invite.
        View empty = new FriendListAdapter(activity, heads, 1, five.subList(0, 1)).getView(1, null, null);
        assertEquals(View.INVISIBLE, count(empty).getVisibility());
        assertEquals("Invite", ((TextView) empty.findViewById(R.id.tv_name)).getText().toString());
    }

    private static View friends(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FriendFragment) {
                return fragment.getView();
            }
        }
        // Returns null when no FriendFragment is attached.
        return null;
    }

    private static TextView count(View row) {
        return row.findViewById(R.id.image_count);
    }

    private static void shareItem(int position) {
        Dialog share = ShadowDialog.getLatestDialog();
        ListView items = findList(share.getWindow().getDecorView());
        // A null view is enough for performItemClick to reach the list's item click listener.
        items.performItemClick(null, position, position);
        Phone.settle();
        assertFalse(share.isShowing());
    }

    /**
     * Depth-first search of the view tree: the first ListView found wins, and the result is null
     * if there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static HttpURLConnection connect(String path) throws Exception {
        // Goes to the test server's port directly, without the app's HTTP client or cookies.
        return (HttpURLConnection) new URL("http://localhost:" + Phone.server().port() + path).openConnection();
    }
}
