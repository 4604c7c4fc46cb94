/*
 * Runs the game's single Android activity and its startup. onCreate picks a data folder, loads the
 * native library, shows a loading layout and calls startInstall. startInstall either runs initGame
 * at once, when the installationdone flag file holds the current version, or starts UnpackWorker
 * threads and an InstallCoordinator that unpack the data packs in the background while an
 * InstallProgressListener takes progress. initGame then builds the GL surface, splash logo,
 * toasts, alert handler and native, billing and push services. Most state is static and read by
 * the public static helpers for device info, links, toasts, alerts and tracking, many of which
 * need activeGame or a manager set up during the lifecycle. Keys are filtered here and passed to
 * the GL thread as KeyDownTask and KeyUpTask, with the code handed over in lastKeyCode.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.opengl.GLES10;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.os.StatFs;
import android.os.SystemClock;
import android.os.UserManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;
import com.solsatra.GLSocialLib.PlatformAndroid;
import com.solsatra.android.ANMP.GloftDMCN.GLUtils.Base64Coder;
import com.solsatra.android.ANMP.GloftDMCN.GLUtils.Device;
import com.solsatra.android.ANMP.GloftDMCN.GLUtils.Encrypter;
import com.solsatra.android.ANMP.GloftDMCN.GLUtils.LowProfileListener;
import com.solsatra.android.ANMP.GloftDMCN.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftDMCN.GLUtils.Tracking;
import com.solsatra.android.ANMP.GloftDMCN.PushNotification.SimplifiedAndroidUtils;
import com.solsatra.android.ANMP.GloftDMCN.iab.GLBillingHelper;
import com.solsatra.android.ANMP.GloftDMCN.iab.InAppBilling;
import com.solsatra.glotv3.PortingJNIv3;
import com.solsatra.redeemcode.RedeemCode;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Game extends Activity {
    /**
     * Created in initGame; until then triggerAlert returns without posting anything.
     */
    private static Handler alertHandler;
    static final int ALERT_MESSAGE_WHAT = 3;
    static Dialog dialog;
    /**
     * These four texts are filled by triggerAlert, with any '|' removed, just before
     * ALERT_MESSAGE_WHAT is posted to alertHandler.
     */
    static String alertTitle;
    static String alertMessage;
    static String alertPositiveText;
    static String alertNegativeText;
    /**
     * Set to true only by dispatchKeyEvent, for volume keys on API levels 11 to 13 or on models
     * whose lowercase name contains 'flyer'.
     */
    public static boolean volumeKeyHandled = false;
    private static String lastMessage;
    private static Toast mToast;
    /**
     * Sixteen toasts built by initToasts; ShowToastMessage indexes it by message id and onKeyUp by
     * the value of nativegetLanguage(), so both indices must stay within 0 to 15.
     */
    private static Toast[] mToasts;
    /**
     * Fetched in onResume only while glSurfaceView exists, and set to null again in onStop and
     * CleanUp; enableWifi checks it for null and getMac falls back on any exception.
     */
    private static WifiManager wifiManager;
    public static boolean isonresume = false;
    public static boolean iapLanguageChanged = false;

    /**
     * Set in onCreate on API 18 and later when the user restrictions bundle contains the
     * DISALLOW_MODIFY_ACCOUNTS key.
     */
    private static boolean restrictedAccount = false;

    public static boolean UserIsInRestrictedAccount() {
        return restrictedAccount;
    }

    /**
     * Built in initGame to hold the GL surface at full size; it becomes the content view and is
     * handed to SplashScreen.
     */
    public static RelativeLayout rootLayout;
    /**
     * Stays true until hideSmallSolsatraLogo clears it. While true, initGame adds the splash
     * image, onKeyDown never passes Back to the GL thread, and onKeyUp turns Back into
     * nativeclosegame.
     */
    public static boolean smallLogoShown = true;

    /**
     * Set in onCreate after the duplicate check and again in initGame. A second instance that
     * finds it already set finishes, and Exit(false) clears it before killing the process.
     */
    public static Game activeGame = null;
    public static GameGLSurfaceView glSurfaceView = null;
    /**
     * Set by unZip on any exception and read by DecodeLzmaPack, onKeyUp and onResume. Once true,
     * later unZip calls return false at once, until onResume resets it to start a retry.
     */
    public static boolean unzipFailed = false;

    /**
     * Set in onStop and cleared by the next focus gain in onWindowFocusChanged, which uses it to
     * tell a return from the background apart from other focus changes.
     */
    static boolean wasStopped = false;

    /**
     * Reset to 0 by onResume before a retry; volatile so a write made on one thread is seen by the
     * others.
     */
    public static volatile int installProgress = 0;
    /**
     * Holds the key code of the event being queued; onKeyDown and onKeyUp write it just before
     * queuing a KeyDownTask or KeyUpTask that gets this activity.
     */
    static int lastKeyCode;

    /**
     * Created lazily in onResume once the GL view exists; HasConnectivity reads it.
     */
    private static ConnectivityManager connectivityManager;
    public static InGameBrowser inGameBrowser;
    public static Object syncLock = new Object();
    static boolean reservedFlagL = false;

    /**
     * Builds an insertion-ordered map from candidate data folders to free bytes: the primary
     * external storage if mounted, then writable mount points listed in /proc/mounts, then the
     * internal files directory. The order matters because onCreate takes the first entry with more
     * than 250 MB free. An error on any single mount line is swallowed so the rest are still
     * tried. A key seen twice keeps its first position and gets the later value.
     */
    private Map getStoragePoints() {
        Map storagePoints = new LinkedHashMap<String, Long>();

        String packageName = getPackageName();

        String path = null;
        StatFs stat;
        long spaceAvailable;

        // External storage
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // can use the default external storage
            path = Environment.getExternalStorageDirectory().getAbsolutePath();

            stat = new StatFs(path);
            // The cast to long comes before the multiply so large volumes don't overflow int; for
            // example 1,000,000 blocks of 4096 bytes is 4,096,000,000, above the int maximum of
            // 2,147,483,647.
            spaceAvailable = (long) stat.getAvailableBlocks() * stat.getBlockSize();

            // Free space is measured on the mount root, but the key is the app folder under it,
            // which may not exist yet; onCreate creates it with mkdirs when it is chosen.
            if (isDirectoryWritable(path)) {
                storagePoints.put(path + "/Android/data/" + packageName + "/files", spaceAvailable);
            }
        }

        // Additional storage points via /proc/mounts
        try {
            FileInputStream procMounts = new FileInputStream("/proc/mounts");
            DataInputStream in = new DataInputStream(procMounts);

            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String strLine;
            while ((strLine = reader.readLine()) != null) {
                try {
                    // Keeps lines that mention storage-like paths and drops the android_secure,
                    // asec, obb and secure mounts.
                    if ((strLine.contains("/mnt") || strLine.contains("/storage") || strLine.contains("/usb") || strLine.contains("sdcard") || strLine.contains("ext"))
                            && !strLine.contains("android_secure") && !strLine.contains("/asec") && !strLine.contains("/obb")
                            && !strLine.contains("/secure")) {
                        // Format:
                        // "vold /mnt/sdcard/ext_sd1 vfat rw,dirsync,nosuid,nodev,noexec,relatime,uid=1000,gid=1015,fmask=0602,dmask=0602,allow_utime=0020,codepage=cp437,iocharset=iso8859-1,shortname=mixed,utf8,errors=remount-ro 0 0"
                        int start = strLine.indexOf(' ') + 1;
                        // The mount point is the second space-separated field: for the sample
                        // line, the text after 'vold ' is cut at its next space, which gives
                        // /mnt/sdcard/ext_sd1.
                        String tempPath = strLine.substring(start);

                        int end = tempPath.indexOf(' ');
                        path = tempPath.substring(0, end);

                        // StatFs on a path it cannot query throws; the inner catch then skips just
                        // this line.
                        stat = new StatFs(path);
                        spaceAvailable = (long) stat.getAvailableBlocks() * stat.getBlockSize();

                        if (isDirectoryWritable(path)) {
                            storagePoints.put(path + "/Android/data/" + packageName + "/files", spaceAvailable);
                        }
                    }
                } catch (Exception ex) {

                }
            }
            reader.close();
            in.close();
        } catch (Exception ex) {

        }

        // Internal storage
        String internalPath = getFilesDir().getAbsolutePath();
        // Internal storage is added last, so onCreate takes it only when no earlier point has more
        // than 250 MB free.
        stat = new StatFs(internalPath);
        spaceAvailable = (long) stat.getAvailableBlocks() * stat.getBlockSize();
        if (isDirectoryWritable(internalPath)) {
            storagePoints.put(internalPath, spaceAvailable);
        }

        return storagePoints;
    }

    public  static native void SendCode(String data);

    /**
     * WeChat app id, from the setting wechat.properties that ships with the game.
     */
    public static String WECHAT_APP_ID = wechatAppId();
    private static IWXAPI wxApi = null;

    /**
     * Runs during class initialisation. If the resource is missing, load gets a null stream and
     * throws, the catch swallows it, and the app id ends up null.
     */
    private static String wechatAppId() {
        Properties settings = new Properties();
        try {
            InputStream in = Game.class.getResourceAsStream("/wechat.properties");
            settings.load(in);
            in.close();
        } catch (Exception e) {
        }
        return settings.getProperty("appid");
    }

    /**
     * The WeChat API, created and registered with the app id on the first call.
     */
    public static IWXAPI getWXApi() {
        // Created only on the first call, with SUtils' context, which must already be set;
        // registerApp runs once, with the same app id.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(SUtils.getContext(), WECHAT_APP_ID, false);
            wxApi.registerApp(WECHAT_APP_ID);
        }
        return wxApi;
    }

    /**
     * Result of a WeChat share: 0 ok, 1 auth denied, 2 send failed, 3 unsupported, 4 user cancel,
     * 5 comm error, 9 other.
     */
    public static native void nativeWeiXinShareResult(int result);

    private boolean firstStart = true;
    /**
     * Set true in startInstall before any thread starts. While true, onKeyDown does not queue
     * Back, onKeyUp shows the wait toast for Menu and Back, and onResume skips its retry path.
     */
    boolean unpackRunning = false;
    /**
     * Set by initGame and onConfigurationChanged; on API 19 and later getRealSize gives the full
     * display, including system decoration areas.
     */
    public int screenWidth;
    public int screenHeight;


    private int getScreenWidth() {
        return screenWidth;
    }

    private int getScreenHeight() {
        return screenHeight;
    }
    /**
     * Sets isLandscape when the display is wide at rotation 0 or 180, or tall at 90 or 270,
     * meaning the unrotated display is wider than tall. For example 1280x800 at ROTATION_0 sets
     * it, and 800x1280 at ROTATION_90 does too. It only ever sets the flag and never clears it.
     */
    private void checkOrientation()
    {
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        int rotation = display.getOrientation();

        switch (rotation) {
            case Surface.ROTATION_0:
                if (width > height)
                    isLandscape = true;
                break;
            case Surface.ROTATION_90:
                if (width < height)
                    isLandscape = true;
                break;
            case Surface.ROTATION_180:
                if (width > height)
                    isLandscape = true;
                break;
            case Surface.ROTATION_270:
                if (width < height)
                    isLandscape = true;
                break;
        }
    }

    /**
     * Set in onCreate when the lowercase model contains any entry of lowProfileModels.
     */
    static boolean listDeviceCantLoadAlpha = false;
    ArrayList lowProfileModels = new ArrayList();
    public static boolean welcomeScreenRequested = false;
    /**
     * Refreshed in onPause from the native isInteruptByNVSOrRateGame(); 1 gives true and anything
     * else gives false.
     */
    public static boolean interruptByNVSOrRateGame = false;

    public static boolean GetInteruptByNVSOrRateGame() {
        return interruptByNVSOrRateGame;
    }

    public static void SetInteruptByNVSOrRateGame(final boolean interupt) {
        interruptByNVSOrRateGame = interupt;
    }

    // if the game is still installing
    public static boolean installing = false;

    // Install the data
    private void startInstall() {
        // The flag file holds the installed version, so a missing file or a different version
        // triggers a full unpack. Every UnpackWorker gets the same workList, listener and step.
        // The InstallCoordinator gets the thread list, a clone of the list made before the workers
        // start, the folder and the flag file. This method returns while the unpacking continues.
        File SDFolder = new File(getSDFolder());

        if (!SDFolder.exists()) {
            SDFolder.mkdirs();
        }

        File fflag = new File(SDFolder.getAbsolutePath() + "/installationdone");

        // If the game is not installed
        if (!installationUpToDate(fflag)) {
            // Send info about the install
            Tracking.onLaunchGame(1);


            int processorCount = 1;
            // The data is split into 4 packs
            final Vector workList = new Vector();
            // Four pack names, data_pack1.7z to data_pack4.7z; the list size also caps the thread
            // count and sets the per-pack progress step.
            workList.add("data_pack" + 1 + ".7z");
            workList.add("data_pack" + 2 + ".7z");
            workList.add("data_pack" + 3 + ".7z");
            workList.add("data_pack" + 4 + ".7z");

            // Make a copy of the work list
            Vector copyOfWorkList = (Vector) workList.clone();

            // Get cpu core count
            processorCount = nativeGetCPUCoreCount();

            // Sanity checks
            if (processorCount == 0) {
                // A zero from the native count falls back to the JVM's processor count.
                processorCount = Runtime.getRuntime().availableProcessors();
            }
            // Clamped to between 2 and the number of packs: 8 cores gives 4 threads, and 1 core
            // still gives 2.
            processorCount = Math.max(processorCount, 2);
            processorCount = Math.min(processorCount, workList.size());

            // Start threads for unpacking various segments
            final Vector threads = new Vector(processorCount);
            Log.i("GameInstallerLZMA", "Using " + processorCount + " cores!");

            // One listener instance is shared by every worker thread.
            DecompressInstallCallback installListener = new InstallProgressListener(this);

            // Both flags are raised before any thread starts, so onResume and the key handlers see
            // the install as running from the start.
            installing = true;
            unpackRunning = true;

            // Progress units per pack: 100 / 4 = 25, so four packs add up to 100; with 3 packs,
            // integer division would give 33 each, a total of 99.
            int step = 100 / workList.size();

            // The thread count and the pack count are independent, since every worker gets the
            // same shared list.
            for (int i = 0; i < processorCount; i++) {
                threads.add(new Thread(new UnpackWorker(this, workList, SDFolder, installListener, step)));
            }

            for (Object o : threads) {
                Thread currentThread = (Thread) o;
                currentThread.start();
            }

            // Make a controlling thread that will wait for all workers to finish and perform cleanup duties
            Thread t = new Thread(new InstallCoordinator(Game.this, threads, copyOfWorkList, SDFolder, fflag));
            // Start this thread; the unpacking continues in background.
            t.start();
        }
        // Everything seems fine, so start the game
        else {
            // Data is current: clear installing and build the game now, unless initDone shows
            // initGame has already run.
            Log.i("GameInstallerLZMA", "Game is already installed!");
            installing = false;
            if (!initDone) {
                initGame();
            }
        }
    }

    // Returns true if this folder is writable, false if it s not
    private boolean isDirectoryWritable(String path) {
        // Tests writability by creating and deleting a test file named after the package. A path
        // that is not a directory, or a create that fails so that no file appears, gives false. A
        // leftover test file also gives true, since only existence is checked.
        if (new File(path).isDirectory()) {
            File testfile = new File(path + "/test_path_" + getPackageName());
            try {
                testfile.createNewFile();
            } catch (IOException e) {
                // Ignored, the existence check below decides
            }
            if (testfile.exists()) {
                testfile.delete();
                return true;
            }
        }
        return false;
    }

    /**
     * Runs once per install, guarded by the china_market marker in the files directory. It
     * broadcasts a launcher shortcut request, deletes every file under the files directory, then
     * creates the marker. onCreate repeats these same steps inline.
     */
    private void createChinaMarketShortcut() {
        File f = new File(getFilesDir().getAbsolutePath() + "/china_market");
        if (!f.exists()) {
            Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            // duplicate=false asks the launcher not to add a second icon if one already exists.
            shortcutIntent.putExtra("duplicate", false);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
            Parcelable iconResource = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.icon);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
            Intent launchIntent = new Intent(getApplicationContext(), com.solsatra.android.ANMP.GloftDMCN.Game.class);
            launchIntent.setAction(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
            sendBroadcast(shortcutIntent);
            // The wipe runs before the marker is created; in the other order it would delete the
            // new marker too.
            deleteRecursively(getFilesDir().getAbsolutePath());
            try {
                f.createNewFile();
            } catch (IOException e) {
                Log.e("test", "can't create china_market file");
            }
        }


    }

    /**
     * Same shortcut broadcast as above, without the marker check or the cleanup, so each call asks
     * again.
     */
    private void createLauncherShortcut() {
        Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcutIntent.putExtra("duplicate", false);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
        Parcelable iconResource = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.icon);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        Intent launchIntent = new Intent(getApplicationContext(), com.solsatra.android.ANMP.GloftDMCN.Game.class);
        launchIntent.setAction(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
        sendBroadcast(shortcutIntent);
    }


    // Copy fallback file in application directory
    private void copyFallbackFont() {
        // Copies the system fallback font into the files directory when the copy is missing or its
        // length differs from the source; an equal length counts as up to date. A copy that fails
        // is only printed, and the length mismatch makes the next call copy again.
        try {
            File fallbackIn = new File("/system/fonts/DroidSansFallback.ttf");
            File fallbackOut = new File(this.getFilesDir().getAbsolutePath() + "/droidsansfallback.ttf");
            boolean needCopy = !fallbackOut.exists() || fallbackOut.length() != fallbackIn.length();

            if (needCopy) {
                if (fallbackOut.exists()) {
                    fallbackOut.delete();
                }
                fallbackOut.createNewFile();

                // Both streams are closed on every way out, a failed copy included.
                try (InputStream in = new FileInputStream(fallbackIn);
                        OutputStream out = new FileOutputStream(fallbackOut)) {
                    // 5 << 20 is 5 × 1,048,576 bytes, a 5 MB buffer.
                    byte[] buf = new byte[5 << 20];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                    out.flush();
                }
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Second stage of startup, called by startInstall when the data is current. Device and SUtils
     * init run once per process, guarded by static flags. It then measures the screen, builds the
     * toasts and alert handler, starts the native, push and billing services, and makes a
     * RelativeLayout holding the GL view the whole content. If an install is still marked as
     * running, it calls onResume itself.
     */
    final void initGame() {
        if (!deviceInitDone) {
            Device.init();
            deviceInitDone = true;
        }
        if (!sUtilsInitDone) {
            SUtils.init();
            sUtilsInitDone = true;
        }
        // getSDFolder returns the folder chosen in onCreate, so the dlcs folder follows the chosen
        // storage point.
        String dlcPath = getSDFolder() + "/dlcs/";
        File dlcFolder = new File(dlcPath);
        if (!dlcFolder.isDirectory()) {
            dlcFolder.mkdirs();
        }
        activeGame = this;
        // On API 19 and later, getRealSize includes system decoration areas; older levels use
        // getWidth and getHeight from the default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getRealSize(size);
            screenWidth = size.x;
            screenHeight = size.y;
        } else {
            screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            screenHeight = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        }
        // Runs again after onCreate's call and rebuilds all sixteen toasts with activeGame, set
        // just above, as their context.
        initToasts();
        alertHandler = new AlertHandler(this);
        checkOrientation();
        SendInfo.setContext(this);
        PortingJNIv3.Init(this);
        PlatformAndroid.nativeInit();
        try {
            SimplifiedAndroidUtils.Init(this);
        } catch (Exception e) {
        }
        InAppBilling.init(this);
        gameVersionName = getVersionName(activeGame, getClass());
        glSurfaceView = new GameGLSurfaceView(this);
        glSurfaceView.setKeepScreenOn(true);
        rootLayout = new RelativeLayout(this);
        rootLayout.addView(glSurfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // setContentView replaces everything added before, the loading layout from onCreate
        // included, with the GL root.
        setContentView(rootLayout);
        splashScreen = new SplashScreen(this, rootLayout);
        if (sensorManager == null) {
            sensorManager = new GameSensorMgr();
        }
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        if (smallLogoShown) {
            splashImage = new ImageView(this);
            Display display = getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            // The portrait logo is used only when width/height is below 0.75 and the size is not
            // exactly 960x1280. For example 720x1280 gives 0.5625 and portrait, while 1280x720
            // gives 1.78 and landscape.
            if (!((float) width / height >= 0.75) && (width != 960 || height != 1280)) {
                splashImage.setBackgroundResource(R.drawable.logo_portrait);
            } else {
                splashImage.setBackgroundResource(R.drawable.logo_landscape);
            }
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addContentView(splashImage, params);
        }
        copyFallbackFont();
        // With an install still running, the surface is flagged with afterInstall and
        // pendingResume, and onResume is called directly instead of waiting for the lifecycle.
        if (installing) {
            GameGLSurfaceView.afterInstall = true;
            GameGLSurfaceView.pendingResume = true;
            onResume();
        }
    }

    /**
     * Created in initGame or onResume; EnableMotion calls it without a null check, so one of those
     * must have run first.
     */
    private static GameSensorMgr sensorManager = null;

    public static void EnableMotion(final boolean enabled) {
        if (enabled) {
            sensorManager.register();
        } else {
            sensorManager.unregister();
        }

    }

    /**
     * With cachingOnly, it drops the GL view, sends the app home and runs customPN, leaving the
     * process alive. Otherwise it runs CleanUp while activeGame is set, clears activeGame and
     * kills the process. An exception in either branch is swallowed and falls through to the kill.
     * onDestroy calls the two modes in turn.
     */
    public static void Exit(final boolean cachingOnly) {
        try {
            if (!cachingOnly) {
                if (Game.activeGame != null) {
                    CleanUp();
                }
                Game.activeGame = null;
            } else {
                glSurfaceView = null;
                sendAppToBackground();
                Game.customPN();
                return;
            }
        } catch (final Exception ex) {
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }



    /**
     * Saves the id under 'AID' in the login preferences and copies it to InGameBrowser;
     * GetFacebookId and GetGoogleId do the same with 'FBID' and 'GID'.
     */
    public static void GetAnoyomusId(final String anoyomusId) {
        SUtils.setPreference("AID", anoyomusId, loginIdPrefKey);
        InGameBrowser.anonymousId = anoyomusId;
    }

    /**
     * Looks up the install path of the package named in the string through the PackageManager.
     */
    public static String GetApkPath() {
        ApplicationInfo appInfo = null;
        PackageManager packMgmr = SUtils.getContext().getPackageManager();
        try {
            appInfo = packMgmr.getApplicationInfo("com.solsatra.android.ANMP.GloftDMCN", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appInfo.sourceDir;
    }

    public  static long GetCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Boot time in wall-clock milliseconds, worked out as now minus the time since boot; for
     * example now 1,000,000 and elapsed 400,000 gives '600000'.
     */
    public static String GetDeviceBootTime() {
        final long bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        return "" + bootTime;
    }

    public static String GetDeviceFirmware() {
        return Build.VERSION.RELEASE;
    }

    public static String GetElapsedRealtime() {
        return "" + SystemClock.elapsedRealtime();
    }

    public static void GetFacebookId(String facebookId) {
        SUtils.setPreference("FBID", facebookId, loginIdPrefKey);
        InGameBrowser.facebookId = facebookId;
    }

    public static void GetGoogleId(String googleId) {
        SUtils.setPreference("GID", googleId, loginIdPrefKey);
        InGameBrowser.googleId = googleId;
    }

    public static String loginIdPrefKey = "SAVE_ID_LOGIN";

    public static float GetPhoneCPUFreq() {
        return phoneCpuFreq;
    }

    public static String GetPhoneCPUName() {
        return phoneCpuName;
    }

    public static String GetPhoneCountry() {
        Locale locale = Locale.getDefault();
        return locale.getCountry();
    }

    public static String GetPhoneGPUName() {
        return phoneGpuName;
    }

    /**
     * Fills the static phone fields from GL strings, Build and /proc and /sys files. glGetString
     * needs a current GL context, so this must run on the GL thread. IO failures are swallowed,
     * which leaves the defaults in place.
     */
    public static void GetPhoneInfo() {

        try {
            final String ext = GLES10.glGetString(GLES10.GL_EXTENSIONS);
            // The first match wins, in this order: 1 PVRTC, 2 ATC, 3 DXT1, 4 ETC1. When nothing
            // matches or the extension string is null, textureFormat keeps its earlier value, 0 at
            // start.
            if (ext.indexOf("GL_IMG_texture_compression_pvrtc", 0) >= 0) {
                textureFormat = 1;
            } else if (ext.indexOf("GL_AMD_compressed_ATC_texture", 0) >= 0) {
                textureFormat = 2;
            } else if (ext.indexOf("GL_EXT_texture_compression_dxt1", 0) >= 0) {
                textureFormat = 3;
            } else if (ext.indexOf("GL_OES_compressed_ETC1_RGB8_texture", 0) >= 0) {
                textureFormat = 4;
            }
        } catch (final Exception ex) {
        }
        phoneManufacturer = Build.MANUFACTURER;
        phoneModel = Build.MODEL;
        phoneGpuName = GLES10.glGetString(GLES10.GL_RENDERER);
        FileReader fstream = null;
        try {
            fstream = new FileReader(new File("/proc/cpuinfo"));
            final LineNumberReader localLineNumberReader = new LineNumberReader(fstream);
            String s;
            while ((s = localLineNumberReader.readLine()) != null) {
                // Only lines starting with 'Processor' and 'BogoMIPS' are used, taking the trimmed
                // text after the colon; for example 'BogoMIPS : 38.40' gives 38.4.
                if (s.indexOf("Processor") == 0) {
                    phoneCpuName = s.substring(s.indexOf(":") + 1).trim();
                }
                if (s.indexOf("BogoMIPS") == 0) {
                    bogoMips = Float.valueOf(s.substring(s.indexOf(":") + 1)
                            .trim());
                }
            }
            localLineNumberReader.close();
            fstream.close();
        } catch (IOException ex) {
        }
        try {
            fstream = new FileReader(new File("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq"));
            final LineNumberReader localLineNumberReader = new LineNumberReader(fstream);

            localLineNumberReader.close();
            fstream.close();
        } catch (IOException ex) {
        }
        try {
            fstream = new FileReader(new File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"));
            final LineNumberReader localLineNumberReader = new LineNumberReader(fstream);

            localLineNumberReader.close();
            fstream.close();
        } catch (IOException ex) {
        }
        // get max freq now
        try {
            fstream = new FileReader(new File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            final LineNumberReader localLineNumberReader = new LineNumberReader(fstream);
            // The file holds a single number, in kHz as cpufreq reports it, stored unchanged in
            // phoneCpuFreq.
            String d = localLineNumberReader.readLine();
            d = d.trim();
            phoneCpuFreq = Float.valueOf(d);
            localLineNumberReader.close();
            fstream.close();
        } catch (IOException ex) {
        }

        fstream = null;
        try {
            fstream = new FileReader(new File("/proc/meminfo"));
            final LineNumberReader localLineNumberReader = new LineNumberReader(fstream);
            String s;
            while ((s = localLineNumberReader.readLine()) != null) {
            }
            localLineNumberReader.close();
            fstream.close();
        } catch (final IOException ex) {

        }

    }

    /**
     * Reduces every locale to 'zh' or 'en'; for example 'fr' gives 'en'. MyGetPhoneLanguage
     * returns the same value.
     */
    public static String GetPhoneLanguage() {
        Locale locale = Locale.getDefault();
        final String locLanguage = locale.getLanguage();
        if (!locLanguage.equals("zh")) return "en";
        return locLanguage;
    }

    public static String GetPhoneManufacturer() {
        return phoneManufacturer;
    }

    /**
     * MemFree in MB, truncated to int; each call reads /proc/meminfo again through GetRamInfo.
     */
    public static int GetPhoneMemAvailable() {
        final float[] elist = GetRamInfo();
        return (int) elist[1];
    }

    public static int GetPhoneMemTotal() {
        final float[] elist = GetRamInfo();
        return (int) elist[0];
    }

    public static String GetPhoneModel() {
        return phoneModel;
    }

    public static String GetPhoneRegion() {
        Locale locale = Locale.getDefault();
        return locale.getCountry();
    }

    /**
     * Returns {total, free} in MB from /proc/meminfo. A value not found, or an IO error, leaves 0.
     * Each value is the text between ':' and the character before 'kB', divided by 1024; for
     * example 'MemTotal:  2048000 kB' gives 2000.0.
     */
    public static float[] GetRamInfo() {
        final float[] list = new float[]{0.0F, 0.0F};
        FileReader fstream = null;
        try {
            fstream = new FileReader(new File("/proc/meminfo"));
            final LineNumberReader localLineNumberReader = new LineNumberReader(fstream);
            String s;
            while ((s = localLineNumberReader.readLine()) != null) {
                if (s.indexOf("MemTotal: ") == 0) {
                    final int mi = s.indexOf("kB");
                    // s is overwritten with the bare number, so the MemFree test below on the same
                    // line sees only digits and cannot match.
                    s = s.substring(s.indexOf(":") + 1, mi - 1).trim();
                    float mtotal = Float.valueOf(s);
                    mtotal /= 1024;
                    list[0] = mtotal;
                }
                if (s.indexOf("MemFree: ") == 0) {
                    final int mi = s.indexOf("kB");
                    s = s.substring(s.indexOf(":") + 1, mi - 1).trim();
                    float mfree = Float.valueOf(s);
                    mfree /= 1024;
                    list[1] = mfree;
                }
            }
            localLineNumberReader.close();
            fstream.close();
        } catch (final IOException ex) {
        }
        return list;
    }

    public static int GetTextureFormat() {
        return textureFormat;
    }

    /**
     * Returns 1 when the active network is connected and 0 otherwise; it needs
     * connectivityManager, which only onResume creates.
     */
    public static int HasConnectivity() {

        final android.net.NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if ((info != null) && info.isConnected()) {
            return 1;
        }
        return 0;

    }

    public static boolean IsListDeviceCantLoadAlpha() {
        return listDeviceCantLoadAlpha;
    }

    /**
     * Low profile means under 512 MB of total RAM: 490 gives true. An unreadable meminfo leaves 0,
     * which also counts as low.
     */
    public static boolean IsLowProfile() {
        final float[] list = GetRamInfo();
        if (list[0] < 512) return true;
        return false;
    }

    public static void Minimize() {
        sendAppToBackground();
    }

    public static void PrintDebug(final String msg) {
    }

    /**
     * Stores the language and raises iapLanguageChanged; nothing in this class clears the flag.
     */
    public static void UpdateIAPLanguage(final String lang) {
        iapLanguage = lang;
        iapLanguageChanged = true;
    }

    /**
     * Its arguments are not read; the only effect is setting native ads type 1.
     */
    public static void UpdateCashWithAmount(final int amount, final String tcUrl, String storeid) {
        Game.nativeSetAdsType(1);
    }

    public static int isIGPOpen() {
        return 0;
    }

    public static int isSoundOff() {
        return 1;
    }

    /**
     * 判断欢迎界面是否显示
     */
    public static int isWelcomeScreenShow() {
        if (Game.splashScreen != null && SplashScreen.active && SplashScreen.ready)
            return 1;
        return 0;
    }

    public static boolean isonIGP = false;
    public static int igpFlags = 0;
    public static int igpCounter = 0;
    static int reservedInt = 0;
    public static String iapLanguage = "en";

    /**
     * Uses activeGame as the toast context, so it must be set first; onCreate sets it before
     * calling. Slot 6 has '|' removed and slot 14 has empty text. Slot 7 is built before slot 6.
     */
    private void initToasts() {
        mToasts = new Toast[16];
        mToasts[0] = Toast.makeText(activeGame, getString(R.string.toast_wait_0), Toast.LENGTH_SHORT);
        mToasts[1] = Toast.makeText(activeGame, getString(R.string.toast_wait_1), Toast.LENGTH_SHORT);
        mToasts[2] = Toast.makeText(activeGame, getString(R.string.toast_wait_2), Toast.LENGTH_SHORT);
        mToasts[3] = Toast.makeText(activeGame, getString(R.string.toast_wait_3), Toast.LENGTH_SHORT);
        mToasts[4] = Toast.makeText(activeGame, getString(R.string.toast_wait_4), Toast.LENGTH_SHORT);
        mToasts[5] = Toast.makeText(activeGame, getString(R.string.toast_wait_5), Toast.LENGTH_SHORT);
        mToasts[7] = Toast.makeText(activeGame, getString(R.string.toast_wait_7), Toast.LENGTH_SHORT);
        mToasts[6] = Toast.makeText(activeGame, getString(R.string.toast_wait_6).replace("|", ""), Toast.LENGTH_SHORT);
        mToasts[8] = Toast.makeText(activeGame, getString(R.string.toast_wait_8), Toast.LENGTH_SHORT);
        mToasts[9] = Toast.makeText(activeGame, getString(R.string.toast_wait_9), Toast.LENGTH_SHORT);
        mToasts[10] = Toast.makeText(activeGame, getString(R.string.toast_wait_10), Toast.LENGTH_SHORT);
        mToasts[11] = Toast.makeText(activeGame, getString(R.string.toast_wait_11), Toast.LENGTH_SHORT);
        mToasts[12] = Toast.makeText(activeGame, getString(R.string.toast_wait_12), Toast.LENGTH_SHORT);
        mToasts[13] = Toast.makeText(activeGame, getString(R.string.toast_wait_13), Toast.LENGTH_SHORT);
        mToasts[14] = Toast.makeText(activeGame, "", Toast.LENGTH_SHORT);
        mToasts[15] = Toast.makeText(activeGame, getString(R.string.toast_wait_15), Toast.LENGTH_SHORT);
    }

    /**
     * Returns 1 or 0 from wifiManager, which exists between onResume and onStop.
     */
    public static int isWifiEnabled(){
        return wifiManager.isWifiEnabled()?1:0;
    }

    /**
     * Starts with welcomeScreenIndex, which stays 0 in this class.
     */
    public static int launchWelcomeScr() {
        SplashScreenActivity.cacheAndStart(welcomeScreenIndex);
        return 1;
    }

    /**
     * At most once per calendar day: the first onTheSameDay call of a day stores today and returns
     * false, so later calls that day skip the task.
     */
    public static int launchWelcomeScr(int index) {
        if (!onTheSameDay())// only once per day
        {
            new Thread(new WelcomeScreenTask(index)).start();
        }
        return 1;
    }

    public static void resetIGPOpen() {
    }

    public static void launchIGP(int orientation) {
    }

    public static void launchIGP() {
        return;
    }

    public static boolean isConnected = false;

    public static void setIsPAU(boolean isPauState) {

    }

    /**
     * Only raises welcomeScreenRequested and welcomeScreenStarted.
     */
    public static void startWelcomeScreen(int index) {
        welcomeScreenRequested = true;
        welcomeScreenStarted = true;
    }

    public static native int isInteruptByNVSOrRateGame();

    private static native int nativeCanInterrupt();

    public static native void nativeResumeGameSound(int i);
    public static native int nativeisActionPhase();

    public static native int nativeIsInLoadingState();

    public static native int nativegetLanguage();

    public static native void nativeclosegame();

    static native void nativeOnKeyDown(int keyCode);

    static native void nativeOnKeyUp(int keyCode);


    private static native void nativeOrientation(float x, float y, float z);

    private static native void nativeAccelerator(float x, float y, float z);

    public static native void nativeSplashScreenFunc(String tag);

    public static native void nativeAnonymousEndpointRegistered();

    public static native void nativeTracking();

    public static native void nativeTrackingEventSelectMoreFreeGame(int showMoreFreeGameStatus, int ShowMoreFreeGamePlace);

    public static native void nativeInit();

    public static native void nativeGetInfo(String key, String udid, String country, String language);

    public static native void nativeSetContext(Context context);

    public static native void nativeSetAssetManager(AssetManager assets);

    public static native void nativeSetWantToQuit();

    public static native void nativeSetAdsType(int adstype);

    public static native void nativeSetGameFocusAfterInt();

    /**
     * Returns nothing; DecodeLzmaPack judges the result by unzipFailed after the call.
     */
    static native void nativeDecodePack(String packName, String packPath, DecompressInstallCallback callback, int work, String outputPath);

    /**
     * 欢迎界面IGP函数接口
     */
    static public void splashScreenFunc(String type) {
        nativeSplashScreenFunc(type);

    }

    /**
     * The CRM methods below only forward to SplashScreenActivity.
     */
    public static void CRMSetWSLanguage(int language) {
        SplashScreenActivity.SetWSLanguage(language);
    }

    public static void CRMdeleteWS(String name) {
        SplashScreenActivity.deleteWS(name);
    }

    public static void CRMdownloadWS(String name) {
        SplashScreenActivity.downloadWS(name);
    }

    public static int CRMisActive() {
        return SplashScreenActivity.isActive();
    }

    public static int CRMisWSReady(String name) {
        return SplashScreenActivity.isWSReady(name);
    }

    public static void CRMshowLocalWS(String name) {
        SplashScreenActivity.showLocalWS(name);
    }

    /**
     * Types 2 to 5 choose a URL template; type 1 and other values do nothing. The placeholders are
     * replaced with game codes, the device id, manufacturer and model, country, firmware, game
     * version, the language code, HDIDFV and the Android id. The result is left in the static
     * trackingUrl and a TrackingTask thread is started.
     */
    public static void trackAndroidHits(int TrackingType, int language) {
        if (TrackingType == 1) return;
        trackingUrl = "";
        if (TrackingType == 2) {
            trackingUrl = "http://ads.publisher.example/redir/?from=FROMGAME&op=FVGL&pp=1&t=twitter&game=TOGAME&ver=GAMEVERSION&lg=LANGCODE&country=COUNTRY_DETECTED&d=DEVICE_ANDROID&f=FIRMWARE_ANDROID&udid=UDIDPHONE";
        } else if (TrackingType == 3) {
            trackingUrl = "http://ads.publisher.example/redir/?from=FROMGAME&op=FVGL&game=TOGAME&ver=GAMEVERSION&lg=LANGCODE&country=COUNTRY_DETECTED&d=DEVICE_ANDROID&f=FIRMWARE_ANDROID&udid=UDIDPHONE&ctg=FBOOK&hdidfv=HDIDFV&androidid=ANDROIDID";
        } else if (TrackingType == 4) {
            trackingUrl = "http://ads.publisher.example/redir/?from=FROMGAME&op=FVGL&t=review&game=TOGAME&ctg=GAME_REVIEW&ver=GAMEVERSION&lg=LANGCODE&country=COUNTRY_DETECTED&d=DEVICE_ANDROID&f=FIRMWARE_ANDROID&udid=UDIDPHONE&ctg=GAME_REVIEW";
        } else if (TrackingType == 5) {
            trackingUrl = "http://ads.publisher.example/redir/?from=FROMGAME&op=FVGL&game=TOGAME&ver=GAMEVERSION&lg=LANGCODE&country=COUNTRY_DETECTED&d=DEVICE_ANDROID&f=FIRMWARE_ANDROID&udid=UDIDPHONE&ctg=FBOOK&hdidfv=HDIDFV&androidid=ANDROIDID";
        }
        if (trackingUrl != "") {

            trackingUrl = trackingUrl.replace("FROMGAME", "HA69").replace("FVGL", "ANMP").replace("TOGAME", "HA69").replace("UDIDPHONE", getDeviceIdentifier());
            final String devicemodel = Build.MANUFACTURER + "_" + Build.MODEL;
            trackingUrl = trackingUrl.replace("DEVICE_ANDROID", devicemodel);
            // Spaces are stripped after the model is put in, so a manufacturer or model with
            // spaces still gives a URL without any.
            trackingUrl = trackingUrl.replace(" ", "");
            Locale locale = Locale.getDefault();
            final String retCountry = locale.getCountry();
            trackingUrl = trackingUrl.replace("COUNTRY_DETECTED", retCountry);
            final String firmwareVersion = Build.VERSION.RELEASE;
            final String gameVersion = "3.0.6";
            // language indexes languageCodes, so it must be 0 to 15.
            trackingUrl = trackingUrl.replace("FIRMWARE_ANDROID", firmwareVersion).replace("GAMEVERSION", gameVersion).replace("LANGCODE", languageCodes[language]).replace("HDIDFV", Device.getHDIDFV()).replace("ANDROIDID", Device.getAndroidId());
            new Thread(new TrackingTask()).start();
        }

    }

    /**
     * Sixteen codes, indexed by the language argument of the link builders in this class.
     */
    public static String languageCodes[] = {"EN", "FR", "DE", "IT", "ES", "JA", "KO", "ZH", "PT", "RU", "TR", "AR", "TH", "ID", "VI", "ZT"};


    public static int IsActive() {
        if (RedeemCode.IsActive()) {
            return 1;
        }
        return 0;
    }

    public static void CloseInputDialog() {
        RedeemCode.CloseDialog();
    }

    /**
     * Null only while SUtils has no context; otherwise it returns the Device id.
     */
    public static String getIMEI() {
        Context ctx = SUtils.getContext();
        if ((ctx == null)) return null;
        else
            return Device.getDeviceId();
    }

    public static String getSimcardCountry() {
        Device dev = new Device();
        return dev.getSimCountryIso();
    }

    public static String MyGetPhoneLanguage() {
        String msg = null;

        Locale locale = Locale.getDefault();
        msg = locale.getLanguage();

        if (!msg.equals("zh")) msg = "en";

        return msg;
    }

    /**
     * Blocking GET that returns the body with its line breaks removed, so 'a\nb' becomes 'ab', or
     * null on any failure. Android does not allow network calls on the main thread, so callers
     * must use a worker thread.
     */
    private static String MygetHttpResponse(final String strUrl) {
        String result = null;
        BufferedReader reader = null;
        try {
            final HttpClient httpclient = new DefaultHttpClient();
            final HttpResponse response = httpclient.execute(new HttpGet(strUrl));
            reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            String line = null;
            final StringBuffer sb = new StringBuffer("");
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();

            result = sb.toString();
        } catch (Exception ex) {
        } finally {
            // sometimes close may throw exception
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ex2) {
                }
            }
        }
        return result;
    }

    /**
     * Fills the placeholders as trackAndroidHits does, then swaps the query for
     * data=Encrypter.crypt(query)&enc=1. For example, base?x=1 becomes
     * base?data=crypt('x=1')&enc=1.
     */
    public static void OpenLinkRateGame(String engine_url, int language) {
        String strUrl;
        String deviceID, androidID;
        deviceID = getDeviceIdentifier();
        androidID = Device.getAndroidId();
        engine_url = engine_url.replace("FROMGAME", "HA69").replace("FVGL", "ANMP").replace("TOGAME", "HA69").replace("UDIDPHONE", deviceID);
        String device_android = Build.MANUFACTURER + "_" + Build.MODEL;
        engine_url = engine_url.replace("DEVICE_ANDROID", device_android);
        engine_url = engine_url.replace(" ", "");
        Locale locale = Locale.getDefault();
        final String retCountry = locale.getCountry();
        engine_url = engine_url.replace("COUNTRY_DETECTED", retCountry);
        final String firmwareVersion = Build.VERSION.RELEASE;
        final String gameVersion = "3.0.6";
        engine_url = engine_url.replace("FIRMWARE_ANDROID", firmwareVersion).replace("GAMEVERSION", gameVersion).replace("LANGCODE", languageCodes[language]).replace("HDIDFV", Device.getHDIDFV()).replace("ANDROIDID", androidID);

        // url[0] is the text before the first '?', and url[1] the text up to any second '?'; the
        // input must contain '?' for url[1] to exist.
        String[] url = engine_url.split("[?]");
        strUrl = url[0] + "?data=" + Encrypter.crypt(url[1]) + "&enc=1";
        openBrowser(strUrl);
    }

    /**
     * Same encrypted-query scheme as OpenLinkRateGame, but the template uses VERSION and LANG for
     * the game version and the language code.
     */
    public static void OpenLinkUpdateVer(String linkupdatever, int language) {

        linkupdatever = linkupdatever.replace("COUNTRY_DETECTED", Locale.getDefault().getCountry()).replace("FIRMWARE_ANDROID", Build.VERSION.RELEASE).replace("DEVICE_ANDROID", Build.MANUFACTURER + "_" + Build.MODEL)
                .replace(" ", "").replace("VERSION", "3.0.6").replace("LANG", languageCodes[language]);

        linkupdatever = linkupdatever.replace("FROMGAME", "HA69").replace("FVGL", "ANMP").replace("TOGAME", "HA69").replace("UDIDPHONE", getDeviceIdentifier());

        linkupdatever = linkupdatever.replace("HDIDFV", Device.getHDIDFV()).replace("ANDROIDID", Device.getAndroidId());

        String strUrl;
        String[] url = linkupdatever.split("[?]");
        strUrl = url[0] + "?data=" + Encrypter.crypt(url[1]) + "&enc=1";
        openBrowser(strUrl);
    }

    /**
     * Builds the privacy URL without encryption and sets privacyPolicyOpened before opening it.
     */
    public static void openPrivacyPolicy(int language) {
        String url = "https://ads.publisher.example/redir/?from=FROMGAME&op=OPERATOR&ctg=PRIVACY&game_ver=GAMEVERSION&lg=LANGCODE&country=COUNTRYOFDEVICE&d=DEVICETYPE&f=FIRMWARE&udid=IMEI&hdidfv=HDIDFV&androidid=ANDROIDID&igp_rev=1005&os=android";

        url = url.replace("FROMGAME", "HA69").replace("OPERATOR", "ANMP").replace("GAMEVERSION", "3.0.6").replace("LANGCODE", languageCodes[language]);
        url = url.replace("COUNTRYOFDEVICE", Locale.getDefault().getCountry()).replace("DEVICETYPE", Build.MANUFACTURER + "_" + Build.MODEL).replace("FIRMWARE", Build.VERSION.RELEASE).replace("ANDROIDID", Device.getAndroidId()).replace("IMEI", Device.getDeviceId()).replace("HDIDFV", Device.getHDIDFV());

        Game.privacyPolicyOpened = true;
        openBrowser(url);
    }

    /**
     * The device id is upper-cased and Base64-encoded into opref; when getIMEI returns null a
     * fixed value is used instead.
     */
    public static void openCustomerCare() {
        String url = "http://ads.publisher.example/redir/?from=";
        String imei = getIMEI();
        if (imei == null) {
            imei = "004402520046669";
        }
        url = url + "HA69" + "&op=" + "ANMP" + "&ctg=SUPPORT&opref=";
        url = url + Base64Coder.encodeString(imei.toUpperCase());

        openBrowser(url);
    }

    /**
     * Ignores a null or empty URL and adds the phone language when the URL contains 'Extra_8'.
     * Exceptions are only printed.
     */
    public static void openBrowser(final String url) {
        if (url == null) return;
        if (url.length() <= 0) return;

        try {
            String linkTemp = url;
            if (linkTemp.contains("Extra_8"))
                linkTemp += "&lg=" + GetPhoneLanguage();

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkTemp));

            // resolveActivity returns null when no app can show the URL; OpenBrowserTask then runs
            // on the UI thread instead.
            if (intent.resolveActivity(GameRenderer.appContext.getPackageManager()) != null) {
                GameRenderer.appContext.startActivity(intent);
             }
             else {
                 activeGame.runOnUiThread(new OpenBrowserTask());
                 return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 1 lets the user rotate freely and any other value locks portrait; below API 9 nothing
     * changes.
     */
    public static void enableOrientation(final int orientation) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {

            if (orientation == 1) {
                activeGame.setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_USER);
            } else {
                activeGame.setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Sends the home intent like sendAppToBackground, but without its null check or catch, so a
     * failure reaches the caller.
     */
    public static void Pause() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(
                Intent.CATEGORY_HOME);
        GameRenderer.appContext.startActivity(intent);
    }

    public static Game getActivityContext() {
        return Game.activeGame;
    }

    public static String getDeviceIdentifier() {
        return Device.getDeviceId();
    }

    public static void exitGame() {
    }

    /**
     * Maps detectBillingType codes 11 and 12 to 0, 13 and 14 to 1, and 19 to 2; any other code
     * keeps the default 1.
     */
    public static int getBillingType() {

        int ret = 1;
        int billingType = GLBillingHelper.detectBillingType();
        switch (billingType) {
            case 11:
            case 12:
                ret = 0;
                break;
            case 13:
            case 14:
                ret = 1;
                break;
            case 19:
                ret = 2;
                break;
        }
        return ret;
    }

    /**
     * Returns 0 when activeGame is null or when any listed package has a launch intent. It returns
     * 1 when none do, or when a lookup throws. Empty names in the list are skipped.
     */
    public static int CheckLimitTools() {
        int ret = 0;

        if (activeGame != null) {
            for (int i = 0; i < restrictedToolPackages.length; i++) {
                String packageName = restrictedToolPackages[i];

                if (packageName.compareTo("") != 0) {
                    try {
                        Intent appIntent = activeGame.getPackageManager().getLaunchIntentForPackage(packageName);

                        if (appIntent != null) {
                            return 0;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return 1;
                    }
                }
            }
            ret = 1;
        }
        return ret;
    }

    /**
     * Pauses the sensor manager if present and drops wifiManager; Exit calls it only while
     * activeGame is set.
     */
    private static void CleanUp() {
        if (Game.sensorManager != null) {
            Game.sensorManager.pause();
        }
        wifiManager = null;
    }


    /**
     * The RedeemCallback is registered before the dialog is shown on activeGame.
     */
    public static void ShowInputdialog() {

        Log.i("sdk", "ShowInputdialog001");
        RedeemCode.IntRedeem(new RedeemCallback());
        Log.i("sdk", "ShowInputdialog002");
        RedeemCode.ShowInputDialog(activeGame);
        Log.i("sdk", "ShowInputdialog005");

    }

    /**
     * messageId must be 0 to 15, the size of mToasts.
     */
    public static void ShowToastMessage(int messageId) {
        mToasts[messageId].show();
    }

    /**
     * Any non-zero status turns Wi-Fi on and 0 turns it off; a null manager or a call that throws
     * is ignored.
     */
    public static void enableWifi(int status) {
        try {
            if (wifiManager != null) {
                if (status != 0) {
                    wifiManager.setWifiEnabled(true);
                } else {
                    wifiManager.setWifiEnabled(false);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Deletes message group 1000, then generates the flag_am and flag_pm messages; Exit(true)
     * calls this when the app goes to the background.
     */
    public static void customPN() {
        Log.i("pn", "custom PN()");
        SimplifiedAndroidUtils.DeleteMessageGroup(1000);
        SimplifiedAndroidUtils.generateMessage(Game.activeGame, "flag_am");
        SimplifiedAndroidUtils.generateMessage(Game.activeGame, "flag_pm");
    }

    private static void deletefile(String sfile) {
        File file = new File(sfile);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * Blocking GET through MygetHttpResponse carrying the game id and the device id; the response
     * is discarded.
     */
    private static void clearItemTapjoy(String gameidString) {
        MygetHttpResponse("http://live.publisher.example/ope/tapjoy.php?action=clearItems&game=" + gameidString + "&user=udid:" + Device.getDeviceId());
    }

    /**
     * @return 1 is rooted, 0 is not
     */
    public static int isDeviceRooted() {
        // Starts at 1 and stays there when the build tags contain test-keys or when
        // /system/app/Superuser.apk exists; otherwise it drops to 0. A Throwable from the file
        // check also gives 0.
        int rooted = 1;

        String buildTags = android.os.Build.TAGS;

        if (buildTags == null || !buildTags.contains("test-keys")) {
            File file = new File("/system/app/Superuser.apk");

            try {
                if (file.exists()) {
                    return rooted;
                }
            } catch (Throwable e) {}

            rooted = 0;
        }

        return rooted;
    }

    /**
     * Compares yyyy-MM-dd of the stored time with today's, in the default time zone. On a new day
     * it stores now and returns false, so it also works as a once-a-day latch. With no stored
     * value the first call returns false. activeGame must be set.
     */
    public static boolean onTheSameDay(){
        boolean result=false;
        SharedPreferences prefs = activeGame.getSharedPreferences("SameDay",Context.MODE_PRIVATE);
        long lastTimeMillis = prefs.getLong("timeMillis", 0);
        long nowTimeMillis =System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String lastDate = formatter.format(lastTimeMillis);
        String nowDate = formatter.format(nowTimeMillis);
        if(lastDate.equals(nowDate))
        {
            result=true;
        }else{
            activeGame.getSharedPreferences("SameDay",Context.MODE_PRIVATE).edit().putLong("timeMillis", nowTimeMillis).commit();
            result=false;
        }
        return result;
    }

    /**
     * startInstall checks it before calling initGame directly.
     */
    static boolean initDone = false;

    /**
     * True only when the flag file exists and its whole content, read as UTF-8, equals the version
     * string; a trailing newline or any read error gives false, which triggers a full reinstall.
     */
    private static boolean installationUpToDate(File installFlag) {
        boolean result = false;
        if (installFlag.exists()) {
            byte[] data = new byte[(int) installFlag.length()];
            try {
                InputStream in = new FileInputStream(installFlag);
                in.read(data, 0, (int) installFlag.length());
                in.close();
                String installedVersion = new String(data, "UTF-8");
                if (installedVersion.equals("3.0.6")) {
                    result = true;
                }
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * Writes the exact version string that installationUpToDate compares against, replacing any
     * older content; returns false if the write fails.
     */
    static boolean markInstallationComplete(File installFlag) {
        boolean result = false;
        try {
            OutputStream out = new FileOutputStream(installFlag);
            out.write("3.0.6".getBytes("UTF-8"));
            out.close();
            result = true;
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Decodes one pack unless its installationdone_<pack> marker exists, then creates the marker
     * while no failure is flagged, so an interrupted install resumes pack by pack. For pack name
     * p, the native call gets <folder>/p.zip and the marker is installationdone_p. It begins with
     * a two-second sleep.
     */
    static void DecodeLzmaPack(String packName, File folder, DecompressInstallCallback callback, int work) {
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException e) {
        }
        try {
            File doneFlag = new File(folder.getAbsolutePath() + "/installationdone_" + packName);
            if (!doneFlag.exists()) {
                Log.i("GameInstallerLZMA", "(" + packName + ")Starting to unpack!");
                String packPath = folder.getAbsolutePath() + "/" + packName + ".zip";
                new File(packPath);
                nativeDecodePack(packName, packPath, callback, work + 0, folder.getAbsolutePath());
                // unzipFailed is shared by every thread, so a failure in any pack also stops packs
                // that finish later from being marked.
                if (!unzipFailed) {
                    try {
                        if (doneFlag.createNewFile()) {
                            Log.i("GameInstallerLZMA", "(" + packName + ")Pack " + packName + " complete. Marked it as finished.");
                        } else {
                            Log.e("GameInstallerLZMA", "(" + packName + ")Pack " + packName + " could not be marked as finished!");
                        }
                    } catch (IOException e) {
                        Log.e("GameInstallerLZMA", "Error when creating subpack installation mark!");
                    }
                }
            } else {
                Log.i("GameInstallerLZMA", "(" + packName + ")Pack " + packName + " already finished.");
            }
        } catch (SecurityException e) {
            Log.e("GameInstallerLZMA", "(" + packName + ")FAILURE Security Exception" + e.getMessage());
        }
    }

    /**
     * Extracts zipFolder/zipName into baseFolder/subFolder. Across progress steps and the final
     * remainder the callback receives exactly totalWork units, even after a failure. totalWork
     * must be above 0, since it is a divisor. Entries that resolve outside the output folder are
     * skipped, existing files are kept unless overwrite is set, and the result says whether any
     * entry was written.
     */
    private static boolean unZip(String zipName, String zipFolder, String subFolder, String baseFolder, boolean overwrite,
            DecompressInstallCallback callback, int totalWork) {
        if (unzipFailed) {
            return false;
        }
        int reported = 0;
        boolean extracted = false;
        String outputFolder = baseFolder + "/" + subFolder + "/";
        String zipPath = zipFolder + "/" + zipName;
        ZipFile zipFile = null;
        FileOutputStream fos = null;
        try {
            zipFile = new ZipFile(zipPath);
            Enumeration entries = zipFile.entries();
            // For example, 1000 entries over 25 units gives 40 entries per unit. Entry 80 then
            // reports progress 2, one unit more than entry 79. Fewer entries than units give one
            // entry per unit.
            int entriesPerStep = Math.max(1, zipFile.size() / totalWork);
            byte[] buffer = new byte[4096];
            // The canonical form resolves '..' and links, so the containment check compares real
            // paths.
            String canonicalOutputFolder = new File(outputFolder).getCanonicalPath();
            int count = 0;
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                count++;
                int progress = count / entriesPerStep;
                if (progress != reported) {
                    callback.doJob(progress - reported);
                    reported = progress;
                }
                String outputPath = outputFolder + entry.getName();
                File outputFile = new File(outputPath);
                // An entry such as '../x' resolves outside the folder and is skipped; it has still
                // counted toward progress above.
                if (!isInsideFolder(outputFile, canonicalOutputFolder)) {
                    Log.w("GameInstallerLZMA", "Skipping entry outside output folder: " + entry.getName());
                    continue;
                }
                // Parents are created before any other check, so a nested file lands even when its
                // directory entry comes later or is absent.
                new File(outputFile.getParent()).mkdirs();
                // A directory that already exists falls through. An existing file is kept unless
                // overwrite is set, and then it is deleted before being written again.
                if (outputFile.exists() && !outputFile.isDirectory()) {
                    if (!overwrite) {
                        continue;
                    }
                    outputFile.delete();
                }
                // Directory entries write nothing; the files inside them get their folders from
                // the parent mkdirs above.
                if (outputPath.endsWith("/")) {
                    continue;
                }
                // Set before the copy, so an entry that fails partway still counts as extracted;
                // the failure itself shows in unzipFailed.
                extracted = true;
                BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(entry));
                fos = new FileOutputStream(outputPath);
                BufferedOutputStream bos = new BufferedOutputStream(fos, buffer.length);
                int read;
                while ((read = bis.read(buffer, 0, buffer.length)) != -1) {
                    bos.write(buffer, 0, read);
                }
                // Each close is tried on its own so one failure does not leave the others open;
                // closing bos also closes fos, so the later fos.close repeats it.
                try {
                    bos.flush();
                } catch (Exception e) {
                    Log.w("GameInstallerLZMA", "bos.flush failed" + e.getMessage());
                }
                try {
                    bos.close();
                } catch (Exception e) {
                    Log.w("GameInstallerLZMA", "bos.close failed" + e.getMessage());
                }
                try {
                    bis.close();
                } catch (Exception e) {
                    Log.w("GameInstallerLZMA", "bis.close failed" + e.getMessage());
                }
                try {
                    fos.close();
                } catch (Exception e) {
                    Log.w("GameInstallerLZMA", "fos.close failed" + e.getMessage());
                }
            }
            try {
                zipFile.close();
            } catch (Exception e) {
                Log.w("GameInstallerLZMA", "zipFile.close failed" + e.getMessage());
            }
        } catch (Exception e) {
            // A failure anywhere, whether opening the zip or reading or writing an entry, sets the
            // shared flag, and every later unZip call then returns false without extracting.
            unzipFailed = true;
            Log.e("GameInstallerLZMA", "Unzipping exception!" + e.getMessage());
            // Closing the zip file also closes the entry stream that was being read.
            try {
                if (fos != null) {
                    fos.close();
                }
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (Exception e2) {
                Log.w("GameInstallerLZMA", "close failed" + e2.getMessage());
            }
        }
        // Reports whatever is left so the total always equals totalWork. For example, 20 entries
        // over 25 units gives one entry per unit, so progress reaches 20 and this adds 5.
        callback.doJob(totalWork - reported);
        return extracted;
    }

    /**
     * A path counts as inside when it equals the folder or starts with the folder plus a
     * separator; the separator keeps a sibling such as /data/files2 from passing as inside
     * /data/files.
     */
    private static boolean isInsideFolder(File file, String canonicalFolder) throws IOException {
        String canonicalPath = file.getCanonicalPath();
        return canonicalPath.equals(canonicalFolder) || canonicalPath.startsWith(canonicalFolder + File.separator);
    }

    private static native int nativeGetCPUCoreCount();

    /*
     * Restricted tool package list, the game checks whether these tools are installed
     */
    private static String[] restrictedToolPackages = new String[] {
    "com.lbe.security",
    "com.lenovo.safecenter",
    };

    /**
     * Deletes files at every depth but leaves all directories in place, empty ones included; a
     * missing path or a plain file is ignored.
     */
    private void deleteRecursively(String path) {
        File f = new File(path);
        if (!f.exists() || !f.isDirectory()) {
            return;
        }
        File[] files = f.listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                deleteRecursively(file.getAbsolutePath());
            } else if (file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * Starts the home screen through GameRenderer.appContext; does nothing while that is null and
     * swallows any failure.
     */
    public static void sendAppToBackground() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
            if (GameRenderer.appContext != null) {
                GameRenderer.appContext.startActivity(intent);
            }
        } catch (Exception e) {

        }
    }

    public static boolean privacyPolicyOpened = false;

    public static ImageView splashImage = null;
    public static RelativeLayout loadingLayout = null;

    public static int focusCount = 0;
    /**
     * The data folder chosen in onCreate and saved in the 'sdfolder' preferences; when null,
     * getSDFolder uses the package's files folder on primary external storage.
     */
    private static String sdFolderOverride = null;
    public static String lowerManufacturer = "";
    public static String lowerModel = "";
    public static String lowerProduct = "";
    public static String gameVersionName = "";
    public static int textureFormat = 0;
    public static String phoneManufacturer = "";
    public static String phoneModel = "";
    public static String phoneCpuName = "";
    public static float bogoMips = 0.0F;
    public static float phoneCpuFreq = 0.0F;
    public static String phoneGpuName = "";
    public static SplashScreen splashScreen = null;
    static String trackingUrl;

    public static String getSDFolder() {
        String path;
        if (sdFolderOverride != null) {
            path = sdFolderOverride;
        } else {
            path = Environment.getExternalStorageDirectory() + "/Android/data/com.solsatra.android.ANMP.GloftDMCN/files";
            if (path.equals("")) {
                path = "/sdcard/solsatra/games/GloftDMCN";
            }
        }
        return path;
    }

    /**
     * Empty until activeGame is set, which also makes getFreeSpaceInKBytes return 0.
     */
    public static String getUserFolder() {
        return activeGame != null ? activeGame.getFilesDir().getAbsolutePath() : "";
    }

    /**
     * Free space, in KB, of the filesystem holding the data folder. The long product is divided by
     * 1024 before the int cast: 1,000,000 blocks of 4096 bytes gives 4,000,000 KB.
     */
    public static int getFreeSpaceInKBytes() {
        String userFolder = getUserFolder();
        String sdFolder = getSDFolder();
        int freeKBytes;
        if (userFolder.compareTo("") != 0 && sdFolder.compareTo("") != 0) {
            StatFs stat = new StatFs(sdFolder);
            freeKBytes = (int) ((long) stat.getBlockSize() * stat.getAvailableBlocks() / 1024L);
        } else {
            freeKBytes = 0;
        }
        return freeKBytes;
    }

    /**
     * versionName of the package that owns cls; null when the package cannot be found.
     */
    public static String getVersionName(Context context, Class cls) {
        String versionName = null;
        try {
            ComponentName name = new ComponentName(context, cls);
            versionName = context.getPackageManager().getPackageInfo(name.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * Falls back to a fixed all-zero MAC string when wifiManager is null, the call throws, or the
     * value is empty.
     */
    public static String getMac() {
        try {
            String macAddress = wifiManager.getConnectionInfo().getMacAddress();
            if (macAddress != null && macAddress.length() > 0) {
                return macAddress;
            }
        } catch (Exception e) {
        }
        return "00:00:00:00:00:00";
    }

    /**
     * Matches substrings of the lowercase manufacturer, model and product set in onCreate, testing
     * manufacturers in the ternary's order and returning the first code found. Two model checks
     * turn codes 1 and 3 into 8 and 6. No match gives 0.
     */
    public static int getManufacture() {
        return lowerManufacturer.indexOf("motorola") != -1 ? lowerModel.indexOf("mb525") != -1 ? 8 : 1
                : lowerManufacturer.indexOf("samsung") != -1 ? 2
                : lowerManufacturer.indexOf("htc") != -1 ? lowerModel.indexOf("t-mobile g2") != -1 && lowerProduct.indexOf("htc_vision") != -1 ? 6 : 3
                : lowerManufacturer.indexOf("sony") != -1 ? 4 : lowerManufacturer.indexOf("sharp") != -1 ? 5 : 0;
    }

    /**
     * Read-and-clear: returns 1 once for each time SplashScreenActivity.needSendTracking is
     * raised, then 0 until it is raised again.
     */
    public static int getNeedSendTracking() {
        int needSend = 0;
        if (SplashScreenActivity.needSendTracking) {
            SplashScreenActivity.needSendTracking = false;
            needSend = 1;
        }
        return needSend;
    }

    // Returns 1 when no external storage is mounted
    private static int hasSDCard() {
        Environment.getExternalStorageDirectory();
        String state = Environment.getExternalStorageState();
        // Both the read-write and read-only states count as present: 'mounted_ro' gives 0 and
        // 'removed' gives 1.
        return !"mounted".equals(state) && !"mounted_ro".equals(state) ? 1 : 0;
    }

    /**
     * Clears the flag before starting HideLogoTask, so calls that follow start no second task.
     */
    public static void hideSmallSolsatraLogo() {
        if (smallLogoShown) {
            smallLogoShown = false;
            new Thread(new HideLogoTask()).start();
        }
    }

    /**
     * Camera and focus keys are consumed. Volume and power keys are also passed to
     * LowProfileListener. Volume keys skip the activity's own dispatch and are reported unhandled;
     * all other keys get the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = true;
        int keyCode = event.getKeyCode();
        // camera (27) and focus (80) keys are swallowed
        if (keyCode != KeyEvent.KEYCODE_CAMERA && keyCode != KeyEvent.KEYCODE_FOCUS) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_POWER) {
                LowProfileListener.onKeyDown(this, keyCode);
            }
            if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
                handled = super.dispatchKeyEvent(event);
            } else {
                // && binds tighter than ||, so this holds on API 11 to 13, or on any model whose
                // lowercase name contains 'flyer'.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH || lowerModel != null && lowerModel.indexOf("flyer") != -1) {
                    volumeKeyHandled = true;
                }
                handled = false;
            }
        }
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Measures screenWidth and screenHeight again the same way initGame does, so they follow
     * rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getRealSize(size);
            screenWidth = size.x;
            screenHeight = size.y;
        } else {
            screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            screenHeight = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        }
    }

    /**
     * Startup before the data install. It rejects launches that are not the task root and second
     * instances, detects account restrictions and low-alpha models, and does the one-time shortcut
     * and files cleanup. It then picks the data folder, loads the native library and sets up
     * native helpers, shows the loading layout at 0% and calls startInstall.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity started from outside home screen
        if (!isTaskRoot()) {
            this.finish();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            UserManager um;
            um = (UserManager)getSystemService(USER_SERVICE);
            Bundle userRestrictions = um.getUserRestrictions();
            // Only the presence of the key is checked, not its boolean value.
            for (String key: userRestrictions.keySet()) {
                if (key.equals(UserManager.DISALLOW_MODIFY_ACCOUNTS)) {
                    restrictedAccount = true;
                    break;
                }
            }
        }
        // devices that can't load alpha
        lowProfileModels.add("km-s220");
        // lowerModel is set here for the model match and set again after the duplicate check
        // below.
        lowerModel = Build.MODEL.toLowerCase();
        for (int j = 0; j < lowProfileModels.size(); j++) {
            if (lowerModel.contains(((String) lowProfileModels.get(j)).toLowerCase())) {
                listDeviceCantLoadAlpha = true;
            }
        }

        // Same steps as createChinaMarketShortcut: done once, with the files under the files
        // directory deleted before the marker is written.
        File f = new File(getFilesDir().getAbsolutePath() + "/china_market");
        if (!f.exists()) {
            Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            shortcutIntent.putExtra("duplicate", false);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
            Parcelable iconResource = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.icon);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
            Intent launchIntent = new Intent(getApplicationContext(), com.solsatra.android.ANMP.GloftDMCN.Game.class);
            launchIntent.setAction(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
            sendBroadcast(shortcutIntent);
            deleteRecursively(getFilesDir().getAbsolutePath());
            try {
                f.createNewFile();
            } catch (IOException e) {
                Log.e("test", "can't create china_market file");
            }
        }

        // Use the stored data folder, or pick the first storage point with more than 250 MB free
        sdFolderOverride = getSharedPreferences("sdfolder", Context.MODE_PRIVATE).getString("path", null);
        // A saved folder that no longer exists, for example on removed storage, is dropped and a
        // new one is chosen.
        if (sdFolderOverride != null && !new File(sdFolderOverride).exists()) {
          sdFolderOverride = null;
        }
        if (sdFolderOverride == null) {
              Map storagePoints = getStoragePoints();

              for (Iterator it = storagePoints.entrySet().iterator(); it.hasNext();) {
                  Map.Entry pairs = (Map.Entry) it.next();

                  String path = (String) pairs.getKey();
                  long spaceAvailable = (Long) pairs.getValue();

                  // bytes minimum
                  if (spaceAvailable > 250*1024*1024) {
                      // 250*1024*1024 = 262,144,000 bytes is computed in int, where it fits, then
                      // widened for the comparison; the map's order makes external storage win
                      // over internal.
                      sdFolderOverride = path;

                      // sometimes we need to create an external path
                      File ff = new File(sdFolderOverride);
                      // The chosen key is an app folder that may not exist yet on external
                      // storage.
                      ff.mkdirs();

                      // store this setting for the next time this application is run
                      SharedPreferences preferences = getSharedPreferences("sdfolder", Context.MODE_PRIVATE);
                      // commit writes synchronously, so the choice is stored before the install
                      // starts.
                      preferences.edit().putString("path", path).commit();

                      // If no point qualifies, sdFolderOverride stays null and getSDFolder uses
                      // its default path.
                      break;
                  }
              }
        }

        SUtils.setContext(this);
        Tracking.init();
        // The native methods of this class, including those called just below, work only after
        // this library is loaded.
        System.loadLibrary("despicablemefree");
        Device.nativeInit();
        nativeSetAssetManager(getAssets());
		SUtils.nativeInit();
        nativeSetContext(this);
        // The library load and native setup above have already run again by the time a second
        // instance closes here.
        if (activeGame != null) {
            // calling two instances of the same activity, so exit
            finish();
            return;
        }
        activeGame = this;
        lowerManufacturer = Build.MANUFACTURER.toLowerCase();
        lowerModel = Build.MODEL.toLowerCase();
        lowerProduct = Build.PRODUCT.toLowerCase();

        // Fullscreen and keep the screen on
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature must come before any content is added, so it precedes
        // addContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        loadingLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.loading, null);
        loadingLayout.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        addContentView(loadingLayout, lParams);
        TextView loadingText = (TextView) findViewById(R.id.loadingText);
        loadingText.setText(getString(R.string.loading_prefix) + " 0%");
        FrameLayout loadingLayer = (FrameLayout) findViewById(R.id.loading_image_layer);
        if (loadingLayer != null) {
           loadingLayer.setVisibility(View.INVISIBLE);
        }
        // initToasts uses activeGame as its context, which is set a few lines above.
        initToasts();
        startInstall();
    }

    /**
     * Only the task-root instance tears down: Exit(true) sends the app home and generates the
     * notifications, then Exit(false) cleans up and kills the process.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isTaskRoot()) {
            Exit(true);
            Exit(false);
        }
    }

    /**
     * Returns true for most keys. Gamepad keys, D-pad keys, Menu and Search are consumed here
     * without any action. Volume and camera return false. Checked case by case, only Back leads to
     * an action. On its first press, it needs nothing loading, the small logo gone and no unpack
     * running. Then a ready splash screen is quit and dismissed; otherwise Back is queued as a
     * KeyDownTask.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode != KeyEvent.KEYCODE_BUTTON_X && keyCode != KeyEvent.KEYCODE_BUTTON_Y && keyCode != KeyEvent.KEYCODE_DPAD_CENTER
                && keyCode != KeyEvent.KEYCODE_BUTTON_L1 && keyCode != KeyEvent.KEYCODE_BUTTON_R1 && keyCode != KeyEvent.KEYCODE_BUTTON_START
                && keyCode != KeyEvent.KEYCODE_BUTTON_SELECT && keyCode != KeyEvent.KEYCODE_DPAD_UP && keyCode != KeyEvent.KEYCODE_DPAD_DOWN
                && keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT && keyCode != KeyEvent.KEYCODE_MENU
                && keyCode != KeyEvent.KEYCODE_SEARCH) {
            if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_CAMERA) {
                if (keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_BACK || nativeIsInLoadingState() != 1) {
                    if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_SEARCH) {
                        event.startTracking();
                    }
                    if ((keyCode != KeyEvent.KEYCODE_BACK || !smallLogoShown) && (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK)
                            && event.getRepeatCount() == 0 && !unpackRunning) {
                        if (splashScreen != null && SplashScreen.active && SplashScreen.ready) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                try {
                                    nativeSplashScreenFunc("quitWS");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                splashScreen.dismissSplash();
                            }
                            return handled;
                        }
                        lastKeyCode = keyCode;
                        // The key code reaches the GL thread through lastKeyCode, written just
                        // before.
                        GameGLSurfaceView.staticQueueEvent(new KeyDownTask(this));
                    }
                }
            } else {
                handled = false;
            }
        }
        return handled;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Gamepad keys, D-pad keys and Search are consumed silently; volume and camera return false.
     * Menu or Back during unpacking shows the wait toast for the current language. Otherwise, Back
     * after a failed unzip finishes the activity. With the GL view present, Back closes the game
     * natively while the small logo shows, and shows the wait toast while native is loading. Every
     * other key is queued as a KeyUpTask.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode != KeyEvent.KEYCODE_BUTTON_X && keyCode != KeyEvent.KEYCODE_BUTTON_Y && keyCode != KeyEvent.KEYCODE_DPAD_CENTER
                && keyCode != KeyEvent.KEYCODE_BUTTON_L1 && keyCode != KeyEvent.KEYCODE_BUTTON_R1 && keyCode != KeyEvent.KEYCODE_BUTTON_START
                && keyCode != KeyEvent.KEYCODE_BUTTON_SELECT && keyCode != KeyEvent.KEYCODE_DPAD_UP && keyCode != KeyEvent.KEYCODE_DPAD_DOWN
                && keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT && keyCode != KeyEvent.KEYCODE_SEARCH) {
            if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_CAMERA) {
                if (keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_BACK || !unpackRunning) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && unzipFailed) {
                        finish();
                    } else if (glSurfaceView != null) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && smallLogoShown) {
                            nativeclosegame();
                        } else if (keyCode == KeyEvent.KEYCODE_BACK && nativeIsInLoadingState() == 1) {
                            mToasts[nativegetLanguage()].show();
                        } else {
                            lastKeyCode = keyCode;
                            GameGLSurfaceView.staticQueueEvent(new KeyUpTask(this));
                        }
                    }
                } else {
                    mToasts[nativegetLanguage()].show();
                }
            } else {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * Forwards only once activeGame exists; setIntent is not called, so getIntent() keeps
     * returning the launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (activeGame != null) {
            SimplifiedAndroidUtils.onNewIntent(intent);
        }
    }

    /**
     * Waits up to 51 one-millisecond sleeps for the renderer to report rendering, then up to 201
     * for it to report paused, so onPause cannot block for long on a stalled renderer. It then
     * records the native interrupt state and pauses the GL view and sensors.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobileAgent.onPause(this);
        LowProfileListener.unRegisterListener(activeGame);
        if (glSurfaceView != null) {
            // wait a little for the renderer
            int waited = 0;
            while (!GameRenderer.isRendering) {
                try {
                    Thread.sleep(1L);
                    if (++waited > 50) {
                        break;
                    }
                } catch (Exception e) {
                }
            }
            waited = 0;
            while (!GameRenderer.renderPaused) {
                try {
                    Thread.sleep(1L);
                    if (++waited > 200) {
                        break;
                    }
                } catch (Exception e) {
                }
            }
            if (isInteruptByNVSOrRateGame() == 1) {
                interruptByNVSOrRateGame = true;
            } else {
                interruptByNVSOrRateGame = false;
            }
            glSurfaceView.onPause();
            if (sensorManager != null) {
                GameSensorMgr.onPause();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * After a failed unzip with no unpack running, it resets progress to 0% and starts the install
     * again. Otherwise, once the GL view exists, it restores immersive mode, resumes the surface
     * and sensors, and creates the connectivity and Wi-Fi managers if needed. It also sends
     * tracking and tells native whether music is playing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobileAgent.onResume(this);
        if (!unpackRunning && unzipFailed) {
            // retry the installation
            unzipFailed = false;
            // The progress bar and label belong to the loading layout from onCreate.
            installProgress = 0;
            ((ProgressBar) findViewById(R.id.loading_progress)).setProgress(0);
            ((TextView) findViewById(R.id.loadingText)).setText(getString(R.string.loading_prefix) + " 0%");
            startInstall();
        } else if (glSurfaceView != null) {
            LowProfileListener.makeActivityImmersive(activeGame);
            LowProfileListener.registerListener(activeGame);
            glSurfaceView.onResume();
            glSurfaceView.requestFocus();
            if (sensorManager == null) {
                sensorManager = new GameSensorMgr();
            }
            sensorManager.resume();
            if (connectivityManager == null) {
                connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            if (wifiManager == null) {
                wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            }
            Tracking.setFlag(17);
            Tracking.onLaunchGame(2);
            System.gc();
            try {
                // Sends 1 when a music stream is active and 0 otherwise; a failure is only logged.
                nativeResumeGameSound(((AudioManager) activeGame.getSystemService(Context.AUDIO_SERVICE)).isMusicActive() ? 1 : 0);
            } catch (Exception e) {
                Log.e("sound", "crashed by audio");
            }
        }
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    /**
     * DataSharing is set up once per process, guarded by a static flag. It is given SUtils'
     * context from onCreate when it has none of its own.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!dataSharingInitDone) {
            if (DataSharing.getContext() == null) {
                DataSharing.init(SUtils.getContext());
            }
            DataSharing.doNativeInit();
            dataSharingInitDone = true;
        }
    }

    /**
     * Marks the stop for onWindowFocusChanged, pauses sensors and drops wifiManager, which
     * onResume fetches again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        wasStopped = true;
        if (sensorManager != null) {
            sensorManager.pause();
        }
        wifiManager = null;
    }

    /**
     * Every focus gain replays a volume-down to LowProfileListener. After a stop, the first
     * refocus only raises focusCount from 0 to 1; each refocus after a later stop calls
     * nativeSetGameFocusAfterInt.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            LowProfileListener.onKeyDown(this, KeyEvent.KEYCODE_VOLUME_DOWN);
        }
        if (hasFocus && wasStopped) {
            wasStopped = false;
            if (activeGame != null) {
                // the first regained focus is skipped
                if (focusCount == 0) {
                    focusCount++;
                } else {
                    try {
                        nativeSetGameFocusAfterInt();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Does nothing until initGame has created the handler; the static fields are overwritten on
     * every call.
     */
    public static void triggerAlert(String title, String message, String posText, String negText) {
        if ((activeGame == null) || (alertHandler == null)) {
            return;
        }

        Game.alertTitle = title;
        Game.alertMessage = message;
        Game.alertNegativeText = negText;
        Game.alertPositiveText = posText;

        // Get rid of the | character if it exists as a parameter
        if (Game.alertMessage != null) {
            Game.alertMessage = Game.alertMessage.replace("|", "");
        }
        if (Game.alertPositiveText != null) {
            Game.alertPositiveText = posText.replace("|", "");
        }
        if (Game.alertNegativeText != null) {
            Game.alertNegativeText = negText.replace("|", "");
        }

        // The message carries only the what code, so the texts travel in the static fields; a
        // second call before this message is handled replaces them.
        alertHandler.sendMessage(alertHandler.obtainMessage(ALERT_MESSAGE_WHAT));
    }

  /**
     * 本地化欢迎界面版本号
     */
    private static int welcomeScreenIndex = 0;
    /**
     * Static init-once flags for onStart and initGame; being static, they outlive an activity
     * instance within the same process.
     */
    private static boolean dataSharingInitDone = false;
    private static boolean deviceInitDone = false;
    private static boolean sUtilsInitDone = false;

    public static int commandCounter = 0;
    public static boolean welcomeScreenStarted = false;

    /**
     * Set only by checkOrientation and never reset in this class.
     */
    public static boolean isLandscape = false;

}
