/*
 * Drives the lock screen end to end. screenOff launches the app and finds the started
 * LockScreenService among the queued services. It builds that service, broadcasts
 * ACTION_SCREEN_OFF and builds LockScreenActivity from the intent that the broadcast started. The
 * tests then read the header texts, the tile grid, the banner and video pages, and check how tiles
 * react to taps. tap and tiles use the same child indexes, so tile i is always grid child i.
 * setFreeMemory feeds the memory tile through the ActivityManager shadow, and serverPoints reads
 * the expected points from the local test server.
 */
package com.Quamedex.cashify.Weight.UnLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.Quamedex.cashify.Phone;
import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.PreferenceUtils;
import com.Quamedex.cashify.Weight.UnLock.Banner.BannerEntity;
import com.Quamedex.cashify.Weight.UnLock.LockPower.LockScreenActivity;
import com.Quamedex.cashify.Weight.UnLock.LockPower.LockScreenService;
import com.Quamedex.cashify.Weight.UnLock.LockPower.utils;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by screenOff, so it holds a controller only after that has run; the first test destroys
     * it to stop the lock screen.
     */
    private ServiceController<LockScreenService> service;

    /** Screen-off opens the lock screen (points, clock, tiles, offers, videos); a swipe unlocks; off or stopped, none. */
    @Test
    public void screenOffShowsLockScreenUntilSwipedToEmptyPage() throws Exception {
        LockScreenActivity lock = screenOff();
        assertNotNull(lock);
        List<String> shown = Phone.texts(lock.getWindow().getDecorView());
        String uid = PreferenceUtils.getString("UID", "");
        // The expected points come from the server for the same UID, so the header must show the
        // server's coin count, not a local one.
        assertTrue(shown.contains("Cashify User " + uid + " Points : " + serverPoints(uid)));
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so month index 2 is written as 3; day and month have no
        // leading zero.
        assertTrue(shown.contains(c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH)));
        // The clock may have a one- or two-digit hour, such as 9:05 or 21:05.
        assertTrue(shown.stream().anyMatch(s -> s.matches("\\d{1,2}:\\d{2}")));
        List<String> tiles = tiles(lock);
        // Tile 0 is counted but its text is not checked.
        assertEquals(6, tiles.size());
        assertEquals("Wi-Fi on", tiles.get(1));
        assertTrue(tiles.get(2).matches("Memory \\d+%"));
        assertEquals("Camera", tiles.get(3));
        assertEquals("Bluetooth on", tiles.get(4));
        assertEquals("Torch off", tiles.get(5));
        assertEquals(1, ((ViewGroup) lock.findViewById(R.id.ll_banner_base)).getChildCount());
        assertEquals("Hero Arena", text(lock, R.id.tv_banner_name));
        assertEquals("4680", text(lock, R.id.tv_banner_points));

        ViewPager pager = (ViewPager) lock.findViewById(R.id.lock_viewpager);
        pager.setCurrentItem(2);
        lock.findViewById(R.id.rl_vungle_video).performClick();
        // Clicks on page 2's video and ad views must each start some activity and show the wurenwu
        // toast.
        assertNotNull(Phone.next(lock));
        assertEquals(lock.getString(R.string.wurenwu), ShadowToast.getTextOfLatestToast());
        // Resetting here means the next toast assertion can pass only if the second click shows
        // its own toast.
        ShadowToast.reset();
        lock.findViewById(R.id.iv_adclong).performClick();
        assertNotNull(Phone.next(lock));
        assertEquals(lock.getString(R.string.wurenwu), ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        pager.setCurrentItem(0);
        // setCurrentItem acts at once, so moving to page 0 finishes the activity within this call.
        assertTrue(lock.isFinishing());

        // The lock screen appears only while the lock_screen preference is true and the service is
        // alive; the three sends test off, on, then destroyed.
        PreferenceUtils.putBoolean("lock_screen", false);
        assertNull(sendScreenOff());
        PreferenceUtils.putBoolean("lock_screen", true);
        assertNotNull(sendScreenOff());
        service.destroy();
        assertNull(sendScreenOff());
    }

    /** Tiles and LockAdapter.UpdateItem: a tap switches Wi-Fi, Bluetooth or opens the camera, redrawing only its own tile. */
    @Test
    public void tileTapSwitchesItsOwnTile() throws Exception {
        LockScreenActivity lock = screenOff();
        List<String> before = tiles(lock);
        // The whole list is compared after tile 1 is put back to its old text, so the tap may
        // change tile 1 and no other tile.
        tap(lock, 1);
        List<String> after = tiles(lock);
        assertEquals("Wi-Fi off", after.get(1));
        assertFalse(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
        after.set(1, before.get(1));
        assertEquals(before, after);

        tap(lock, 4);
        assertEquals("Bluetooth off", tiles(lock).get(4));
        // Turning Bluetooth back on goes through the discoverable request, not a direct switch;
        // the tile changes only once the result arrives.
        tap(lock, 4);
        Intent discover = shadowOf(lock).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, discover.getAction());
        // For ACTION_REQUEST_DISCOVERABLE, Android reports acceptance as a result code equal to
        // the discoverable time in seconds, so 120 plays a user who allowed it.
        shadowOf(lock).receiveResult(discover, 120, null);
        after = tiles(lock);
        assertEquals("Bluetooth on", after.get(4));
        // Tile 1 must still be off: the Bluetooth result redraws only its own tile.
        assertEquals("Wi-Fi off", after.get(1));

        tap(lock, 3);
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(lock).getNextStartedActivity().getAction());
    }

    /** Memory tile and utils.neicunNum: the tap and the rocket's end show used memory from free memory rounded to whole percent. */
    @Test
    public void memoryTileShowsUsedMemoryRoundedAfterRocket() throws Exception {
        LockScreenActivity lock = screenOff();
        // 25.4% free is 74.6% used, which rounds to 75%.
        setFreeMemory(0.254);
        tap(lock, 2);
        assertEquals("Memory 75%", tiles(lock).get(2));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Changed while the rocket dialog shows: 25.8% free is 74.2% used, which rounds to 74%, so
        // the final text shows the tile was read again when the rocket ended.
        setFreeMemory(0.258);
        Phone.advance(3000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Memory 74%", tiles(lock).get(2));
    }

    /** BannerEntity with its creatives set serializes, as for an intent extra. */
    @Test
    public void bannerWithCreativesSerializes() throws Exception {
        BannerEntity banner = new BannerEntity();
        banner.setCreatives(banner.new Creatives());
        // writeObject throws NotSerializableException if any object reachable from the banner
        // cannot be serialized. That includes the Creatives instance and the outer banner it holds
        // through banner.new.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(banner);
    }

    /**
     * share is the free fraction of the total that utils.getmem_TOLAL() reports. The long cast
     * truncates: with a total of 1000, a share of 0.254 gives 254.
     */
    private void setFreeMemory(double share) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = (long) (utils.getmem_TOLAL() * share);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    private LockScreenActivity screenOff() throws Exception {
        Phone.launch();
        Intent started;
        do {
            // Other services may be started first, so the queue is read until LockScreenService's
            // intent appears. If it never comes, started becomes null and the dereference throws,
            // failing the test.
            started = shadowOf(app).getNextStartedService();
        } while (!LockScreenService.class.getName().equals(started.getComponent().getClassName()));
        // create then startCommand(flags 0, startId 1) repeats the system's order, so the service
        // sets itself up before it handles the start.
        service = Robolectric.buildService(LockScreenService.class, started).create().startCommand(0, 1);
        Intent intent = sendScreenOff();
        // Null means the broadcast started no lock screen, such as when lock_screen is false.
        if (intent == null) {
            return null;
        }
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, intent).setup().get();
        Phone.settle();
        return lock;
    }

    private Intent sendScreenOff() {
        // Drains activities already started, so the scan below sees only those that this broadcast
        // starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Runs the screen-off receivers, which are delivered on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (LockScreenActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private static void tap(LockScreenActivity lock, int tile) {
        GridView grid = (GridView) lock.findViewById(R.id.gridview);
        // The child index also serves as the position and the id. This assumes every tile is laid
        // out, so that child i shows adapter position i.
        grid.performItemClick(grid.getChildAt(tile), tile, tile);
        // Runs work posted by the click, so the next tiles() call sees the redrawn tile.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> tiles(LockScreenActivity lock) {
        GridView grid = (GridView) lock.findViewById(R.id.gridview);
        List<String> out = new ArrayList<>();
        // Reads only the children that are laid out, in on-screen order, from each one's tv_desc.
        for (int i = 0; i < grid.getChildCount(); i++) {
            out.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_desc)).getText().toString());
        }
        return out;
    }

    private static String text(LockScreenActivity lock, int id) {
        return ((TextView) lock.findViewById(id)).getText().toString();
    }

    private static int serverPoints(String uid) throws Exception {
        URL url = new URL("http://localhost:" + Phone.server().port() + "/user/index?uid=" + uid);
        try (InputStreamReader in = new InputStreamReader(url.openStream(), "UTF-8")) {
            // The reader closes the connection after the "coin" field of the JSON reply is read as
            // an int.
            return JsonParser.parseReader(in).getAsJsonObject().get("coin").getAsInt();
        }
    }
}
