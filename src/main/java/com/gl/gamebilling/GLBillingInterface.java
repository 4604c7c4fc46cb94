/*
 * Base of each billing method: subclasses implement pay and may override initialize and
 * setLogoCallback. The static hooks bind at compile time, so calls made through an instance reach
 * these bodies, not a subclass's.
 */
package com.gl.gamebilling;

import android.app.Activity;

/**
 * 计费接口
 * <p>
 * 每种计费方式都有一个计费类，这些计费类的基类就是本类.
 */
public abstract class GLBillingInterface {

    public static String getData() {
        return "";
    }

    public static void putData() {
    }

    public static void showMoreGame() {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void exitGame(ExitListener exitListener) {
        if (exitListener != null) {
            exitListener.onExit();
        }
    }

    public void initialize(Activity atvt) {
        // SUBCLASS SPECIFIED
    }

    public abstract void pay(Activity atvt, String itemCode,
                        PayListener listener);

    public void setLogoCallback(LogoListener callback) {
        // SUBCLASS SPECIFIED
    }
}
