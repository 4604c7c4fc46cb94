/*
 * Holds fixed settings for the payment layer as private constants and exposes each one through a
 * static getter. Several settings are stored as text and converted on every call, so a mistyped
 * value fails in different ways: a boolean reads as false, while the splash count throws.
 * initPushAgent is the only method with a side effect. It registers the push agent and tags it
 * with the configured pay channel.
 */
package com.ixbevan.pay.app;

import android.app.Activity;

import com.ixbevan.push.APushAgent;

public class IXAppConfigs {
	/**
	 * Parsed by isGameLandscape, which yields true only for the text "true" in any letter case.
	 */
	private static final String IS_GAME_LANDSCAPE = "false";
	private static final boolean IXBEVAN_IS_CHANNEL_SPLASH_FIRST = false;
	private static final String IX_PAY_CHANNEL = "d2uc";
	private static final String IX_GAME_LAUNCHER_ACTIVITY_NAME = "com.solsatra.android.ANMP.GloftDMCN.Game";
	private static final String D2UC_GAMEID = "YOUR_GAME_ID"; 
	/**
	 * IXPayDispatcher.getPayChannel and initPushAgent both return or use this same value.
	 */
	public static String getIxbevanPayChannel() {
		return IX_PAY_CHANNEL;
	}
	public static String getGameId() {
		return D2UC_GAMEID;
	}

	public static String getIxbevanGameLauncherActivityName() {
		return IX_GAME_LAUNCHER_ACTIVITY_NAME;
	}

	public static boolean getIxbevanIsChannelSplashFirst() {
		return IXBEVAN_IS_CHANNEL_SPLASH_FIRST;
	}
	public static boolean isGameLandscape() {
		return Boolean.parseBoolean(IS_GAME_LANDSCAPE);
	}
	
	private static final String IX_CHANNEL_SDK_VER = "2.0.6_4.9.5.4";
	public static String getIxbevanChannelSdkVersion() {
		return IX_CHANNEL_SDK_VER;
	}
	/**
	 * Stored as text and parsed on each call, so the current value "1" yields the int 1.
	 */
	private static final String IXBEVAN_SPLASH_COUNT = "1";
	private static final int IXBEVAN_CHANNEL_SPLASH_BGCOLOR = 0;
	public static int getIxbevanSplashCount() {
		// Integer.parseInt throws NumberFormatException if IXBEVAN_SPLASH_COUNT is not plain integer
		// text.
		return Integer.parseInt(IXBEVAN_SPLASH_COUNT);
	}
	public static int getIxbevanChannelSplashBGColor() {
		return IXBEVAN_CHANNEL_SPLASH_BGCOLOR;
	}
	
	/**
	 * The push agent is tagged with the same value getIxbevanPayChannel returns, so changing
	 * IX_PAY_CHANNEL affects both.
	 */
	public static void initPushAgent(Activity activity) {
		APushAgent.init(activity);
		APushAgent.setPayChann(activity, getIxbevanPayChannel());
	}
    /**
     * Each switch is text read through Boolean.parseBoolean, so only "true" in any letter case
     * turns a feature on. Any other value, including a misspelling, turns it off without an error.
     */
    private static final String UC_IS_UNICOM_ENABLED = "false";
    private static final String USE_UNICOM_PAY_DIRECTLY = "false";
    private static final String UC_IS_CMGB_ENABLED = "true";
    private static final String USE_CMGB_PAY_DIRECTLY = "false";
	private static final String UC_IS_CM_ENABLED = "false";
	private static final String UC_IS_EGAME_ENABLED = "true";
	private static final String USE_EGAME_PAY_DIRECTLY = "false";
    private static final String USE_UC_LOGIN = "false";
    
	public static boolean isUnicomEnabled() {
		return Boolean.parseBoolean(UC_IS_UNICOM_ENABLED);
	}
	public static boolean useUnicomDirectly() {
		return Boolean.parseBoolean(USE_UNICOM_PAY_DIRECTLY);
	}
	public static boolean isCmgbEnabled() {
		return Boolean.parseBoolean(UC_IS_CMGB_ENABLED);
	}
	public static boolean useCmgbDirectly() {
		return Boolean.parseBoolean(USE_CMGB_PAY_DIRECTLY);
	}
	public static boolean isUCCMEnabled() {
		return Boolean.parseBoolean(UC_IS_CM_ENABLED);
	}
	public static boolean isEgameEnabled() {
		return Boolean.parseBoolean(UC_IS_EGAME_ENABLED);
	}
	public static boolean useEgameDirectly() {
		return Boolean.parseBoolean(USE_EGAME_PAY_DIRECTLY);
	}
	public static boolean useUcLogin() {
		return Boolean.parseBoolean(USE_UC_LOGIN);
	}
	private static final String UC_CM_APP_ID = "YOUR_CM_APP_ID";
    private static final String UC_CM_APP_KEY = "YOUR_CM_APP_KEY";
    public static String getUCCMAppId() {
    	return UC_CM_APP_ID;
    }
    public static String getUCCMAppKey() {
    	return UC_CM_APP_KEY;
    }
    
    
    /**
     * Both values are kept as decimal digit strings and returned unparsed, so callers must convert
     * them to numbers themselves.
     */
    private static final String IXBEVAN_PUBEXP = "65537"; 
    private static final String IXBEVAN_MODULUS = "111180359264418365379696394267643024131655572719292679959523347305680523337381906715076417323757860876586516936559501101567414119020377997694523680139136390449369843034258256641771346060286105535958862451279699846718953172158592017902098050708552185462905135443621687120464134072670446988947442735654897492919"; 
    
    public static String getIxbevanPubexp() {
		return IXBEVAN_PUBEXP;
	}
	public static String getIxbevanModulus() {
		return IXBEVAN_MODULUS;
	}
}
