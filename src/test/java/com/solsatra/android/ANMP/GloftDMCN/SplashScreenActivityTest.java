/*
 * Tests the downloaded welcome screens reached through Game's static CRM calls, with a local HTTP
 * server on port 80 answering every request. Each test sets a language index, then downloads or
 * seeds a screen under WelcomeScreens/<name>/<lang>/. It then checks readiness, deletion, the
 * SplashScreenActivity that Game starts, and the redirect a link follows. The server records each
 * request path and answers with the page, with the error status set by the test, or with a 302 for
 * /redir/go. Downloads run on background threads, so await polls and idles the main looper until a
 * condition holds.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.os.SystemClock;
import com.solsatra.android.ANMP.GloftDMCN.GLUtils.SUtils;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    /**
     * The page points at an absolute image URL. After download, the tests expect the src rewritten
     * to the bare file name and the image saved beside the page.
     */
    static final String PAGE = "<img src=\"http://ads.publisher.example/img/w.png\" usemap=\"#m\">";
    /**
     * These fields are written on the server thread and read by the test thread, hence the
     * thread-safe list and the volatile fields. Tests set status and page before starting a
     * download.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();
    volatile int status = 200;
    volatile String page = PAGE;
    Application app;
    Game game;
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        // The Game is built but never created. activeGame and SUtils's context are set by hand so
        // the static calls have an activity to start screens from.
        game = Robolectric.buildActivity(Game.class).get();
        Game.activeGame = game;
        SUtils.setContext(game);
        // External storage must report as mounted because the screens are kept under
        // getExternalFilesDir.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The port is fixed at 80 because the download URLs carry no port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", ex -> {
            requests.add(ex.getRequestURI().toString());
            // Only this path redirects, so the link test can check that the Location header is
            // what gets opened.
            if (ex.getRequestURI().getPath().equals("/redir/go")) {
                ex.getResponseHeaders().add("Location", "http://shop.example/item");
                ex.sendResponseHeaders(302, -1);
            } else if (status != 200) {
                // A length of -1 sends the status with no body.
                ex.sendResponseHeaders(status, -1);
            } else {
                ex.sendResponseHeaders(200, page.length());
                ex.getResponseBody().write(page.getBytes());
            }
            ex.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Polls up to 250 times at 20 ms, about five seconds, and fails if the condition never holds.
     * Each round idles the looper to run callbacks the background work posted to the main thread.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue(i < 250);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Seeds a cached screen with the same layout a download writes, so readiness, deletion and
     * display can be tested without the network.
     */
    File cachedPage(String name, String lang) throws Exception {
        File page = new File(app.getExternalFilesDir(null), "WelcomeScreens/" + name + "/" + lang + "/welcome.html");
        page.getParentFile().mkdirs();
        Files.write(page.toPath(), PAGE.getBytes());
        return page;
    }

    @Test
    public void downloadedScreenIsReadyForItsLanguage() throws Exception {
        // Language index 1 maps to the FR folder, as the page path below shows; the screen is not
        // ready before the download.
        Game.CRMSetWSLanguage(1);
        assertEquals(0, Game.CRMisWSReady("ws1"));
        Game.CRMdownloadWS("ws1");
        // Readiness alone is not enough: the downloading flag must also clear, so the image fetch
        // has finished.
        await(() -> Game.CRMisWSReady("ws1") == 1 && !SplashScreenActivity.isDownloading);
        // The first request goes through the welcome redirect, with its data in the query string.
        assertTrue(requests.get(0).startsWith("/redir/welcome/?data="));
        File page = new File(app.getExternalFilesDir(null), "WelcomeScreens/ws1/FR/welcome.html");
        assertTrue(new String(Files.readAllBytes(page.toPath())).contains("src=\"w.png\""));
        assertTrue(new File(page.getParentFile(), "w.png").exists());
    }

    @Test
    public void aSingleQuotedImageIsFetchedToo() throws Exception {
        // The same page with single quotes, so the image parser must accept both quote styles;
        // index 0 maps to EN.
        page = PAGE.replace('"', '\'');
        Game.CRMSetWSLanguage(0);
        Game.CRMdownloadWS("ws7");
        await(() -> Game.CRMisWSReady("ws7") == 1 && !SplashScreenActivity.isDownloading);
        assertTrue(new File(app.getExternalFilesDir(null), "WelcomeScreens/ws7/EN/w.png").exists());
    }

    @Test
    public void refusedDownloadLeavesTheScreenNotReady() throws Exception {
        status = 500;
        Game.CRMSetWSLanguage(0);
        Game.CRMdownloadWS("ws5");
        // Waits for the one request to be answered and the download to end; a 500 must leave the
        // screen not ready.
        await(() -> requests.size() == 1 && !SplashScreenActivity.isDownloading);
        assertEquals(0, Game.CRMisWSReady("ws5"));
    }

    @Test
    public void deleteRemovesTheCachedScreen() throws Exception {
        Game.CRMSetWSLanguage(0);
        cachedPage("ws2", "EN");
        // A seeded page counts as ready. Delete removes the whole screen folder, not only the
        // page.
        assertEquals(1, Game.CRMisWSReady("ws2"));
        Game.CRMdeleteWS("ws2");
        assertEquals(0, Game.CRMisWSReady("ws2"));
        assertTrue(!new File(app.getExternalFilesDir(null), "WelcomeScreens/ws2").exists());
    }

    @Test
    public void showLocalOpensTheCachedPageAndLinksOpenTheirRedirect() throws Exception {
        Game.CRMSetWSLanguage(0);
        File page = cachedPage("ws3", "EN");
        // Game starts SplashScreenActivity with the page path, and the test then builds that
        // activity from the same intent.
        Game.CRMshowLocalWS("ws3");
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(game).getNextStartedActivity()) != null);
        assertEquals(SplashScreenActivity.class.getName(), started[0].getComponent().getClassName());
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class, started[0]).setup().get();
        // The activity loads the page as a file URL and reports a welcome screen as active.
        assertEquals("file://" + page, shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(1, Game.CRMisActive());

        // With the link: prefix, the activity fetches the URL, follows the 302 and opens the
        // Location in a VIEW intent, then finishes.
        shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, "link:http://ads.publisher.example/redir/go");
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        assertEquals("http://shop.example/item", started[0].getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showLocalWithALanguageOutsideTheTableOpensTheFirstLanguagesPage() throws Exception {
        // Index 16 lies past the language table, so the first language's page, EN, is the one
        // opened.
        Game.CRMSetWSLanguage(16);
        File page = cachedPage("ws6", "EN");
        Game.CRMshowLocalWS("ws6");
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(game).getNextStartedActivity()) != null);
        assertEquals(page.getPath(), started[0].getStringExtra("filePath"));
    }

    @Test
    public void showLocalDownloadsAScreenNotYetCachedThenOpensIt() throws Exception {
        // Index 2 maps to DE. Nothing is cached, so the call downloads the screen first, then
        // starts the activity with the new page.
        Game.CRMSetWSLanguage(2);
        Game.CRMshowLocalWS("ws4");
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(game).getNextStartedActivity()) != null);
        assertTrue(started[0].getStringExtra("filePath").endsWith("/WelcomeScreens/ws4/DE/welcome.html"));
        assertEquals(1, Game.CRMisWSReady("ws4"));
    }

    @Test
    public void launchWelcomeScreenRunsOncePerDay() throws Exception {
        // Sets the emulated clock to real time so the once-per-day check compares real dates.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Game.launchWelcomeScr(0);
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(game).getNextStartedActivity()) != null);
        assertTrue(started[0].getStringExtra("filePath").endsWith("/welcome/welcome.html"));
        // The first launch makes two requests. A second launch on the same day must make none;
        // this is checked after a short pause because it runs off the test thread.
        assertEquals(2, requests.size());
        Game.launchWelcomeScr(0);
        Thread.sleep(300);
        assertEquals(2, requests.size());
    }
}
