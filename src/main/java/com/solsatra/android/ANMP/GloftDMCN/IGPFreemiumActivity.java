/*
 * Shows a full-screen promotional web page inside a framed, language-specific background, and also
 * offers static helpers for redirect lookup, encrypted HTTP fetches and reading stored reward
 * preferences. onCreate checks that a game is active, reads the language and game code from the
 * launching intent, locks the current orientation, builds the views and hands off to showFreemium.
 * showFreemium fills the URL template with device and locale values, scales the frame to the
 * screen and loads the page. Static flags (running, windowFocused, pausedByFinish, urlLoading)
 * share state with other classes, and closeActivity and onPause both end the activity depending on
 * running.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftDMCN.GLUtils.Device;
import com.solsatra.android.ANMP.GloftDMCN.GLUtils.Encrypter;
import com.solsatra.android.ANMP.GloftDMCN.GLUtils.SUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class IGPFreemiumActivity extends Activity
{
    private RelativeLayout rootLayout;
    WebView webView;
    private RelativeLayout webContainer;
    private ImageButton closeButton;
    /**
     * Index into languageCodes and every per-language array below; all have 16 entries, so any
     * value from 0 to 15 is valid.
     */
    int languageIndex = 0;
    private boolean portrait = false;
    boolean canGoBack = false;
    private Display display;
    /**
     * Defaults used until onCreate reads the display size; showFreemium scales the frame against
     * these two fields.
     */
    private int screenWidth = 800;
    private int screenHeight = 480;
    /**
     * The upper-case words in the query are placeholders that showFreemium replaces as plain text;
     * VERSION occurs twice and both occurrences are replaced.
     */
    private String freemiumUrlTemplate = "https://ads.publisher.example/redir/freemium/hdfreemium.php?from=GAME_CODE&country=COUNTRY_DETECTED&lg=LANG&udid=UDIDPHONE&hdidfv=HDIDFV&androidid=ANDROIDID&ver=VERSION&d=DEVICE&f=FIRMWARE&game_ver=VERSION&os=android&igp_rev=1005";
    private String currentUrl = "";
    String signalBackUrl = "https://signal-back.com";
    String gameInfoUrl = "https://ads.publisher.example/redir/android/index.php?page=gameinformation";
    String redirectUrlPrefix = "https://ads.publisher.example/redir/?from=";
    String pendingUrl = null;
    /**
     * Resource ids parallel to languageCodes, one per language index; entries 11 to 14 repeat
     * entry 0 and entry 15 repeats entry 7.
     */
    int[] buttonTextIds = new int[] { 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130968830, 2130968830, 2130968830, 2130968830, 2130968837 };
    int[] buttonTextIdsAlt = new int[] { 2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968841, 2130968841, 2130968841, 2130968841, 2130968848 };
    int[] messageIds = new int[] { 2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130968852, 2130968852, 2130968852, 2130968852, 2130968859 };
    /**
     * Frame images per language index; the last five languages reuse the frames of other
     * languages.
     */
    private int[] landscapeBackgroundIds = new int[] { R.drawable.igp_land_en, R.drawable.igp_land_fr, R.drawable.igp_land_de, R.drawable.igp_land_it, R.drawable.igp_land_sp, R.drawable.igp_land_jp, R.drawable.igp_land_kr, R.drawable.igp_land_cn, R.drawable.igp_land_br, R.drawable.igp_land_ru, R.drawable.igp_land_tr, R.drawable.igp_land_en, R.drawable.igp_land_en, R.drawable.igp_land_en, R.drawable.igp_land_en, R.drawable.igp_land_cn };
    private int[] portraitBackgroundIds = new int[] { R.drawable.igp_port_en, R.drawable.igp_port_fr, R.drawable.igp_port_de, R.drawable.igp_port_it, R.drawable.igp_port_sp, R.drawable.igp_port_jp, R.drawable.igp_port_kr, R.drawable.igp_port_cn, R.drawable.igp_port_br, R.drawable.igp_port_ru, R.drawable.igp_port_tr, R.drawable.igp_port_en, R.drawable.igp_port_en, R.drawable.igp_port_en, R.drawable.igp_port_en, R.drawable.igp_port_cn };
    public static boolean running = false;
    public static boolean windowFocused = false;
    public static boolean pausedByFinish = false;
    public static boolean urlLoading = false;
    /**
     * This order defines the language index passed in the intent extra "language" and used by
     * every per-language array.
     */
    public static String[] languageCodes = new String[] { "EN", "FR", "DE", "IT", "SP", "JP", "KR", "CN", "BR", "RU", "TR", "AR", "TH", "ID", "VI", "ZT" };

    public IGPFreemiumActivity()
    {
        // Registers this instance with SUtils as soon as it is constructed, before onCreate, so
        // the static preference getters below have a context to read from.
        SUtils.setContext(this);
    }

    /**
     * Opens the URL once without following redirects and returns the Location header of that
     * single response, so a chain of redirects yields only the first hop. Returns null for a
     * malformed URL, any I/O failure, or a response without a Location header; the connection is
     * disconnected in finally either way.
     */
    static String GetRedirectUrl(String url)
    {
        String redirectedUrl = null;
        HttpURLConnection conexion = null;
        try
        {
            URL siteUrl = new URL(url);

            conexion = (HttpURLConnection) siteUrl.openConnection();

            conexion.setAllowUserInteraction(false);
            conexion.setInstanceFollowRedirects(false);
            conexion.setRequestMethod("GET");
            conexion.connect();
            redirectedUrl = conexion.getHeaderField( "Location" );
        }
        catch (MalformedURLException e)
        {
            redirectedUrl = null;
        }
        catch (Exception e)
        {
            redirectedUrl = null;
        }
        finally
        {
            if (conexion != null)
            {
                conexion.disconnect();
            }
        }
        System.gc();

        return redirectedUrl;
    }

    /**
     * Builds the request URL, finds a scale factor that fits the 912x598 (landscape) or 598x912
     * (portrait) frame into the screen, lays out the container, web view and close button with
     * that factor, then loads the page. It needs the views, the portrait flag and the screen size
     * that onCreate prepares first.
     */
    private void showFreemium(int lang, String gameCode)
    {
        int webHeight = 598;
        int webWidth = 912;
        windowFocused = true;
        urlLoading = true;
        languageIndex = lang;
        TelephonyManager tel = (TelephonyManager)getSystemService("phone");
        String android_device_id = Device.getDeviceId();
        String country = Locale.getDefault().getCountry();
        String device = Build.MANUFACTURER + "_" + Build.MODEL;
        String firmware = Build.VERSION.RELEASE;
        // Each replace swaps every occurrence of its placeholder, and later replacements also act
        // on text inserted by earlier ones.
        currentUrl = freemiumUrlTemplate.replace("LANG", languageCodes[languageIndex]);
        currentUrl = currentUrl.replace("GAME_CODE", gameCode);
        currentUrl = currentUrl.replace("COUNTRY_DETECTED", country);
        currentUrl = currentUrl.replace("ANDROIDID", Device.getAndroidId());
        currentUrl = currentUrl.replace("UDIDPHONE", android_device_id);
        currentUrl = currentUrl.replace("HDIDFV", Device.getHDIDFV());
        currentUrl = currentUrl.replace("DEVICE", device);
        currentUrl = currentUrl.replace("FIRMWARE", firmware);
        currentUrl = currentUrl.replace("VERSION", "2.2.8");
        // Removes spaces, for example from manufacturer and model names, so the final URL contains
        // none.
        currentUrl = currentUrl.replaceAll(" ", "");
        currentUrl = currentUrl + "&rewards=1";
        
        // Reserves space for system bars on those API levels and on devices whose name contains
        // that text; this subtracts from the field itself, so it relies on one call per onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB || Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR1)
            screenHeight -= 48;
        else if (device.toLowerCase().contains("kindle"))
            screenHeight -= 20;
        
        String ua = webView.getSettings().getUserAgentString().toLowerCase();
        // A user agent without "mobile" is treated as desktop-style, which sizes the frame at
        // least at its native size instead of fitting it inside the screen.
        boolean desktopUA = !ua.contains("mobile");
        
        if (portrait)
            webWidth = 598;
        else
            webWidth = 912;
        if (portrait)
            webHeight = 912;
        else
            webHeight = 598;
        
        float displayRatioX = (float) screenWidth / webWidth;
        float displayRatioY = (float) screenHeight / webHeight;
        // Leaves a margin of 30 frame pixels scaled to the screen. Example: 800x480 in landscape
        // gives ratios 0.877 and 0.803, so the target is 774x456.
        int destinationWidth = screenWidth - (int) (displayRatioX * 30);
        int destinationHeight = screenHeight - (int) (displayRatioY * 30);
        // With a desktop-style agent the target is the larger of 67% of the screen and the native
        // frame; at 800x480 that is 912x598, so the factor reaches about 1 and the frame can
        // exceed the screen.
        if (desktopUA)
        {
            if ((int) (screenWidth * 0.67) > webWidth)
                destinationWidth = (int) (screenWidth * 0.67);
            else
                destinationWidth = webWidth;
            if ((int) (screenHeight * 0.67) > webHeight)
                destinationHeight = (int) (screenHeight * 0.67);
            else
                destinationHeight = webHeight;
        }
        // The loop below keeps the size from the last step at which both sides fit. For a 774x456
        // target the height is the limit, near a factor of 0.76, giving a frame of about 693x454;
        // if even 0.01 does not fit, both sizes stay 0.
        float resizeFactor = 0.0f;
        int maxWidth = 0;
        int maxHeight = 0;
        // grow the scale in 1% steps while the scaled frame still fits the target size
        while ((((resizeFactor + 0.01f) * webWidth) <= destinationWidth)
                && (((resizeFactor + 0.01f) * webHeight) <= destinationHeight))
        {
            maxHeight = (int) (webHeight * (resizeFactor + 0.01f));
            maxWidth = (int) (webWidth * (resizeFactor + 0.01f));
            resizeFactor = resizeFactor + 0.01f;
        }

        // From here webWidth and webHeight hold scaled sizes, and resizeFactor converts the
        // frame's native pixel offsets used below.
        webWidth = maxWidth;
        webHeight = maxHeight;
        RelativeLayout.LayoutParams relativeParams;
        RelativeLayout.LayoutParams buttonCloseParams;

        if (portrait)
        {
            webContainer.setBackgroundResource(portraitBackgroundIds[languageIndex]);
        }
        else
        {
            webContainer.setBackgroundResource(landscapeBackgroundIds[languageIndex]);
        }

        relativeParams = new RelativeLayout.LayoutParams(webWidth, webHeight);
        relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The container carries the frame image and is centred in the root at the scaled size.
        rootLayout.addView(webContainer, relativeParams);

        if (!portrait)
        {
            // The web view is 48 by 112 native pixels smaller than the frame, exactly the sums of
            // the left/right and top/bottom margins, so it sits inside the frame's border; both
            // orientations use the same values. At a factor of 0.76 the top margin is 70 pixels.
            relativeParams = new RelativeLayout.LayoutParams(webWidth - (int) (48 * resizeFactor), webHeight - (int) (112 * resizeFactor));
            relativeParams.setMargins((int) (24 * resizeFactor), (int) (93 * resizeFactor), (int) (24 * resizeFactor), (int) (19 * resizeFactor));
            webView.setPadding((int) (24 * resizeFactor), (int) (93 * resizeFactor), (int) (24 * resizeFactor), (int) (19 * resizeFactor));
        }
        else
        {
            relativeParams = new RelativeLayout.LayoutParams(webWidth - (int) (48 * resizeFactor), webHeight - (int) (112 * resizeFactor));
            relativeParams.setMargins((int) (24 * resizeFactor), (int) (93 * resizeFactor), (int) (24 * resizeFactor), (int) (19 * resizeFactor));
            webView.setPadding((int) (24 * resizeFactor), (int) (93 * resizeFactor), (int) (24 * resizeFactor), (int) (19 * resizeFactor));
        }

        // ALIGN_PARENT_BOTTOM together with the bottom margin puts the view's lower edge 19 scaled
        // pixels above the container's.
        relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        webContainer.addView(webView, relativeParams);
        closeButton.setBackgroundColor(0x00000000);
        closeButton.setImageResource(R.drawable.igp_close);
        closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
        closeButton.setPadding(0, 0, 0, 0);
        // A fixed id lets other views be placed relative to the close button through LEFT_OF.
        closeButton.setId(9876);
        // Closing is driven by touch events on the button through CloseTouchListener, not by a
        // click listener.
        closeButton.setOnTouchListener(new CloseTouchListener(this));

        if (!portrait)
        {
            // Close button size and offset from the container's top-right corner, given in native
            // frame pixels and scaled by resizeFactor.
            buttonCloseParams = new RelativeLayout.LayoutParams((int) (74 * resizeFactor), (int) (66 * resizeFactor));
            buttonCloseParams.setMargins(0, (int) (15 * resizeFactor), (int) (13 * resizeFactor), 0);
        }
        else
        {
            buttonCloseParams = new RelativeLayout.LayoutParams((int) (69 * resizeFactor), (int) (62 * resizeFactor));
            buttonCloseParams.setMargins(0, (int) (17 * resizeFactor), (int) (8 * resizeFactor), 0);
        }

        buttonCloseParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        buttonCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        webContainer.addView(closeButton, buttonCloseParams);

        RelativeLayout.LayoutParams buttonOkParams;
        if (!portrait)
        {
            buttonOkParams = new RelativeLayout.LayoutParams((int) (74 * resizeFactor), (int) (66 * resizeFactor));
            buttonOkParams.setMargins(0, (int) (15 * resizeFactor), (int) (5 * resizeFactor), 0);
        }
        else
        {
            buttonOkParams = new RelativeLayout.LayoutParams((int) (69 * resizeFactor), (int) (62 * resizeFactor));
            buttonOkParams.setMargins(0, (int) (17 * resizeFactor), (int) (5 * resizeFactor), 0);
        }
        buttonOkParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        buttonOkParams.addRule(RelativeLayout.LEFT_OF, closeButton.getId());

        // The page is loaded only after all views are attached; urlLoading was already set true at
        // the top of the method.
        webView.loadUrl(currentUrl);
    }

    /**
     * Walks the view tree depth first, detaching drawable callbacks and clearing backgrounds and
     * ImageButton images so the drawables no longer hold the views, then empties each group.
     * Exceptions at each step are swallowed so one failing view does not stop the rest, and a null
     * root does nothing.
     */
    private void releaseViews(View root)
    {
        if (root != null)
        {
            if (root.getBackground() != null)
            {
                try
                {
                    root.getBackground().setCallback(null);
                    root.setBackgroundResource(0);
                }
                catch (Exception e)
                {
                }
            }
            if (root instanceof ImageButton)
            {
                try
                {
                    if (((ImageButton) root).getDrawable() != null)
                    {
                        ((ImageButton) root).getDrawable().setCallback(null);
                        ((ImageButton) root).setImageResource(0);
                    }
                }
                catch (Exception e)
                {
                }
            }
            if (root instanceof ViewGroup)
            {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); ++i)
                {
                    // Children are visited before removeAllViews, since removing them first would
                    // leave nothing to walk.
                    releaseViews(((ViewGroup) root).getChildAt(i));
                }
                try
                {
                    ((ViewGroup) root).removeAllViews();
                }
                catch (Exception e)
                {
                }
            }
        }
    }

    /**
     * Tries the URL as given; if no activity can handle it, builds a web watch address from what
     * follows the vnd.youtube: prefix. If nothing handles that address either, the exception from
     * startActivity reaches the caller.
     */
    private void openVideoUrl(String url)
    {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        final PackageManager packageManager = this.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() == 0)
        {
            i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + url.replace("vnd.youtube:", "")));
        }
        
        IGPFreemiumActivity.this.startActivity(i);
    }

    private void openMarketUrl(String url)
    {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        final PackageManager packageManager = this.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(i,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() == 0)
        {
            i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/" + url.replace("market://", "")));
        }
        
        IGPFreemiumActivity.this.startActivity(i);
    }

    /**
     * Static forwards that let code holding an activity reference reach the private helpers; the
     * redirect lookup does not use the activity argument.
     */
    static String GetRedirectUrl(IGPFreemiumActivity activity, String url)
    {
        return GetRedirectUrl(url);
    }

    static void openMarketUrl(IGPFreemiumActivity activity, String url)
    {
        activity.openMarketUrl(url);
    }

    static void openVideoUrl(IGPFreemiumActivity activity, String url)
    {
        activity.openVideoUrl(url);
    }

    /**
     * Splits the URL at "?", passes the query through Encrypter.crypt and sends it as the data
     * parameter with enc=1, then returns the whole body joined without line breaks. Any failure
     * returns null, including a URL without "?", where parts[1] does not exist. The request runs
     * on the calling thread.
     */
    static String getHttpResponse(String url)
    {
        String result = null;
        BufferedReader reader = null;
        try
        {
            String[] parts = url.split("[?]");
            String encryptedUrl = parts[0] + "?data=" + Encrypter.crypt(parts[1]) + "&enc=1";
            HttpClient client = new DefaultHttpClient();
            HttpResponse response = client.execute(new HttpGet(encryptedUrl));
            reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            StringBuffer buffer = new StringBuffer("");
            String line;
            while ((line = reader.readLine()) != null)
            {
                buffer.append(line);
            }
            // The reader is closed here on success and again in finally; the second close has no
            // further effect.
            reader.close();
            result = buffer.toString();
        }
        catch (Exception e)
        {
        }
        finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (Exception e)
                {
                }
            }
        }
        return result;
    }

    public static native void nativeInit();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Reset for each new instance before anything else, so it reflects only how this instance
        // ends.
        pausedByFinish = false;
        // Without an active game the activity finishes at once and builds no views.
        if (Game.activeGame == null) {
            closeActivity();
            return;
        }
        
        int userLang = 0;
        
        this.display = ((WindowManager) getSystemService("window"))
                .getDefaultDisplay();
        Intent intent = getIntent();
        String gameCode = "TEST";
        if (intent.getExtras() != null)
        {
            userLang = intent.getExtras().getInt("language");
            // Out-of-range language indexes fall back to 0 (EN).
            userLang = userLang >= 0 && userLang < languageCodes.length ? userLang : 0;

            // The orientation the activity starts in is then locked, so the frame layout chosen
            // from it stays valid.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                portrait = true;
            }
            else
            {
                portrait = false;
            }

            gameCode = intent.getExtras().getString("gamecode");
            // A missing gamecode extra defaults to HA69, while a launch with no extras at all
            // keeps TEST.
            gameCode = gameCode == null ? "HA69" : gameCode;
            
            if (portrait)
            {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // Both branches read the display size after requesting the orientation; these
                // values drive the scaling in showFreemium.
                screenHeight = display.getHeight();
                screenWidth = display.getWidth();
            }
            else
            {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                screenHeight = display.getHeight();
                screenWidth = display.getWidth();
            }
        }
        else
        {
            // Without extras the current languageIndex is used, which is 0 on a new instance, and
            // landscape is forced.
            userLang = languageIndex;
            portrait = false;
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            screenHeight = display.getHeight();
            screenWidth = display.getWidth();
        }
        
        rootLayout = new RelativeLayout(this);
        webView = new WebView(this);
        webContainer = new RelativeLayout(this);
        closeButton = new ImageButton(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // Exposes IGPInterface to page scripts under the name JSInterface; it and both clients
        // receive this activity.
        webView.addJavascriptInterface(new IGPInterface(this, (byte) 0), "JSInterface");
        webView.setWebViewClient(new FreemiumWebViewClient(this, (byte) 0));
        webView.setWebChromeClient(new FreemiumChromeClient(this));
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setBackgroundColor(0x00000000);
        // The root is shown before showFreemium adds the container to it.
        this.setContentView(rootLayout);

        // showFreemium comes last because it needs the views, settings and screen size prepared
        // above; running is set only after it returns, so onPause finishes the activity only from
        // then on.
        this.showFreemium(userLang < 0 || userLang > languageCodes.length ? 0 : userLang, gameCode);
        running = true;
    }

    @Override
    protected void onDestroy()
    {
        // Views are released before the web view is destroyed, so the container and frame
        // drawables are detached first.
        releaseViews(rootLayout);
        if (webView != null)
        {
            webView.destroy();
        }
        System.gc();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean ret = false;
        // Tracking the menu key-down is what lets onKeyLongPress receive it; other keys return
        // false and get default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU)
        {
            event.startTracking();
            ret = true;
        }
        return ret;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event)
    {
        boolean ret = true;
        // Long presses of any key other than menu are reported as handled.
        if (keyCode == KeyEvent.KEYCODE_MENU)
        {
            ret = false;
        }
        return ret;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        boolean ret = true;
        switch (keyCode)
        {
        // Back steps through the page history while canGoBack is true and otherwise closes; it
        // returns false, while every other key returns true.
        case KeyEvent.KEYCODE_BACK:
            if (canGoBack)
            {
                webView.goBack();
            }
            else
            {
                closeActivity();
            }
            ret = false;
            break;
        }
        return ret;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Any pause while running finishes the activity, and pausedByFinish records that it ended
        // this way.
        if (running)
        {
            finish();
            pausedByFinish = true;
        }

    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        // Stores focus in a static flag that other classes can read.
        IGPFreemiumActivity.windowFocused = hasFocus;
    }

    /**
     * Runs ItemRetriever on a new thread, so this returns at once and results come only through
     * the callback.
     */
    public static void retrieveItems(int language, String gamecode, ItemsCallback callback)
    {
        Thread itemThread = new Thread(new ItemRetriever(gamecode, language, callback));
        itemThread.start();
    }

    public final void closeActivity()
    {
        try
        {
            // Clearing running first means the onPause that follows finish neither finishes again
            // nor sets pausedByFinish; freemiumActive on SplashScreenActivity is cleared too.
            running = false;
            SplashScreenActivity.freemiumActive = false;
            this.finish();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Reads from the IGP_Prefs preferences through the context registered with SUtils, returning
     * an empty string when the key is missing or the read fails; the two getters below follow the
     * same rule for their keys.
     */
    public static String getInstalledGames() {
        String res = "";
        try {
            SharedPreferences pref = SUtils.getContext().getSharedPreferences("IGP_Prefs", 0);
            res = pref.getString("INSTALLED_GAMES", "");
        } catch (Exception e1) {
            
        }
        return res;
    }
    
    public static String getRewardsAvailable() {
        String res = "";
        try {
            SharedPreferences pref = SUtils.getContext().getSharedPreferences("IGP_Prefs", 0);
            res = pref.getString("REWARDS_AVAILABLE", "");
        } catch (Exception e1) {
            
        }
        return res;
    }
    
    public static String getRewardsUser() {
        String res = "";
        try {
            SharedPreferences pref = SUtils.getContext().getSharedPreferences("IGP_Prefs", 0);
            res = pref.getString("REWARDS_USER", "");
        } catch (Exception e1) {
            
        }
        return res;
    }
}
