/*
 * Checks the billing splash activity. Launching it must show the library logo, and the activity
 * must finish by itself no sooner than two seconds after launch, within a ten-second wait.
 */
package com.solsatra.android.ANMP.GloftDMCN.iab;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gl.mul.billing.MulBilling;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void splashShowsTheBillingLogoAndEndsAfterItsDelay() throws Exception {
        Field shown = MulBilling.class.getDeclaredField("logoShown"); // other tests may have shown it
        shown.setAccessible(true);
        // With the static flag reset to false, the assertion below can only pass if this activity
        // showed the logo itself.
        shown.setBoolean(null, false);
        long start = System.currentTimeMillis();
        BaseActivity splash = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The logo was shown once, so the library shows it no more.
        assertFalse(MulBilling.showLogo(splash, null));
        while (!splash.isFinishing() && System.currentTimeMillis() - start < 10000) {
            Thread.sleep(20);
        }
        assertTrue(splash.isFinishing());
        // The lower bound proves the activity waits out its delay instead of finishing at once.
        assertTrue(System.currentTimeMillis() - start >= 2000);
    }
}
