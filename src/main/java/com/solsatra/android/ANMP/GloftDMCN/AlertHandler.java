/*
 * Bound to the main looper, so alerts requested from other threads are built and shown on the UI
 * thread. The title, message and button texts are read from Game's static fields.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows the engine's alert (Game.triggerAlert) on the UI thread.
 */
final class AlertHandler extends Handler {
    final Game game;

    AlertHandler(Game owner) {
        super(Looper.getMainLooper());
        game = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what are ignored.
        if (msg.what == Game.ALERT_MESSAGE_WHAT) {
            Game.dialog = SimpleAlert.Create(Game.activeGame, Game.activeGame, Game.alertTitle, Game.alertMessage, Game.alertPositiveText, Game.alertNegativeText);
            Game.dialog.show();
        }
    }
}
