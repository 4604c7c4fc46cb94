/*
 * Robolectric tests of three GLUtils helpers: the output of Encrypter.crypt for a query string,
 * the session flags and launch counter in Tracking, and how LowProfileListener hides the system
 * bars again. Before each test, SUtils is given the application context.
 */
package com.solsatra.android.ANMP.GloftDMCN.GLUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GLUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setContext() {
        SUtils.setContext(context);
    }

    @Test
    public void cryptEncodesTheQueryReversiblyAsOneUrlParameter() {
        // The query holds ?, / and +, so the check covers characters that would need escaping in a
        // URL.
        String query = "from=HA69&lg=FR&d=Maker_Model?x/y+z";
        String data = Encrypter.crypt(query);
        // Only URL-safe Base64 characters may appear, with no padding or line breaks, and URL-safe
        // decoding must give back the exact query.
        assertTrue(data.matches("[A-Za-z0-9_-]+"));
        assertEquals(query, new String(Base64.decode(data, Base64.URL_SAFE), StandardCharsets.UTF_8));
    }

    @Test
    public void trackingKeepsSessionFlagsUntilInitAndCountsLaunches() {
        // Flags last for one session: 17 stays clear until it is set, then 16 and 17 both test
        // true, and a new init clears 17 again.
        Tracking.init();
        Tracking.setFlag(16);
        assertFalse(Tracking.testFlags(17));
        Tracking.setFlag(17);
        assertTrue(Tracking.testFlags(16) && Tracking.testFlags(17));
        Tracking.init();
        assertFalse(Tracking.testFlags(17));
        // Launch counts are stored in the tracking preferences under launch_ plus the argument, so
        // two launches with 2 give launch_2 = 2.
        Tracking.onLaunchGame(2);
        Tracking.onLaunchGame(2);
        assertEquals(2, context.getSharedPreferences("tracking", 0).getInt("launch_2", 0));
    }

    @Test
    public void barsShownAgainAreHiddenAfterTheDelayUntilUnregistered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        // Immersive mode sets the fullscreen flag among others, and this full value is what the
        // listener must restore.
        LowProfileListener.makeActivityImmersive(activity);
        int immersive = decor.getSystemUiVisibility();
        assertTrue((immersive & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        LowProfileListener.registerListener(activity);
        // After the bars are shown again with visibility 0, nothing changes at 1900 ms, and by
        // 2000 ms the immersive flags are back.
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(0, decor.getSystemUiVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(immersive, decor.getSystemUiVisibility());
        // Once the listener is unregistered, a visibility change is left alone even after 3 s.
        LowProfileListener.unRegisterListener(activity);
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, decor.getSystemUiVisibility());
    }
}
