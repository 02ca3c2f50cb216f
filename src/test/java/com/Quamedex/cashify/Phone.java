/*
 * Keeps one RewardServer for the JVM in a static field, and every helper that needs it goes
 * through server(), which also points the app back at it. A test that redirects the app elsewhere
 * restores it by calling server() again. settle drains the main looper until OkGo's client has no
 * running calls. advance moves the clock in 100 ms steps with a settle between steps. next turns
 * the last recorded start intent into a live activity. texts and dialogTexts read the visible view
 * tree depth first.
 */
package com.Quamedex.cashify;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Quamedex.cashify.Home.MainActivity;
import com.Quamedex.cashify.Splash.MSplashActivity;
import com.Quamedex.cashify.Utils.PreferenceUtils;
import com.lzy.okgo.OkGo;
import com.robinhood.ticker.TickerView;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rewardserver.RewardServer;
import rewardserver.User;

/**
 * Test helper: plays the phone's part under Robolectric. It starts the replacement server and
 * points the app's requests at it through the proxy setting, lets requests and the main looper
 * run, opens the screens the app starts and reads what a screen shows.
 */
public final class Phone {
    /**
     * The server is static, so users and flags persist across tests in one run. Tests that change
     * a flag such as lockScreen set it back themselves.
     */
    private static RewardServer server;

    private Phone() {
    }

    /** The replacement server of this test run, started on the first call. */
    public static RewardServer server() throws IOException {
        if (server == null) {
            // Port 0 lets the system pick a free port.
            server = RewardServer.start(0);
        }
        // The proxy is re-pointed on every call, not only on the first one, which is how tests
        // undo pointAt or answer.
        pointAt(server.port());
        return server;
    }

    /** Points the app's requests at a port of this machine; open connections elsewhere are dropped. */
    public static void pointAt(int port) {
        // These JVM proxy properties route plain-http requests to this local port whatever host
        // they name.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(port));
        // Pooled connections would keep reaching the old port, so they are evicted and the next
        // request connects through the new proxy.
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
    }

    /** Points the app at a server of this machine that answers every request with body, and adds each asked path to paths. */
    public static HttpServer answer(String body, List<String> paths) throws IOException {
        HttpServer other = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Every path gets the same 200 answer. paths is appended from the server's handler thread,
        // and the caller must stop the returned server.
        other.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        other.start();
        pointAt(other.getAddress().getPort());
        return other;
    }

    /** Starts the app at its splash, as the launcher does, and returns the main screen it opens. */
    public static MainActivity launch() throws IOException {
        server();
        Activity splash = Robolectric.buildActivity(MSplashActivity.class).setup().get();
        // The 7 s cover the splash countdown, which opens the main screen in its sixth second. If
        // the splash started another activity, the caller gets a ClassCastException, and null if
        // it started none.
        advance(7000);
        return next(splash);
    }

    /** Runs the main looper until no request is running and nothing is due (at most 10 s). */
    public static void settle() {
        // Requests run on real threads, so the bound is wall-clock time. Three quiet rounds in a
        // row are needed, so a response callback posted just after its call ends still runs before
        // settle returns.
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean running = OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0;
            quiet = running ? 0 : quiet + 1;
            // Sleeps 20 ms while a call runs and 5 ms between quiet rounds.
            sleep(running ? 20 : 5);
        }
    }

    /** Moves the phone's clock on, running what falls due, and lets requests answer on the way. */
    public static void advance(long millis) {
        // For 250 ms the steps are 100, 100 and min(100, 50) = 50. Settling before each step lets
        // responses that are due now run before later timers fire.
        for (long done = 0; done < millis; done += 100) {
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - done)));
        }
        settle();
    }

    /** Opens the screen that {@code from} started last, as the phone would; null when none. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // The intent is consumed, so each started screen opens only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // Passing the recorded intent keeps its extras for the new activity.
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible text views below root, in screen order. */
    public static List<String> texts(View root) {
        return texts(root, false);
    }

    /** As texts(root); onScreen leaves out views that are laid out beyond the screen, such as other pager pages. */
    public static List<String> texts(View root, boolean onScreen) {
        List<String> out = new ArrayList<>();
        collect(root, onScreen, out);
        return out;
    }

    /** The texts of the dialog on top, or an empty list when none shows. */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return new ArrayList<>();
        }
        return texts(dialog.getWindow().getDecorView());
    }

    private static void collect(View view, boolean onScreen, List<String> out) {
        // Size is checked first, so views not yet laid out count as on screen.
        // getGlobalVisibleRect is false when no part of the view shows.
        boolean offScreen = onScreen && view.getWidth() > 0 && view.getHeight() > 0 && !view.getGlobalVisibleRect(new Rect());
        // A hidden view returns before recursing, so its whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE || offScreen) {
            return;
        }
        // Empty text views add nothing. Children are visited in index order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof TickerView) {
            out.add(((TickerView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), onScreen, out);
            }
        }
    }

    /** The server's user of this phone, by the stored UID. */
    @SuppressWarnings("unchecked")
    public static User user() throws Exception {
        // The server's private usersByUid map is read by reflection and keyed by the stored UID as
        // an Integer. An empty UID throws NumberFormatException.
        return ((Map<Integer, User>) field(server(), "usersByUid")).get(Integer.valueOf(PreferenceUtils.getString("UID", "")));
    }

    /** A field of the server's state, such as the codes it "sent". */
    public static Object field(Object owner, String name) throws Exception {
        // getDeclaredField sees only fields declared on the owner's own class, not inherited ones.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is restored so callers can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
