/*
 * Drives Game through its lifecycle under Robolectric and checks install, input, sensors, dialogs,
 * device queries, links and exit. The three shadow classes replace the engine's native methods,
 * and each records a short line in calls. nativeDecodePack hands work straight back to the install
 * callback, optionally marking the unpack as failed. Tests start either fresh through GameLaunch
 * or after a faked earlier install through startInstalled. They then compare calls or screen state
 * with what is expected. tearDown puts back the statics that tests change, since these outlive a
 * test.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.solsatra.android.ANMP.GloftDMCN.GLUtils.Base64Coder;
import com.solsatra.android.ANMP.GloftDMCN.GLUtils.Encrypter;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GameTest.EngineGame.class, GameTest.EngineSensors.class, GameTest.EngineView.class})
public class GameTest {
    /** The engine's calls, in order, from any thread. */
    static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    // Read by the decode shadow; while set, every pack decode marks unzipFailed, yet the callback
    // still runs, so the install goes on to its end.
    static boolean failUnpack = false;

    // Replaces Game's native key and decode methods so no engine library is needed; key codes are
    // recorded exactly as passed.
    @Implements(Game.class)
    public static class EngineGame extends ShadowActivity {
        @Implementation
        protected static void nativeOnKeyDown(int keyCode) {
            calls.add("down " + keyCode);
        }

        @Implementation
        protected static void nativeOnKeyUp(int keyCode) {
            calls.add("up " + keyCode);
        }

        /**
         * No real decoding takes place: the work id goes straight back to the callback, so each
         * pack finishes as soon as it is asked for.
         */
        @Implementation
        protected static void nativeDecodePack(String pack, String path, DecompressInstallCallback callback, int work, String out) {
            if (failUnpack) {
                Game.unzipFailed = true;
            }
            callback.doJob(work);
        }
    }

    // Records the values in Java's float form, so 1f appears as 1.0.
    @Implements(GameSensorMgr.class)
    public static class EngineSensors {
        @Implementation
        protected static void nativeAccelerator(float x, float y, float z) {
            calls.add("accel " + x + " " + y + " " + z);
        }
    }

    @Implements(GameGLSurfaceView.class)
    public static class EngineView extends ShadowGLSurfaceView {
        @Implementation
        protected static void nativeOnTouch(int action, int x, int y, int pointerId) {
            calls.add("touch " + action + " " + x + " " + y + " " + pointerId);
        }
    }

    // Set by startInstalled so tests can move the same activity through pause, stop, restart and
    // resume.
    private ActivityController<Game> controller;

    @After
    public void tearDown() {
        // The failure flag, the recorded calls and the default locale that some tests change would
        // otherwise carry into the next test.
        failUnpack = false;
        calls.clear();
        Locale.setDefault(Locale.US);
    }

    /** A start after an earlier install: the data folder is stored and the flag holds the version. */
    private Game startInstalled() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With this marker, the stored data folder and the version in the flag in place, the start
        // is expected to skip the unpack.
        new File(app.getFilesDir(), "china_market").createNewFile();
        app.getSharedPreferences("sdfolder", 0).edit().putString("path", app.getFilesDir().getPath()).commit();
        Files.write(new File(app.getFilesDir(), "installationdone").toPath(), "3.0.6".getBytes("UTF-8"));
        controller = GameLaunch.create();
        return controller.setup().get();
    }

    private static String loadingText(Game game) {
        return ((TextView) Game.loadingLayout.findViewById(R.id.loadingText)).getText().toString();
    }

    // Engine calls can arrive from another thread, so this polls up to 100 rounds of 20 ms, about
    // 2 s. It returns without failing, so the assertion after it shows what did arrive.
    private static void awaitCalls(int count) throws InterruptedException {
        for (int i = 0; i < 100 && calls.size() < count; i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void firstStartUnpacksTheFourPacksAndShowsTheGlView() throws Exception {
        // No awaitInstall yet, so the checks before it see the install only just begun.
        Game game = GameLaunch.create().setup().get();
        File folder = game.getFilesDir();
        assertEquals(folder.getPath(), game.getSharedPreferences("sdfolder", 0).getString("path", null));
        assertEquals("Loading 0%", loadingText(game));
        // Back during the install is expected to show the first wait toast rather than leave.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(game.getString(R.string.toast_wait_0), ShadowToast.getTextOfLatestToast());
        GameLaunch.awaitInstall(game);
        // After a full install, none of the four per-pack done markers is expected to remain.
        for (int i = 1; i <= 4; i++) {
            assertFalse(new File(folder, "installationdone_data_pack" + i + ".7z").exists());
        }
        assertEquals("3.0.6", new String(Files.readAllBytes(new File(folder, "installationdone").toPath()), "UTF-8"));
        assertEquals(100, ((ProgressBar) Game.loadingLayout.findViewById(2131230744)).getProgress());
        assertEquals("Loading 100%", loadingText(game));
        // Once the install ends, the GL view is expected to hang under the root layout and be
        // visible.
        assertSame(Game.rootLayout, Game.glSurfaceView.getParent());
        assertTrue(Game.glSurfaceView.isShown());
        assertFalse(Game.installing);
    }

    @Test
    public void secondStartGoesStraightToTheGlView() throws Exception {
        Game game = startInstalled();
        // A start after an earlier install is expected to run no unpack at all.
        assertFalse(game.unpackRunning);
        assertTrue(Game.glSurfaceView.isShown());
        assertSame(Game.rootLayout, SplashScreen.container);
    }

    @Test
    public void failedUnpackRetriesOnResumeFromZeroAndBackFinishes() throws Exception {
        failUnpack = true;
        // A pack finished by an earlier try, after the first start's cleanup (china_market).
        File folder = RuntimeEnvironment.getApplication().getFilesDir();
        new File(folder, "china_market").createNewFile();
        // A done marker for pack1 makes this try skip that pack.
        File mark = new File(folder, "installationdone_data_pack1.7z");
        mark.createNewFile();
        ActivityController<Game> failing = GameLaunch.create();
        Game game = failing.setup().get();
        GameLaunch.awaitInstall(game);
        assertTrue(Game.unzipFailed);
        // After the failure the marker stays and no version flag is written.
        assertTrue(mark.exists());
        assertFalse(new File(game.getFilesDir(), "installationdone").exists());
        // Idles so the last posted progress update is shown: three of the four packs decode, 3 ×
        // 25% = 75%.
        shadowOf(Looper.getMainLooper()).idle();
        // The skipped pack adds no progress.
        assertEquals("Loading 75%", loadingText(game));
        // Resuming after a failed unpack is expected to start it over, with the text back at 0%.
        failing.pause().resume();
        assertEquals("Loading 0%", loadingText(game));
        assertTrue(game.unpackRunning);
        GameLaunch.awaitInstall(game);
        // failUnpack is still set, so the retry fails too; back is then expected to finish the
        // activity rather than show a wait toast.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(game.isFinishing());
    }

    @Test
    public void backAndMenuReachTheGlThreadAndVolumeKeysPassToTheSystem() throws Exception {
        Game game = startInstalled();
        Game.hideSmallSolsatraLogo();
        // The image is detached through the main looper, so the loop idles it for up to 100 rounds
        // of 20 ms; the key checks start only once the image is gone.
        for (int i = 0; i < 100 && Game.splashImage.getParent() != null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(Game.splashImage.getParent());
        // Back is key code 4 and menu 82 in Android. Only menu's up is sent, so no "down 82" is
        // expected.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        awaitCalls(2);
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        awaitCalls(3);
        assertEquals(Arrays.asList("down 4", "up 4", "up 82"), calls);
        // Volume keys are expected to stay unhandled, returning false so they pass on to the
        // system.
        assertFalse(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void pauseAndResumePauseAndResumeTheSurfaceAndSensors() throws Exception {
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // The accelerometer must exist before the start, or Game would have nothing to register a
        // listener for.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        startInstalled();
        assertFalse(shadowOf(sensors).getListeners().isEmpty());
        // pause followed by stop is expected to pause the surface and drop every sensor listener.
        controller.pause().stop();
        assertTrue(GameGLSurfaceView.isPaused);
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        // hasFocus is set by hand before the restart; with it set, resume is expected to unpause
        // the surface and listen again.
        GameGLSurfaceView.hasFocus = true;
        controller.restart().resume();
        assertFalse(GameGLSurfaceView.isPaused);
        assertFalse(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void enabledMotionHandsAccelerometerValuesToTheEngine() throws Exception {
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        startInstalled();
        // Turning motion off is expected to remove the listener, and turning it on again to
        // register one that receives the event below.
        Game.EnableMotion(false);
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        Game.EnableMotion(true);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{1f, 2f, 3f}).build());
        awaitCalls(1);
        assertEquals(Arrays.asList("accel 1.0 2.0 3.0"), calls);
    }

    @Test
    public void touchReachesTheEngine() throws Exception {
        startInstalled();
        // No wait follows the touch, so it is expected to reach the engine on the calling thread.
        Game.startWelcomeScreen(0);
        // ACTION_DOWN is 0 in MotionEvent, yet the engine is expected to get action 1; 10f and 20f
        // arrive as the ints 10 and 20, with pointer id 0.
        Game.glSurfaceView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f, 0));
        assertEquals(Arrays.asList("touch 1 10 20 0"), calls);
    }

    @Test
    public void triggerAlertShowsTheDialogAndItsPositiveButtonFinishesWhenTitled() throws Exception {
        Game game = startInstalled();
        // The "|" in the message is expected to be dropped, turning "No|network" into "Nonetwork".
        // The dialog is posted, hence the idle.
        Game.triggerAlert("", "No|network", "OK", null);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog untitled = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Nonetwork", shadowOf(untitled).getMessage().toString());
        // With an empty title, the positive button only closes the dialog and the activity keeps
        // running.
        untitled.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(untitled.isShowing());
        assertFalse(game.isFinishing());
        // With a title, the positive button, whose label "Quit|" shows as "Quit", is expected to
        // finish the activity.
        Game.triggerAlert("Error", "Data damaged", "Quit|", "Back");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog titled = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Quit", titled.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        titled.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void showToastMessageShowsTheToastOfItsId() throws Exception {
        Game game = startInstalled();
        Game.ShowToastMessage(3);
        assertEquals(game.getString(R.string.toast_wait_3), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceCallsAnswerForTheDevice() throws Exception {
        // The Build values are set before the start, so every device call below sees them.
        ShadowBuild.setManufacturer("Motorola");
        ShadowBuild.setModel("MB525");
        ShadowBuild.setTags("test-keys");
        Game game = startInstalled();
        assertEquals(8, Game.getManufacture());
        // Tags are read on each call: test-keys are expected to count as rooted (1) and
        // release-keys as not (0).
        assertEquals(1, Game.isDeviceRooted());
        ShadowBuild.setTags("release-keys");
        assertEquals(0, Game.isDeviceRooted());
        float[] ram = Game.GetRamInfo();
        // The first RAM value is expected to be positive and no smaller than the second.
        assertTrue(ram[0] > 0 && ram[0] >= ram[1]);
        // China yields zh and CN, while a French locale is expected to fall back to en.
        Locale.setDefault(Locale.CHINA);
        assertEquals("zh", Game.GetPhoneLanguage());
        assertEquals("CN", Game.GetPhoneCountry());
        Locale.setDefault(Locale.FRANCE);
        assertEquals("en", Game.GetPhoneLanguage());
        assertEquals(game.getFilesDir().getPath(), Game.getSDFolder());
        // The 262144 free blocks registered by GameLaunch × 4 KB = 1048576 KB.
        assertEquals(1048576, Game.getFreeSpaceInKBytes());
        WifiManager wifi = (WifiManager) game.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress("12:34:56:78:9a:bc");
        shadowOf(wifi).setConnectionInfo(info);
        assertEquals("12:34:56:78:9a:bc", Game.getMac());
        // 0 turns Wi-Fi off and 1 turns it on.
        Game.enableWifi(0);
        assertFalse(wifi.isWifiEnabled());
        Game.enableWifi(1);
        assertTrue(wifi.isWifiEnabled());
        assertEquals(1, Game.HasConnectivity());
        // With no active network, the answer is expected to be 0.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(0, Game.HasConnectivity());
        // 1 lets the user rotate freely, while 0 fixes portrait.
        Game.enableOrientation(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, game.getRequestedOrientation());
        Game.enableOrientation(0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.getRequestedOrientation());
        // The clock starts on the epoch's day, the stored default.
        assertTrue(Game.onTheSameDay());
        // A day later the first call sees a new day and answers false. It is expected to store
        // that day, so the next call answers true.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        assertFalse(Game.onTheSameDay());
        assertTrue(Game.onTheSameDay());
        // The answer is 1 while no launcher activity of the listed package resolves, and 0 once
        // one does.
        assertEquals(1, Game.CheckLimitTools());
        ResolveInfo tool = new ResolveInfo();
        tool.activityInfo = new ActivityInfo();
        tool.activityInfo.packageName = "com.lbe.security";
        tool.activityInfo.name = "Main";
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.lbe.security"), tool);
        assertEquals(0, Game.CheckLimitTools());
    }

    @Test
    public void rateAndCustomerCareLinksOpenEncoded() throws Exception {
        // The French default makes both LANGCODE and COUNTRY_DETECTED become FR.
        Locale.setDefault(Locale.FRANCE);
        Game game = startInstalled();
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        ComponentName browser = new ComponentName("com.example.browser", "Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        // A handler for http views is registered so the started intent resolves.
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(browser, filter);
        // Expected filling: FROMGAME with HA69, LANGCODE and COUNTRY_DETECTED with FR, and
        // DEVICE_ANDROID with manufacturer and model joined by "_" and without spaces. With 1
        // passed, the filled query is then expected to be encrypted into data=...&enc=1.
        Game.OpenLinkRateGame("http://rate.example/r?from=FROMGAME&lg=LANGCODE&c=COUNTRY_DETECTED&d=DEVICE_ANDROID", 1);
        String device = (Build.MANUFACTURER + "_" + Build.MODEL).replace(" ", "");
        assertEquals("http://rate.example/r?data=" + Encrypter.crypt("from=HA69&lg=FR&c=FR&d=" + device) + "&enc=1",
                shadowOf(game).getNextStartedActivity().getDataString());
        Game.openCustomerCare();
        // opref carries the Android id upper-cased, so a1b2c3d4 becomes A1B2C3D4, and then Base64
        // encoded.
        assertEquals("http://ads.publisher.example/redir/?from=HA69&op=ANMP&ctg=SUPPORT&opref=" + Base64Coder.encodeString("A1B2C3D4"),
                shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void exitToBackgroundGoesHomeAndSchedulesTheTwoCustomMessages() throws Exception {
        Game game = startInstalled();
        AlarmManager alarms = game.getSystemService(AlarmManager.class);
        // Leaving for the background is expected to schedule two alarms, go to the home screen and
        // drop the GL view.
        Game.Exit(true);
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
        Game.customPN();
        // Calling customPN again leaves the count at 2, so its alarms replace the earlier ones
        // rather than add to them.
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
        assertTrue(shadowOf(game).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertNull(Game.glSurfaceView);
    }
}
