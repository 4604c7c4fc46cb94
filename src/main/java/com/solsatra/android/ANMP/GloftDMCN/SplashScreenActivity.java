/*
 * Shows the welcome page in a WebView, either a cached file passed as filePath or the online
 * welcomeUrl. cacheAndStart builds that url from the device and the chosen language, sizes the
 * page to 80% by 83.5% of the screen and starts SplashLaunchTask. showLocalWS starts
 * WelcomeOpenTask for a cached page. Static flags carry state between these tasks, the engine and
 * the activity. isShowing is true from onCreate until onDestroy, and isLaunchingWelcomeScreen
 * stops a second showLocalWS while one is in flight.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.solsatra.android.ANMP.GloftDMCN.GLUtils.Device;
import com.solsatra.android.ANMP.GloftDMCN.GLUtils.Encrypter;
import com.solsatra.android.ANMP.GloftDMCN.GLUtils.SUtils;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * The welcome screen: shows a cached welcome page in its own activity. The engine drives it
 * through Game.CRM*, launchWelcomeScr and WelcomeScreenTask; the pages are cached under
 * <extFiles>/WelcomeScreens/<id>/<LANG>/welcome.html.
 */
public class SplashScreenActivity extends Activity
{
    static volatile boolean isDownloading = false;
    static int currentLanguage = 0;
    /**
     * Index 0 is the fallback for any out-of-range language, and each code names a language folder
     * inside a welcome screen's cache.
     */
    static String[] languages = new String[] { "EN", "FR", "DE", "IT", "ES", "JA", "KO", "ZH", "PT", "RU", "TR", "AR", "TH", "ID", "VI", "ZT" };
    static int screenWidth;
    static int screenHeight;
    static int webViewWidth;
    static int webViewHeight;
    static String welcomeUrlTemplate = "http://ads.publisher.example/redir/welcome/?ver=VERSION&lg=LANG&country=COUNTRY&from=FROM&d=DEVICE&f=FIRMWARE&androidid=ANDROIDID&udid=UDIDPHONE&hdidfv=HDIDFV";
    static String welcomeUrl;
    static boolean isPau = false;
    static boolean isWelcomeAvailable = true;
    static boolean isShowing = false;
    static boolean wasShown = false;
    static boolean isWelcomeScreen = false;
    static boolean isLaunchingWelcomeScreen = false;
    static boolean freemiumActive = false;
    public static boolean launchWelcomePending = false;
    public static boolean needSendTracking = false;

    SplashWebView webView;

