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

@RunWith(RobolectricTestRunner.class)
public class RedeemCodeTest {

    RedeemCode open(Game game) {
        Game.ShowInputdialog();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(RedeemCode.class.getName(), started.getComponent().getClassName());
        assertEquals(1, Game.IsActive());
        return Robolectric.buildActivity(RedeemCode.class, started).setup().get();
    }

    @Test
    public void redeemScreenHandsOnCodesAndCloses() {
        Game game = Robolectric.buildActivity(Game.class).get();
        Game.activeGame = game;
        RedeemCode screen = open(game);
        List<String> sent = new ArrayList<>();
        RedeemCode.IntRedeem(sent::add);
        ViewGroup root = (ViewGroup) ((EditText) screen.findViewById(R.id.txt_input)).getParent();
        root.getChildAt(1).performClick();
        ((EditText) root.getChildAt(0)).setText("CODE42");
        root.getChildAt(1).performClick();
        assertEquals(List.of("CODE42"), sent);
        assertEquals("", ((EditText) root.getChildAt(0)).getText().toString());
        root.getChildAt(2).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(0, Game.IsActive());

        screen = open(game);
        Game.CloseInputDialog();
        assertTrue(screen.isFinishing());
        assertEquals(0, Game.IsActive());
    }
}
