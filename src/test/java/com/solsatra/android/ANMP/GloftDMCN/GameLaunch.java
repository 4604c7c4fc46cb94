/*
 * Starts Game under Robolectric as a launcher tap would, and waits until the install settles.
 * create clears Game's statics, gives the files dir 1 GB of free space and builds the activity
 * from a launcher intent. start then runs the lifecycle through setup, which begins the install on
 * a first run. After that, awaitInstall pumps the main looper until the unpack has failed or the
 * game is built. GameTest starts the game the same way, and run prints the result.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The game's start under Robolectric (see README): starts Game as the launcher does, lets the
 * install finish and prints what the screen then shows. Tests start the game through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLaunch {

    /** Builds Game from the launcher intent on a device with 1 GB free in the app's files dir. */
    static ActivityController<Game> create() throws Exception {
        // Game keeps its state in static fields, which outlive any one activity, so each start
        // clears them; otherwise a test would inherit the install flags and views of an earlier
        // one.
        Game.activeGame = null;
        Game.glSurfaceView = null;
        Game.initDone = false;
        Game.installing = false;
        Game.unzipFailed = false;
        Game.installProgress = 0;
        Game.smallLogoShown = true;
        GameGLSurfaceView.isPaused = false;
        GameGLSurfaceView.hasFocus = false;
        // These three fields are cleared through reflection rather than by assignment, so no
        // system service fetched for an earlier activity is reused.
        for (String name : new String[]{"connectivityManager", "wifiManager", "sensorManager"}) {
            Field field = Game.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // 262144 blocks at the shadow's 4 KB block size make 1 GB total, free and available;
        // GameTest reads this back as 1048576 KB.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 262144, 262144, 262144);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), Game.class);
        return Robolectric.buildActivity(Game.class, launcher);
    }

    /** Runs the UI thread until the unpack has failed or the game is built. */
    static void awaitInstall(Game game) throws InterruptedException {
        // At most 300 rounds of 50 ms, about 15 s. The loop goes on while an unpack runs or while
        // neither unzipFailed nor initDone is set, so it also covers the time before the unpack
        // begins.
        for (int i = 0; i < 300 && (game.unpackRunning || !Game.unzipFailed && !Game.initDone); i++) {
            Thread.sleep(50);
            // Idling runs the work the install posts to the main looper, such as progress updates
            // and showing the GL view.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static Game start() throws Exception {
        Game game = create().setup().get();
        awaitInstall(game);
        return game;
    }

    @Test
    public void run() throws Exception {
        Game game = start();
        File flag = new File(Game.getSDFolder(), "installationdone");
        System.out.println("data folder: " + Game.getSDFolder());
        System.out.println("install flag: " + (flag.exists() ? new String(Files.readAllBytes(flag.toPath()), "UTF-8") : "(none)"));
        System.out.println("loading text: " + ((TextView) Game.loadingLayout.findViewById(R.id.loadingText)).getText());
        System.out.println("views:");
        print(game.getWindow().getDecorView(), "  ");
    }

    /**
     * Prints the tree depth first, adding two spaces per level and marking views that are not
     * shown.
     */
    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName() + (view.isShown() ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
