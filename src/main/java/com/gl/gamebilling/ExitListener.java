/*
 * Callback for the exit prompt: onExit must be implemented, while onCancel is optional.
 */
package com.gl.gamebilling;

/**
 * 退出游戏回调
 */
public interface ExitListener {

    void onExit();

    /**
     * The player chose to stay in the game; there is nothing to do by default.
     */
    default void onCancel() {
    }
}
