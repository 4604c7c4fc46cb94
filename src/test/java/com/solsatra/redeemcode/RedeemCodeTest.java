/*
 * Robolectric test of the redeem-code screen, with Game.SendCode shadowed so codes are recorded in
 * a list. open() has Game start the screen and builds it from the intent that was started. The
 * test finds the field, send and close controls by their child position under the field's parent.
 */
package com.solsatra.redeemcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import com.solsatra.android.ANMP.GloftDMCN.Game;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RedeemCodeTest.EngineGame.class)
public class RedeemCodeTest {
    /** The codes the engine received. */
    static final List<String> sent = new ArrayList<>();

    @Implements(Game.class)
    public static class EngineGame extends ShadowActivity {
        @Implementation
        protected static void SendCode(String code) {
            sent.add(code);
        }
    }

    RedeemCode open(Game game) {
        Game.ShowInputdialog();
        // Draining the main looper runs any work that ShowInputdialog posted, before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(RedeemCode.class.getName(), started.getComponent().getClassName());
        assertEquals(1, Game.IsActive());
        return Robolectric.buildActivity(RedeemCode.class, started).setup().get();
    }

    @Test
    public void redeemScreenHandsOnCodesAndCloses() {
        Game game = Robolectric.buildActivity(Game.class).get();
        // ShowInputdialog takes no activity, so open() depends on this static being set first.
        Game.activeGame = game;
        RedeemCode screen = open(game);
        ViewGroup root = (ViewGroup) ((EditText) screen.findViewById(R.id.txt_input)).getParent();
        // This send click comes with the field empty; the later exact check on sent shows that
        // nothing is handed on.
        root.getChildAt(1).performClick();
        ((EditText) root.getChildAt(0)).setText("CODE42");
        root.getChildAt(1).performClick();
        assertEquals(List.of("CODE42"), sent);
        assertEquals("", ((EditText) root.getChildAt(0)).getText().toString());
        root.getChildAt(2).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(0, Game.IsActive());

        // In the second round the screen is closed from the Game side, and it must finish the same
        // way.
        screen = open(game);
        Game.CloseInputDialog();
        assertTrue(screen.isFinishing());
        assertEquals(0, Game.IsActive());
    }
}
