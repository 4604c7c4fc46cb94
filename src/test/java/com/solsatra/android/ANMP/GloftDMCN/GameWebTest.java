/*
 * Checks Game's static browser and tracking helpers, using an activity that is built but never run
 * through its lifecycle. setUp stores that activity in GameRenderer.appContext and Game.activeGame
 * and gives the device an Android id. openBrowser is tried with a link that resolves and with one
 * that does not. trackAndroidHits is checked against a local HTTP server that records each request
 * it gets.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameWebTest {
    Game game;

    @Before
    public void setUp() {
        // get() without setup() creates the object only, so onCreate never runs and the statics
        // below are set by hand.
        game = Robolectric.buildActivity(Game.class).get();
        GameRenderer.appContext = game;
        Game.activeGame = game;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
    }

    @Test
    public void openBrowserUsesActionViewElseTellsThePlayer() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://site.example/a"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.example";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, browser);
        // This exact intent has a resolve entry, so the link is expected to open as an ACTION_VIEW
        // intent.
        Game.openBrowser("http://site.example/a");
        assertEquals("http://site.example/a", shadowOf(game).getNextStartedActivity().getDataString());

        // Nothing handles this scheme, so a no_browser toast is expected, posted to the main
        // looper, and no activity is started.
        Game.openBrowser("nobrowser:a");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(game.getString(R.string.no_browser), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void trackAndroidHitsSendsOneFilledGet() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", ex -> {
            requests.add(ex.getRequestURI().toString());
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        try {
            Game.trackAndroidHits(3, 1);
            // Waits up to 250 rounds of 20 ms for the first request, then 100 ms more so that a
            // second request would also be counted.
            for (int i = 0; i < 250 && requests.isEmpty(); i++) {
                Thread.sleep(20);
            }
            Thread.sleep(100);
        } finally {
            server.stop(0);
        }
        assertEquals(1, requests.size());
        String uri = requests.get(0);
        assertTrue(uri, uri.startsWith("/redir/?from=HA69&op=ANMP&game=HA69&ver=3.0.6&lg=FR&"));
        // None of the placeholders may be left unfilled in the sent URI.
        assertFalse(uri, uri.matches(".*(UDIDPHONE|HDIDFV|ANDROIDID|COUNTRY_DETECTED|DEVICE_ANDROID|FIRMWARE_ANDROID).*"));
    }
}
