/*
 * Opens IGPFreemiumActivity with language and game code extras and checks the page it loads, the
 * values its JavaScript interface keeps and the close view. A second test fetches items from a
 * local server and checks that the query went out encrypted. Game.activeGame and the Android id
 * are set first.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import com.solsatra.android.ANMP.GloftDMCN.GLUtils.Encrypter;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IGPFreemiumActivityTest {

    @Test
    public void opensWithExtrasStoresJsValuesAndCloses() {
        Game.activeGame = Robolectric.buildActivity(Game.class).get();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        // Language 1 is expected to appear as lg=FR, and the game code as from=GC01, in the loaded
        // URL.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IGPFreemiumActivity.class)
                .putExtra("language", 1).putExtra("gamecode", "GC01");
        IGPFreemiumActivity igp = Robolectric.buildActivity(IGPFreemiumActivity.class, intent).setup().get();
        String url = shadowOf(igp.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://ads.publisher.example/redir/freemium/hdfreemium.php?from=GC01&") && url.contains("&lg=FR&"));

        // Values passed in by the page's script are kept in statics and read back through the
        // activity's static getters.
        IGPInterface js = (IGPInterface) shadowOf(igp.webView).getJavascriptInterface("JSInterface");
        js.getInstalledGames("g1,g2");
        js.getRewardsAvailable("3");
        js.getRewardsUser("u7");
        assertEquals("g1,g2", IGPFreemiumActivity.getInstalledGames());
        assertEquals("3", IGPFreemiumActivity.getRewardsAvailable());
        assertEquals("u7", IGPFreemiumActivity.getRewardsUser());

        long now = SystemClock.uptimeMillis();
        // An up event on the view with id 9876 is expected to finish the activity.
        igp.findViewById(9876).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(igp.isFinishing());
    }

    @Test
    public void itemsAreAskedForWithTheQueryEncrypted() throws Exception {
        String[] query = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            query[0] = ex.getRequestURI().getRawQuery();
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("ok".getBytes());
            ex.close();
        });
        server.start();
        try {
            String items = IGPFreemiumActivity.getHttpResponse("http://localhost:" + server.getAddress().getPort() + "/i.php?from=GC01&items=1");
            assertEquals("ok", items);
            // The plain query "from=GC01&items=1" is expected to go out encrypted as
            // data=...&enc=1, and the body "ok" to come back unchanged.
            assertEquals("data=" + Encrypter.crypt("from=GC01&items=1") + "&enc=1", query[0]);
        } finally {
            server.stop(0);
        }
    }
}
