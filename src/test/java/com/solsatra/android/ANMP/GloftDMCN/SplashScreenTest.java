/*
 * Checks the notice splash screen. First, checkSplashStatus must read an enabled status from the
 * local config server. Then, for each way out (a browser link, a goto link, an exit link and the
 * back key), the notice loads from the configured portal, shows once its page finishes, and closes
 * without the WebView navigating anywhere. Only the browser link starts an activity: the in-game
 * browser, carrying its URL.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp")
public class SplashScreenTest {

    @Test
    public void noticeShowsRoutesLinksAndBackClosesIt() throws Exception {
        // The port is fixed at 20001 because the config answer points the portal back at this same
        // port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 20001), 0);
        server.createContext("/", ex -> {
            // Config paths get a JSON portal address; every other path answers 1, the status the
            // next assertion expects.
            String body = ex.getRequestURI().getPath().startsWith("/config/") ? "{\"game_portal\":\"http://config.example:20001/\"}" : "1";
            ex.sendResponseHeaders(200, body.length());
            ex.getResponseBody().write(body.getBytes());
            ex.close();
        });
        server.start();
        try {
            assertEquals(1, SplashScreen.checkSplashStatus());
        } finally {
            server.stop(0);
        }
        // The Game is built without create(); the static fields SplashScreen uses are set by hand.
        GameRenderer.appContext = RuntimeEnvironment.getApplication();
        Game game = Robolectric.buildActivity(Game.class).get();
        Game.activeGame = game;
        Game.smallLogoShown = false;
        Game.glSurfaceView = new GameGLSurfaceView(game);
        Game.splashScreen = new SplashScreen(game, new RelativeLayout(game));
        // A null entry stands for pressing back instead of following a link.
        for (String link : new String[] {"browser:http://b.example/", "goto:shop", "exit:", null}) {
            Game.splashScreen.prepareLayout();
            shadowOf(Looper.getMainLooper()).idle();
            String page = shadowOf(SplashScreen.webView).getLastLoadedUrl();
            assertTrue(page.startsWith("http://config.example:20001/1866/public/notice/partner/3.0.6/index.html#"));
            WebViewClient client = shadowOf(SplashScreen.webView).getWebViewClient();
            // onPageFinished is called by hand because nothing is really loaded in the test; this
            // call is what makes the notice show.
            client.onPageFinished(SplashScreen.webView, page);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, Game.isWelcomeScreenShow());
            if (link != null) {
                client.shouldOverrideUrlLoading(SplashScreen.webView, link);
            } else {
                game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(SplashScreen.active);
            assertEquals(0, Game.isWelcomeScreenShow());
            // The last URL is unchanged, so none of the links navigated the WebView itself.
            assertEquals(page, shadowOf(SplashScreen.webView).getLastLoadedUrl());
        }
        // Only the browser: link starts an activity, so the first started intent is the in-game
        // browser's.
        Intent browser = shadowOf(game).getNextStartedActivity();
        assertEquals(InGameBrowser.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://b.example/", browser.getStringExtra("url"));
    }
}
