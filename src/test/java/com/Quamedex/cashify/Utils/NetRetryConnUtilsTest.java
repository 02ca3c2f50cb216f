/*
 * Opens the money list on a server started just for this test, then again with the network
 * refused. Both times it expects three items, the second time from OkGo's cache. It uses its own
 * bounded settle, so a request the app repeats without end fails the count instead of hanging the
 * run. @After stops that server, clears the cache and points the app back at the shared server.
 */
package com.Quamedex.cashify.Utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.Quamedex.cashify.Home.ActivityTask.Money.IDmoneyActivity;
import com.Quamedex.cashify.Phone;
import com.Quamedex.cashify.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;

import rewardserver.RewardServer;

@RunWith(RobolectricTestRunner.class)
public class NetRetryConnUtilsTest {
    private RewardServer restarted;

    @After
    public void restore() throws Exception {
        if (restarted != null) {
            restarted.stop();
        }
        // Clearing the cache keeps this list from answering a later test.
        CacheManager.INSTANCE.clear();
        Phone.server();
    }

    /** Session rule and IF_NONE_CACHE_REQUEST: the money list, refused for want of a session, logs in again; reopened offline it comes from the cache. */
    @Test
    public void moneyListLogsInAgainThenComesFromTheCache() throws Exception {
        // The cache is cleared first, so the first list has to come from the network.
        CacheManager.INSTANCE.clear();
        restarted = RewardServer.start(0);
        Phone.pointAt(restarted.port());
        assertEquals(3, itemsShown());

        // Binding and then closing the socket leaves a port where every request is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            Phone.pointAt(closed.getLocalPort());
        }
        assertEquals(3, itemsShown());
    }

    private int itemsShown() throws InterruptedException {
        // The egid extra selects which money list the activity asks for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IDmoneyActivity.class).putExtra("egid", 1);
        IDmoneyActivity money = Robolectric.buildActivity(IDmoneyActivity.class, intent).create().start().resume().get();
        settle();
        // getCount counts the adapter's items, not laid-out cells, so the number does not depend
        // on layout.
        return ((GridView) money.findViewById(R.id.gridview)).getCount();
    }

    /** Phone.settle, bounded (as is the start above, which leaves out setup's idling): a request repeated for ever fails the test instead of hanging it. */
    private static void settle() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs one task at a time instead of idle(), so at most 1000 rounds pass before it
        // returns. quiet counts rounds with an empty queue and no running call, and three in a row
        // end the loop.
        for (int quiet = 0, round = 0; quiet < 3 && round < 1000; round++) {
            if (!looper.isIdle()) {
                looper.runOneTask();
                quiet = 0;
            } else {
                boolean running = OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0;
                quiet = running ? 0 : quiet + 1;
                Thread.sleep(running ? 20 : 5);
            }
        }
    }

}
