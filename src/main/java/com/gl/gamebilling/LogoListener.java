/*
 * A single callback, fired once the logo display has finished.
 */
package com.gl.gamebilling;

/**
 * Logo显示完成回调
 */
public interface LogoListener {

    void onComplete();
}
