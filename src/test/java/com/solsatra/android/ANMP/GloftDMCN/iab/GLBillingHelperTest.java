/*
 * Tests GLBillingHelper from the game's side. GameLaunch.start must create the helper with the
 * game as its activity, and later calls go on to the billing library. Each test starts the game,
 * registers a pay listener that records outcomes in heard, and shows the progress dialog so its
 * closing can be checked. The billing type must follow the SIM operator and the Config switches. A
 * known item code is billed with its pay code, and an unknown one never reaches the listener.
 */
package com.solsatra.android.ANMP.GloftDMCN.iab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import com.gl.billing.tools.Config;
import com.gl.gamebilling.OrderInfo;
import com.gl.gamebilling.PayListener;
import com.gl.gamebilling.PayResult;
import com.gl.mul.billing.MulBilling;
import com.gl.mul.billing.MulBillingHelper;
import com.solsatra.android.ANMP.GloftDMCN.Game;
import com.solsatra.android.ANMP.GloftDMCN.GameLaunch;
import java.lang.reflect.Field;
import java.util.Properties;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class GLBillingHelperTest {

    /**
     * Collects the listener's outcomes in order; an empty string means no callback ran.
     */
    private final StringBuilder heard = new StringBuilder();

    /** Starts the game, whose start initialises billing, and listens to the carrier's answers. */
    private Game startGame() throws Exception {
        // Cleared so start() builds a fresh helper for this game instead of reusing one bound to
        // another activity.
        GLBillingHelper.instance = null; // other tests may have made one
        Game game = GameLaunch.start();
        assertSame(game, GLBillingHelper.activity);
        MulBillingHelper.addBillingPayListener(new PayListener() {
            public void onSuccess(PayResult result, OrderInfo orderInfo) { heard.append("paid"); }
            public void onFail(PayResult result) { heard.append("unpaid"); }
            public void onCancel() { heard.append("cancel"); }
        });
        // Shown before any billing call so a test can check that the flow dismisses it.
        GLBillingHelper.progressDialog.show();
        return game;
    }

    @Test
    public void gameStartInitialisesBillingWhoseTypeFollowsTheSimAndTheSettings() throws Exception {
        startGame();
        ShadowTelephonyManager tm = shadowOf((TelephonyManager) MulBilling.currentActivity.getSystemService(Context.TELEPHONY_SERVICE));
        // The SIM is ready with operator 46001, read through the billing activity's telephony
        // service.
        tm.setSimState(TelephonyManager.SIM_STATE_READY);
        tm.setSimOperator("46001");
        // A Unicom SIM with only CMCCMM on: the first mode that is on, 12.
        assertEquals(0, Game.getBillingType());
        // Config keeps its switches in a private Properties field, edited by reflection to turn
        // modes on. The finally block turns them off again so other tests see the defaults.
        Field field = Config.class.getDeclaredField("values");
        field.setAccessible(true);
        Properties settings = (Properties) field.get(Config.getInstance());
        try {
            settings.setProperty("bjunicom", "1");
            assertEquals(1, Game.getBillingType());
            // Operator 46003 with the telecom switch on gives type 2.
            tm.setSimOperator("46003");
            settings.setProperty("telecom", "1");
            assertEquals(2, Game.getBillingType());
        } finally {
            settings.setProperty("bjunicom", "0");
            settings.setProperty("telecom", "0");
        }
    }

    @Test
    public void knownItemIsBilledThroughCmibUnpaidAndTheDialogCloses() throws Exception {
        startGame();
        // requestTransaction returns true even for an item that then fails; the outcome only shows
        // after the main looper runs.
        assertTrue(GLBillingHelper.instance.requestTransaction("31542"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("31542", MulBilling.getPayItemInfo().packageName);
        assertEquals("31542", MulBilling.getPayItemInfo().itemCode);
        // Item 31542 is billed under pay code 023. The listener must hear exactly one unpaid
        // outcome, and the progress dialog must be closed.
        assertEquals("023", MulBilling.getPayItemInfo().paycode);
        assertEquals("unpaid", heard.toString());
        assertFalse(GLBillingHelper.progressDialog.isShowing());
    }

    @Test
    public void unknownItemTakesTheFailurePathWithoutBilling() throws Exception {
        startGame();
        assertTrue(GLBillingHelper.instance.requestTransaction("99999"));
        shadowOf(Looper.getMainLooper()).idle();
        // An unknown code fails before billing: the listener gets no call, and no pay item carries
        // that code.
        assertEquals("", heard.toString());
        assertTrue(MulBilling.getPayItemInfo() == null || !"99999".equals(MulBilling.getPayItemInfo().packageName));
    }

    @Test
    public void exitSoundLogoAndMoreGamesReachTheLibrary() throws Exception {
        Game game = startGame();
        // Sound reports as off, returned as 1, in this setup.
        assertEquals(1, GLBillingHelper.isSoundOff());
        Field shown = MulBilling.class.getDeclaredField("logoShown"); // other tests may have shown it
        shown.setAccessible(true);
        shown.setBoolean(null, false);
        GLBillingHelper.showLogo(game);
        // The flag was reset just before, so false here means the helper's showLogo call has
        // already shown the logo.
        assertFalse(MulBilling.showLogo(game, null));
        GLBillingHelper.showMoreGame(game);
        GLBillingHelper.exitGame(game);
        // exitGame must finish the game activity.
        assertTrue(game.isFinishing());
    }
}