    /**
     * Builds welcomeUrl for the language, the way WelcomeDownloadTask does, then caches and shows
     * the page.
     */
    public static void cacheAndStart(int language)
    {
        // An out-of-range index falls back to 0 for the url, so -1 or 16 both give EN.
        int lang = language < 0 || language >= languages.length ? 0 : language;
        Display display = ((WindowManager) SUtils.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        screenHeight = display.getHeight();
        screenWidth = display.getWidth();
        // Example: a 1280x720 display gives a 1024x601 page, since 0.835*720 = 601.2 is truncated
        // to 601.
        webViewWidth = (int) (0.8 * screenWidth);
        webViewHeight = (int) (0.835 * screenHeight);
        // Each placeholder in the template is replaced by its value. All spaces are then removed,
        // for example from a model name, before the size, browser and is_pau fields are appended.
        String url = welcomeUrlTemplate.replace("VERSION", "3.0.6").replace("LANG", languages[lang])
            .replace("COUNTRY", Locale.getDefault().getCountry()).replace("FROM", "HA69")
            .replace("DEVICE", Build.MANUFACTURER + "_" + Build.MODEL).replace("FIRMWARE", Build.VERSION.RELEASE)
            .replace("ANDROIDID", Device.getAndroidId()).replace("UDIDPHONE", Device.getDeviceId())
            .replace("HDIDFV", Device.getHDIDFV()).replaceAll(" ", "")
            + "&width=" + webViewWidth + "&height=" + webViewHeight + "&ingamebrowser=1" + (isPau ? "&is_pau=1" : "&is_pau=0");
        String[] spl = url.split("[?]");
        // Only the text between the first and any second ? is encrypted and sent as the data
        // parameter, with enc=1 marking it.
        welcomeUrl = spl[0] + "?data=" + Encrypter.crypt(spl[1]) + "&enc=1";
        new Thread(new SplashLaunchTask(language)).start();
    }

    public static void SetWSLanguage(int language)
    {
        currentLanguage = language < 0 || language >= languages.length ? 0 : language;
    }

    static File wsFolder(String name)
    {
        // The cache folders live under the app's external files directory, and getExternalFilesDir
        // can return null when that storage is unavailable.
        return new File(SUtils.getContext().getExternalFilesDir(null), "WelcomeScreens/" + name);
    }

    public static void deleteWS(String name)
    {
        delete(wsFolder(name));
    }

    private static void delete(File f)
    {
        // listFiles returns null for a plain file or a missing path. So the delete works
        // depth-first: children first, then the file or the emptied folder itself.
        File[] children = f.listFiles();
        if (children != null)
        {
            for (File child : children)
            {
                delete(child);
            }
        }
        f.delete();
    }

    public static void downloadWS(String name)
    {
        // Downloads on a new thread, using the language that is current at the time of the call.
        new Thread(new WelcomeDownloadTask(currentLanguage, name)).start();
    }

    /**
     * Runs on the caller's thread (WelcomeOpenTask's), so WelcomeDownloadTask claims
     * isDownloading itself and the caller's wait ends when the file is written.
     */
    static void downloadWS(String name, int language)
    {
        new WelcomeDownloadTask(language, name).run();
    }

    public static int isActive()
    {
        return isShowing ? 1 : 0;
    }

    public static int isWSReady(String name)
    {
        return isWSReady(name, currentLanguage);
    }

    static int isWSReady(String name, int language)
    {
        int lang = language < 0 || language >= languages.length ? 0 : language;
        // Returns 1 only when welcome.html exists in the language folder, for example
        // <id>/FR/welcome.html for language 1. An out-of-range language checks EN.
        return new File(wsFolder(name), languages[lang] + "/welcome.html").exists() ? 1 : 0;
    }

    public static void showLocalWS(String name)
    {
        // This class never clears the flag, so later calls return at once until something else
        // does.
        if (isLaunchingWelcomeScreen)
        {
            return;
        }
        isLaunchingWelcomeScreen = true;
        new Thread(new WelcomeOpenTask(name, currentLanguage)).start();
    }

    /**
     * Judges the download as SplashLaunchTask does; a failed one leaves no page behind.
     */
    static void downloadFile(String url, String dir, String file) throws IOException
    {
        HTMLResourceDownloader wd = new HTMLResourceDownloader(url, dir, file);
        wd.download();
        if (wd.isFailed())
        {
            // The partial file is removed before throwing, so isWSReady never reports a failed
            // download as ready.
            new File(dir, file).delete();
            throw new IOException("Download failed: " + url);
        }
    }

    /**
     * Resolves the redirect of a link (its Location header); null when there is none.
     */
    static String getRedirectUrl(SplashScreenActivity activity, String url)
    {
        return IGPFreemiumActivity.GetRedirectUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // filePath is set when a cached page is opened; without it, the online welcomeUrl built by
        // cacheAndStart is loaded.
        String filePath = getIntent().getStringExtra("filePath");
        isShowing = true;
        // The engine polls Game.getNeedSendTracking and counts the view once.
        needSendTracking = true;
        webView = new SplashWebView(this, this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Color 0 is fully transparent, so whatever lies behind shows around the page.
        webView.setBackgroundColor(0);
        webView.setWebChromeClient(new SilentWebChromeClient(this));
        webView.setOnLongClickListener(new ConsumeLongClickListener(this));
        webView.setWebViewClient(new SplashLinkHandler(this));
        setContentView(webView);
        webView.loadUrl(filePath != null ? "file://" + filePath : welcomeUrl);
    }

    @Override
    protected void onDestroy()
    {
        // Cleared on destroy rather than on finish, so isActive keeps returning 1 until the
        // activity is really gone.
        isShowing = false;
        isWelcomeScreen = false;
        super.onDestroy();
    }

    /**
     * Back and the gamepad's B button close the welcome screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_BUTTON_B)
        {
            // Tells the engine the screen was quit before closing it, the same way an exit: link
            // does.
            Game.splashScreenFunc("quitWS");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
