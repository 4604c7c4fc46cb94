/*
 * Static bridge between a native game layer and the IXProxy pay SDK on Android. init stores the
 * Activity that the rest of the class reads, builds two item tables (official and test) from
 * string resources, picks one by the IXBEVAN_APPID meta-data, then hands the asset manager and
 * activity to native code. Channel queries such as getChannelGLID, hasThirdPartyBilling, IsJSMCC
 * and IsSHCUBillingMethod ask IXProxy for the current pay channel on each call and test it against
 * fixed lists or a lazily built map. Pay and exit requests are posted to the UI thread as
 * runnables. IABResultCallBack packs a pending purchase result into a Bundle and passes it to a
 * static method found by reflection. All state is static, so one activity is served at a time.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;

import com.solsatra.android.ANMP.GloftDMCN.iab.InAppBilling;
import com.ixbevan.pay.IXProxy;
import com.ixbevan.pay.pay.IXPayListener;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameChina
{
	/**
	 * Kinds of payment; the paymentMethod field holds one of these values.
	 */
	public enum PaymentMethod
	{
		JSMCC, CMIB, SHCU, JSCT
	}
	
	/**
	 * Set by init. getDir, IsSHCUBillingMethod and HaveDailySale call methods on it directly and
	 * throw NullPointerException while it is null. getNativeLibraryDir catches that exception and
	 * returns null instead.
	 */
	public static Activity activity = null;
	/**
	 * Returned as is by getPayOrderIdCN; it stays empty until some caller assigns it.
	 */
	public static String payOrderId = "";
	/**
	 * roleId and roleName are read by setPlayerExtData each time it runs, so they should be
	 * assigned before destroyIXBEVAN or any other extFunc call that needs them.
	 */
	public static String roleId = "";
	public static String roleName = "";
	/**
	 * When null, IABResultCallBack stores null byte arrays in its place; otherwise its bytes are
	 * taken with the platform default charset.
	 */
	static String extraData = null;

	/**
	 * init resets this to false on every call.
	 */
	public static boolean sdkReady = false;
	/**
	 * 5 * 60 * 1000 = 300000 milliseconds, which is five minutes.
	 */
	public static long timeoutMillis = 5*60*1000;
	/**
	 * Keyed by item code text, such as "31542", and filled by initItemInfo. getItemInfo reads this
	 * table while useOfficialInfo is true.
	 */
	private static Map<String, ItemInfo> officialItemInfos = new HashMap<String, ItemInfo>();
	/**
	 * Has the same keys as the official table. Its entries take code, name and image from test_
	 * resources but share the description, tcl, price and amount resources.
	 */
	private static Map<String, ItemInfo> testItemInfos = new HashMap<String, ItemInfo>();

	
	static List<String> carrierChannels = Arrays.asList("d2dxsw", "dianxin", "dxwy", "liantong", "ltwy", "cmgb", "cmmm", "ydwy", "d2uc", "d2wdj", "d2youku");
	/**
	 * Private list of channel names; each entry starts with "p3".
	 */
	private static List<String> platformChannels = Arrays.asList("p3huawei", "p3tendzyx", "p3tenhwyy", "p3tentmyy", "p3amigoar", "p3sogouyx", "p3sogousr", "p3meizu", "p3lenyx", "p3coolpad", "p3samsung", "p3djoy", "p3tengj", "p3tenllq", "p3tendzyy", "p3tensp", "p3tenyyb", "p3sogouyy", "p3sogouzs", "p3xiaomi", "p34399", "p3lenyy", "p3yyh", "p3mzw", "p3toutiao", "p3tensjjl", "p3tenhwyx", "p3tentmyx", "p3amigoyx", "p3sogoull", "p3sogouss", "p3wdj", "p3letv", "p3anzhi", "p3youku", "p3nubia", "p3gl");
	
	/**
	 * Package-private, so other classes in the package can read it; "cmmm" also appears in
	 * carrierChannels and shcuBillingChannels.
	 */
	static List<String> specialChannels = Arrays.asList("d2meizu", "cmmm", "p3nubia");
	/**
	 * IsSHCUBillingMethod returns false for any channel in this list, whatever the operator code.
	 */
	private static List<String> shcuBillingChannels = Arrays.asList("cmgb", "d2dxsw", "cmmm");
	/**
	 * hasThirdPartyBilling is true only for an exact, case-sensitive match against this list.
	 */
	private static List<String> thirdPartyBillingChannels = Arrays.asList("ixtest",  "d2uc", "d2oppo", "d2vivo", "d2qihoo", "d2huawei", "tencent", "d2ysdkten", "d24399", "d2xiaomi", "d2amigodt", "d2meizu", "d2bdpx91", "d2bdpxzs", "d2bdpxtb", "d2bdpxdk", "d2ysdkgj", "d2ysdkllq", "d2youku", "d2wdj");
	
	/**
	 * Holds numbers of the kind getChannelGLID returns, for example 9999 for "ixtest" and 114 for
	 * "cmmm".
	 */
	private static List<Integer> glidCodes = Arrays.asList(116, 39, 115, 169, 145, 6, 34, 2, 182, 204, 9999, 114, 90, 58, 7, 126);

	/**
	 * Guards IABResultCallBack: a result is delivered only while this is true, and the callback
	 * clears it, so each pending request gets at most one delivery.
	 */
	static boolean callbackPending = false;
	
	/**
	 * init overwrites this default from the IXBEVAN_APPID meta-data.
	 */
	public static boolean useOfficialInfo = true;
	
	static ItemInfo currentItemInfo;
	
	static PaymentMethod paymentMethod;
	
	private static final String cmgbOfflineType = "cmgb_offline";
	
	private static final String carrierPayType = "ixbevan_carrier_pay";
	
	private static final String unicomOfflineType = "unicom_offline";
	
	private static final String egameOfflineType = "egame_offline";
	
	/**
	 * One listener instance is created when the class loads and is shared by every purchase.
	 */
	public static IXPayListener payListener = new PayListener();
	
	/**
	 * Stays null until the first getChannelGLID call fills it; later calls reuse the same map.
	 */
	public static HashMap<String, Integer> channelGLIDs = null;

	/**
	 * Returns at once; ExitGameRunnable runs later on the UI thread of the stored activity.
	 */
	public static void exitGame() {
		activity.runOnUiThread(new ExitGameRunnable());
	}
	
	/**
	 * Posts ExitIXBEVANRunnable in the same way as exitGame, so the work happens after this method
	 * returns.
	 */
	public static void exitIXBEVAN() {
		activity.runOnUiThread(new ExitIXBEVANRunnable());
	}

	// Native functions
	public static native void nativeInit(Activity activity);

	public static native void nativeResume();

	public static native void nativePause();

	/**
	 * init calls this before nativeInit, so the native side gets the asset manager before its own
	 * init runs.
	 */
	public static native void nativeSetAssetManager(AssetManager assetManager);

	public static native void nativeShowExitPopup();

	/**
	 * Sends roleId and roleName under the ixbevan_roleId and ixbevan_roleName keys to
	 * IXProxy.extFunc, with functionId telling it which function to run. Unset names go out as
	 * empty strings, because the fields start as "".
	 */
	public static void setPlayerExtData(int functionId) {
		Bundle data = new Bundle();
		data.putString("ixbevan_roleId", roleId); 
		data.putString("ixbevan_roleName", roleName); 
		IXProxy.getInstance().extFunc(activity, null, functionId, new Intent().putExtras(data));
	}
	
	/**
	 * The purchase does not start here: a PayRunnable carrying the item code and the isSMS flag is
	 * queued on the UI thread, and this method returns before the runnable runs.
	 */
	public static void payIXBEVAN(String iapItemCode, boolean isSMS) {
		activity.runOnUiThread(new PayRunnable(iapItemCode, isSMS));
	}
	
	/**
	 * activity must be assigned first: initItemInfo and every later static call read it, and the
	 * runnables posted by exitGame, exitIXBEVAN and payIXBEVAN throw if it is still null.
	 */
	public static void init(Activity activity) {
		GameChina.activity = activity;
		
		initItemInfo(activity);
		// A repeated init also marks the SDK not ready until other code sets the flag again.
		sdkReady = false;
		
		// getMetaData returns an empty string, never null, when the key is missing or lookup
		// fails, so the null check below is only a guard.
		String appID = getMetaData(activity, "IXBEVAN_APPID");
		if (appID == null) {
			appID = "";
		}
		Log.d("GameChina", "GameChina.jpp: 130 : AAAAA AppID = " + appID);
		// An appID equal to "YOUR_IXBEVAN_APPID" selects the official item table. Any other value,
		// including an empty one, selects the test table through getItemInfo.
		if (appID.equals("YOUR_IXBEVAN_APPID")) {
			useOfficialInfo = true;
		} else {
			useOfficialInfo = false;
		}
		nativeSetAssetManager(activity.getAssets());
		nativeInit(activity);
	}
	
	/**
	 * Reads a manifest meta-data entry as text. Because the value is appended to "" with toString,
	 * a numeric entry such as the integer 123 comes back as "123". Any exception, such as an
	 * unknown package name, is swallowed and the result is "".
	 */
	public static String getMetaData(Context context, String key) {
		String value = "";
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo != null && appInfo.metaData != null && appInfo.metaData.get(key) != null) {
				value += appInfo.metaData.get(key).toString();
			}
		} catch (Exception e) {
		}
		return value;
	}
	
	/**
	 * The role data goes out with function id 1004 before destroy is called on the proxy, in that
	 * order.
	 */
	public static void destroyIXBEVAN() {
		setPlayerExtData(1004);
		IXProxy.getInstance().destroy(activity);
	}

	/**
	 * Cases: GLID 114 ("cmmm") gives false. GLID 182 ("p3meizu", "d2meizu") or 204 ("p3nubia")
	 * gives true only when the operator code is 1 or 2. Any other id, including 0 for an unknown
	 * channel, gives true.
	 */
	public static boolean HaveDailySale() {
		IXProxy ixProxy = 	IXProxy.getInstance();
		ixProxy.getPayChannel(activity);
		boolean haveDailySale = true;
		// getChannelGLID is called up to three times here, and each call asks IXProxy for the
		// channel again.
		if (getChannelGLID() == 114) {
			haveDailySale = false;
		}
		else if (getChannelGLID() == 182 || getChannelGLID() == 204) {
			int operator = ixProxy.getOperatorCode(activity.getApplication());
			if (operator == 1 || operator == 2)
				haveDailySale = true;
			else
				haveDailySale = false;
		}
		return haveDailySale;
	}
	
	/**
	 * Builds a Bundle whose keys come from InAppBilling.getString. It holds the fixed ints 2 and
	 * 1, resultCode, extraData under two keys, and InAppBilling.resultData and resultExtra.
	 * Nothing happens unless callbackPending is set.
	 */
	public static void IABResultCallBack(int resultCode) {
		if (callbackPending) {
			Bundle bundle = new Bundle();
			bundle.putInt(InAppBilling.getString(0, 30), 2);
			// Each string field that is null goes in as a null byte array rather than throwing.
			bundle.putByteArray(InAppBilling.getString(0, 35), extraData != null ? extraData.getBytes() : null);
			bundle.putByteArray(InAppBilling.getString(0, 38), extraData != null ? extraData.getBytes() : null);
			bundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.resultData != null ? InAppBilling.resultData.getBytes() : null);
			bundle.putByteArray(InAppBilling.getString(0, 39), InAppBilling.resultExtra != null ? InAppBilling.resultExtra.getBytes() : null);
			bundle.putInt(InAppBilling.getString(0, 32), 1);
			bundle.putInt(InAppBilling.getString(0, 31), resultCode);
			try {
				// Deliver the result bundle through a static method resolved by reflection
				Class.forName(InAppBilling.getString(5, 193)).getMethod(InAppBilling.getString(0, 204), Bundle.class).invoke(null, bundle);
			} catch (Exception e) {
				// A failed reflective call is only logged; the result is not retried.
				Log.e("GameChina", "GameChina.jpp: 651 : Error invoking reflex method " + e.getMessage());
			}
			// This runs after the try/catch, so a failed delivery still clears the flag and the
			// result is dropped.
			callbackPending = false;
		}
	}
	
	/**
	 * Asks IXProxy for the channel on each call and looks it up in the map. Examples: "d2meizu"
	 * and "p3meizu" both give 182, "tencent" and "d2ysdkten" both give 132, and a channel not in
	 * the map gives 0.
	 */
	public static int getChannelGLID() {
		String channel = IXProxy.getInstance().getPayChannel(activity);
		// Maps each pay channel to its numeric channel id
		if (channelGLIDs == null) {
			channelGLIDs = new HashMap<String, Integer>();
			channelGLIDs.put("ixtest", 9999);
			channelGLIDs.put("d2uc", 1);
			channelGLIDs.put("p3djoy", 2);
			channelGLIDs.put("d2bdpxzs", 6);
			channelGLIDs.put("d2qihoo", 7);
			channelGLIDs.put("p3lenyy", 18);
			channelGLIDs.put("p3xiaomi", 28);
			channelGLIDs.put("d2xiaomi", 28);
			channelGLIDs.put("d2huawei", 34);
			channelGLIDs.put("d2bdpx91", 39);
			channelGLIDs.put("d2wdj", 50);
			channelGLIDs.put("liantong", 58);
			channelGLIDs.put("cmgb", 59);
			channelGLIDs.put("d2oppo", 88);
			channelGLIDs.put("p3samsung", 89);
			channelGLIDs.put("d2dxsw", 90);
			channelGLIDs.put("p3anzhi", 98);
			channelGLIDs.put("p3yyh", 113);
			channelGLIDs.put("cmmm", 114);
			channelGLIDs.put("d2bdpxdk", 115);
			channelGLIDs.put("d2amigodt", 116);
			channelGLIDs.put("d2youku", 126);
			channelGLIDs.put("p3mzw", 127);
			channelGLIDs.put("p34399", 129);
			channelGLIDs.put("d24399", 129);
			channelGLIDs.put("tencent", 132);
			channelGLIDs.put("d2ysdkten", 132);
			channelGLIDs.put("p3sogouzs", 134);
			channelGLIDs.put("p3coolpad", 136);
			channelGLIDs.put("d2vivo", 145);
			channelGLIDs.put("p3gl", 150);
			channelGLIDs.put("p3tenhwyy", 157);
			channelGLIDs.put("p3tenhwyx", 158);
			channelGLIDs.put("d2ysdkllq", 159);
			channelGLIDs.put("p3amigoyx", 160);
			channelGLIDs.put("p3amigoar", 161);
			channelGLIDs.put("p3sogouyx", 163);
			channelGLIDs.put("p3sogouyy", 164);
			channelGLIDs.put("p3sogouss", 165);
			channelGLIDs.put("p3sogousr", 166);
			channelGLIDs.put("p3sogoull", 167);
			channelGLIDs.put("p3lenyx", 168);
			channelGLIDs.put("d2bdpxtb", 169);
			channelGLIDs.put("p3tensjjl", 180);
			channelGLIDs.put("p3meizu", 182);
			channelGLIDs.put("d2meizu", 182);
			channelGLIDs.put("p3tensp", 187);
			channelGLIDs.put("p3tendzyx", 188);
			channelGLIDs.put("p3tendzyy", 189);
			channelGLIDs.put("p3tentmyx", 190);
			channelGLIDs.put("p3tentmyy", 191);
			channelGLIDs.put("p3letv", 192);
			channelGLIDs.put("p3toutiao", 193);
			channelGLIDs.put("p3nubia", 204);
			channelGLIDs.put("d2ysdkgj", 218);
		}
		// containsKey is checked first so that get never returns null for intValue to unbox.
		return channelGLIDs.containsKey(channel) ? channelGLIDs.get(channel).intValue() : 0;
	}
	
	/**
	 * Returns the raw channel string from IXProxy with no caching or mapping.
	 */
	public static String getChannelType() {
		return IXProxy.getInstance().getPayChannel(activity);
	}
	
	/**
	 * Returns null for a code missing from the selected table, and for every code if initItemInfo
	 * has not filled the tables.
	 */
	static ItemInfo getItemInfo(String itemCode) {
		return useOfficialInfo ? officialItemInfos.get(itemCode) : testItemInfos.get(itemCode);
	}
	
	public static String getPayOrderIdCN() {
		return payOrderId;
	}
	
	/**
	 * Matches the current channel exactly against thirdPartyBillingChannels.
	 */
	public static boolean hasThirdPartyBilling() {
		String channel = IXProxy.getInstance().getPayChannel(activity);
		return thirdPartyBillingChannels.contains(channel);
	}
	
	/**
	 * Each entry is an ItemInfo built from seven string resources, and the last two are parsed
	 * with Integer.parseInt. One try wraps all puts, so a bad resource stops the fill partway. For
	 * example, a non-numeric rmb5 leaves the official table with four entries and the test table
	 * empty. The maps are never cleared, so a second init overwrites the same keys.
	 */
	private static void initItemInfo(Activity activity) {
		try {
			officialItemInfos.put("31542", new ItemInfo(activity.getString(R.string.iabCode1), activity.getString(R.string.name1), activity.getString(R.string.desc1), activity.getString(R.string.desc_img1), activity.getString(R.string.tcl1), Integer.parseInt(activity.getString(R.string.rmb1)), Integer.parseInt(activity.getString(R.string.amount1))));
			officialItemInfos.put("31544", new ItemInfo(activity.getString(R.string.iabCode2), activity.getString(R.string.name2), activity.getString(R.string.desc2), activity.getString(R.string.desc_img2), activity.getString(R.string.tcl2), Integer.parseInt(activity.getString(R.string.rmb2)), Integer.parseInt(activity.getString(R.string.amount2))));
			officialItemInfos.put("31546", new ItemInfo(activity.getString(R.string.iabCode3), activity.getString(R.string.name3), activity.getString(R.string.desc3), activity.getString(R.string.desc_img3), activity.getString(R.string.tcl3), Integer.parseInt(activity.getString(R.string.rmb3)), Integer.parseInt(activity.getString(R.string.amount3))));
			officialItemInfos.put("31548", new ItemInfo(activity.getString(R.string.iabCode4), activity.getString(R.string.name4), activity.getString(R.string.desc4), activity.getString(R.string.desc_img4), activity.getString(R.string.tcl4), Integer.parseInt(activity.getString(R.string.rmb4)), Integer.parseInt(activity.getString(R.string.amount4))));
			officialItemInfos.put("31550", new ItemInfo(activity.getString(R.string.iabCode5), activity.getString(R.string.name5), activity.getString(R.string.desc5), activity.getString(R.string.desc_img5), activity.getString(R.string.tcl5), Integer.parseInt(activity.getString(R.string.rmb5)), Integer.parseInt(activity.getString(R.string.amount5))));
			officialItemInfos.put("28652", new ItemInfo(activity.getString(R.string.iabCode6), activity.getString(R.string.name6), activity.getString(R.string.desc6), activity.getString(R.string.desc_img6), activity.getString(R.string.tcl6), Integer.parseInt(activity.getString(R.string.rmb6)), Integer.parseInt(activity.getString(R.string.amount6))));
			officialItemInfos.put("28654", new ItemInfo(activity.getString(R.string.iabCode7), activity.getString(R.string.name7), activity.getString(R.string.desc7), activity.getString(R.string.desc_img7), activity.getString(R.string.tcl7), Integer.parseInt(activity.getString(R.string.rmb7)), Integer.parseInt(activity.getString(R.string.amount7))));
			officialItemInfos.put("30122", new ItemInfo(activity.getString(R.string.iabCode8), activity.getString(R.string.name8), activity.getString(R.string.desc8), activity.getString(R.string.desc_img8), activity.getString(R.string.tcl8), Integer.parseInt(activity.getString(R.string.rmb8)), Integer.parseInt(activity.getString(R.string.amount8))));
			officialItemInfos.put("16674", new ItemInfo(activity.getString(R.string.iabCode9), activity.getString(R.string.name9), activity.getString(R.string.desc9), activity.getString(R.string.desc_img9), activity.getString(R.string.tcl9), Integer.parseInt(activity.getString(R.string.rmb9)), Integer.parseInt(activity.getString(R.string.amount9))));

			officialItemInfos.put("14177", new ItemInfo(activity.getString(R.string.iabCode10), activity.getString(R.string.name10), activity.getString(R.string.desc10), activity.getString(R.string.desc_img10), activity.getString(R.string.tcl10), Integer.parseInt(activity.getString(R.string.rmb10)), Integer.parseInt(activity.getString(R.string.amount10))));
			officialItemInfos.put("17749", new ItemInfo(activity.getString(R.string.iabCode11), activity.getString(R.string.name11), activity.getString(R.string.desc11), activity.getString(R.string.desc_img11), activity.getString(R.string.tcl11), Integer.parseInt(activity.getString(R.string.rmb11)), Integer.parseInt(activity.getString(R.string.amount11))));
			officialItemInfos.put("17753", new ItemInfo(activity.getString(R.string.iabCode12), activity.getString(R.string.name12), activity.getString(R.string.desc12), activity.getString(R.string.desc_img12), activity.getString(R.string.tcl12), Integer.parseInt(activity.getString(R.string.rmb12)), Integer.parseInt(activity.getString(R.string.amount12))));
			officialItemInfos.put("17757", new ItemInfo(activity.getString(R.string.iabCode13), activity.getString(R.string.name13), activity.getString(R.string.desc13), activity.getString(R.string.desc_img13), activity.getString(R.string.tcl13), Integer.parseInt(activity.getString(R.string.rmb13)), Integer.parseInt(activity.getString(R.string.amount13))));
			officialItemInfos.put("14175", new ItemInfo(activity.getString(R.string.iabCode14), activity.getString(R.string.name14), activity.getString(R.string.desc14), activity.getString(R.string.desc_img14), activity.getString(R.string.tcl14), Integer.parseInt(activity.getString(R.string.rmb14)), Integer.parseInt(activity.getString(R.string.amount14))));
			officialItemInfos.put("23884", new ItemInfo(activity.getString(R.string.iabCode15), activity.getString(R.string.name15), activity.getString(R.string.desc15), activity.getString(R.string.desc_img15), activity.getString(R.string.tcl15), Integer.parseInt(activity.getString(R.string.rmb15)), Integer.parseInt(activity.getString(R.string.amount15))));
			officialItemInfos.put("14169", new ItemInfo(activity.getString(R.string.iabCode16), activity.getString(R.string.name16), activity.getString(R.string.desc16), activity.getString(R.string.desc_img16), activity.getString(R.string.tcl16), Integer.parseInt(activity.getString(R.string.rmb16)), Integer.parseInt(activity.getString(R.string.amount16))));
			officialItemInfos.put("35721", new ItemInfo(activity.getString(R.string.iabCode17), activity.getString(R.string.name17), activity.getString(R.string.desc17), activity.getString(R.string.desc_img17), activity.getString(R.string.tcl17), Integer.parseInt(activity.getString(R.string.rmb17)), Integer.parseInt(activity.getString(R.string.amount17))));
			officialItemInfos.put("35723", new ItemInfo(activity.getString(R.string.iabCode18), activity.getString(R.string.name18), activity.getString(R.string.desc18), activity.getString(R.string.desc_img18), activity.getString(R.string.tcl18), Integer.parseInt(activity.getString(R.string.rmb18)), Integer.parseInt(activity.getString(R.string.amount18))));
			officialItemInfos.put("40099", new ItemInfo(activity.getString(R.string.iabCode19), activity.getString(R.string.name19), activity.getString(R.string.desc19), activity.getString(R.string.desc_img19), activity.getString(R.string.tcl19), Integer.parseInt(activity.getString(R.string.rmb19)), Integer.parseInt(activity.getString(R.string.amount19))));
			officialItemInfos.put("17904", new ItemInfo(activity.getString(R.string.iabCode20), activity.getString(R.string.name20), activity.getString(R.string.desc20), activity.getString(R.string.desc_img20), activity.getString(R.string.tcl20), Integer.parseInt(activity.getString(R.string.rmb20)), Integer.parseInt(activity.getString(R.string.amount20))));
			officialItemInfos.put("3514", new ItemInfo(activity.getString(R.string.iabCode21), activity.getString(R.string.name21), activity.getString(R.string.desc21), activity.getString(R.string.desc_img21), activity.getString(R.string.tcl21), Integer.parseInt(activity.getString(R.string.rmb21)), Integer.parseInt(activity.getString(R.string.amount21))));
			// Items 17745 and 17747 pass empty strings for the first four values; only tcl, price
			// and amount come from resources.
			officialItemInfos.put("17745", new ItemInfo("", "", "", "", activity.getString(R.string.tcl22), Integer.parseInt(activity.getString(R.string.rmb22)), Integer.parseInt(activity.getString(R.string.amount22))));
			officialItemInfos.put("17747", new ItemInfo("", "", "", "", activity.getString(R.string.tcl23), Integer.parseInt(activity.getString(R.string.rmb23)), Integer.parseInt(activity.getString(R.string.amount23))));

			// Test entries differ from official ones only in the test_ code, name and image
			// resources; description, tcl, rmb and amount are shared.
			testItemInfos.put("31542", new ItemInfo(activity.getString(R.string.test_iabCode1), activity.getString(R.string.test_name1), activity.getString(R.string.desc1), activity.getString(R.string.test_desc_img1), activity.getString(R.string.tcl1), Integer.parseInt(activity.getString(R.string.rmb1)), Integer.parseInt(activity.getString(R.string.amount1))));
			testItemInfos.put("31544", new ItemInfo(activity.getString(R.string.test_iabCode2), activity.getString(R.string.test_name2), activity.getString(R.string.desc2), activity.getString(R.string.test_desc_img2), activity.getString(R.string.tcl2), Integer.parseInt(activity.getString(R.string.rmb2)), Integer.parseInt(activity.getString(R.string.amount2))));
			testItemInfos.put("31546", new ItemInfo(activity.getString(R.string.test_iabCode3), activity.getString(R.string.test_name3), activity.getString(R.string.desc3), activity.getString(R.string.test_desc_img3), activity.getString(R.string.tcl3), Integer.parseInt(activity.getString(R.string.rmb3)), Integer.parseInt(activity.getString(R.string.amount3))));
			testItemInfos.put("31548", new ItemInfo(activity.getString(R.string.test_iabCode4), activity.getString(R.string.test_name4), activity.getString(R.string.desc4), activity.getString(R.string.test_desc_img4), activity.getString(R.string.tcl4), Integer.parseInt(activity.getString(R.string.rmb4)), Integer.parseInt(activity.getString(R.string.amount4))));
			testItemInfos.put("31550", new ItemInfo(activity.getString(R.string.test_iabCode5), activity.getString(R.string.test_name5), activity.getString(R.string.desc5), activity.getString(R.string.test_desc_img5), activity.getString(R.string.tcl5), Integer.parseInt(activity.getString(R.string.rmb5)), Integer.parseInt(activity.getString(R.string.amount5))));
			testItemInfos.put("28652", new ItemInfo(activity.getString(R.string.test_iabCode6), activity.getString(R.string.test_name6), activity.getString(R.string.desc6), activity.getString(R.string.test_desc_img6), activity.getString(R.string.tcl6), Integer.parseInt(activity.getString(R.string.rmb6)), Integer.parseInt(activity.getString(R.string.amount6))));
			testItemInfos.put("28654", new ItemInfo(activity.getString(R.string.test_iabCode7), activity.getString(R.string.test_name7), activity.getString(R.string.desc7), activity.getString(R.string.test_desc_img7), activity.getString(R.string.tcl7), Integer.parseInt(activity.getString(R.string.rmb7)), Integer.parseInt(activity.getString(R.string.amount7))));
			testItemInfos.put("30122", new ItemInfo(activity.getString(R.string.test_iabCode8), activity.getString(R.string.test_name8), activity.getString(R.string.desc8), activity.getString(R.string.test_desc_img8), activity.getString(R.string.tcl8), Integer.parseInt(activity.getString(R.string.rmb8)), Integer.parseInt(activity.getString(R.string.amount8))));
			testItemInfos.put("16674", new ItemInfo(activity.getString(R.string.test_iabCode9), activity.getString(R.string.test_name9), activity.getString(R.string.desc9), activity.getString(R.string.test_desc_img9), activity.getString(R.string.tcl9), Integer.parseInt(activity.getString(R.string.rmb9)), Integer.parseInt(activity.getString(R.string.amount9))));
			testItemInfos.put("14177", new ItemInfo(activity.getString(R.string.test_iabCode10), activity.getString(R.string.test_name10), activity.getString(R.string.desc10), activity.getString(R.string.test_desc_img10), activity.getString(R.string.tcl10), Integer.parseInt(activity.getString(R.string.rmb10)), Integer.parseInt(activity.getString(R.string.amount10))));
			testItemInfos.put("17749", new ItemInfo(activity.getString(R.string.test_iabCode11), activity.getString(R.string.test_name11), activity.getString(R.string.desc11), activity.getString(R.string.test_desc_img11), activity.getString(R.string.tcl11), Integer.parseInt(activity.getString(R.string.rmb11)), Integer.parseInt(activity.getString(R.string.amount11))));
			testItemInfos.put("17753", new ItemInfo(activity.getString(R.string.test_iabCode12), activity.getString(R.string.test_name12), activity.getString(R.string.desc12), activity.getString(R.string.test_desc_img12), activity.getString(R.string.tcl12), Integer.parseInt(activity.getString(R.string.rmb12)), Integer.parseInt(activity.getString(R.string.amount12))));
			testItemInfos.put("17757", new ItemInfo(activity.getString(R.string.test_iabCode13), activity.getString(R.string.test_name13), activity.getString(R.string.desc13), activity.getString(R.string.test_desc_img13), activity.getString(R.string.tcl13), Integer.parseInt(activity.getString(R.string.rmb13)), Integer.parseInt(activity.getString(R.string.amount13))));
			testItemInfos.put("14175", new ItemInfo(activity.getString(R.string.test_iabCode14), activity.getString(R.string.test_name14), activity.getString(R.string.desc14), activity.getString(R.string.test_desc_img14), activity.getString(R.string.tcl14), Integer.parseInt(activity.getString(R.string.rmb14)), Integer.parseInt(activity.getString(R.string.amount14))));
			testItemInfos.put("23884", new ItemInfo(activity.getString(R.string.test_iabCode15), activity.getString(R.string.test_name15), activity.getString(R.string.desc15), activity.getString(R.string.test_desc_img15), activity.getString(R.string.tcl15), Integer.parseInt(activity.getString(R.string.rmb15)), Integer.parseInt(activity.getString(R.string.amount15))));
			testItemInfos.put("14169", new ItemInfo(activity.getString(R.string.test_iabCode16), activity.getString(R.string.test_name16), activity.getString(R.string.desc16), activity.getString(R.string.test_desc_img16), activity.getString(R.string.tcl16), Integer.parseInt(activity.getString(R.string.rmb16)), Integer.parseInt(activity.getString(R.string.amount16))));
			testItemInfos.put("35721", new ItemInfo(activity.getString(R.string.test_iabCode17), activity.getString(R.string.test_name17), activity.getString(R.string.desc17), activity.getString(R.string.test_desc_img17), activity.getString(R.string.tcl17), Integer.parseInt(activity.getString(R.string.rmb17)), Integer.parseInt(activity.getString(R.string.amount17))));
			testItemInfos.put("35723", new ItemInfo(activity.getString(R.string.test_iabCode18), activity.getString(R.string.test_name18), activity.getString(R.string.desc18), activity.getString(R.string.test_desc_img18), activity.getString(R.string.tcl18), Integer.parseInt(activity.getString(R.string.rmb18)), Integer.parseInt(activity.getString(R.string.amount18))));
			testItemInfos.put("40099", new ItemInfo(activity.getString(R.string.test_iabCode19), activity.getString(R.string.test_name19), activity.getString(R.string.desc19), activity.getString(R.string.test_desc_img19), activity.getString(R.string.tcl19), Integer.parseInt(activity.getString(R.string.rmb19)), Integer.parseInt(activity.getString(R.string.amount19))));
			testItemInfos.put("17904", new ItemInfo(activity.getString(R.string.test_iabCode20), activity.getString(R.string.test_name20), activity.getString(R.string.desc20), activity.getString(R.string.test_desc_img20), activity.getString(R.string.tcl20), Integer.parseInt(activity.getString(R.string.rmb20)), Integer.parseInt(activity.getString(R.string.amount20))));
			testItemInfos.put("3514", new ItemInfo(activity.getString(R.string.test_iabCode21), activity.getString(R.string.test_name21), activity.getString(R.string.desc21), activity.getString(R.string.test_desc_img21), activity.getString(R.string.tcl21), Integer.parseInt(activity.getString(R.string.rmb21)), Integer.parseInt(activity.getString(R.string.amount21))));
			testItemInfos.put("17745", new ItemInfo("", "", "", "", activity.getString(R.string.tcl22), Integer.parseInt(activity.getString(R.string.rmb22)), Integer.parseInt(activity.getString(R.string.amount22))));
			testItemInfos.put("17747", new ItemInfo("", "", "", "", activity.getString(R.string.tcl23), Integer.parseInt(activity.getString(R.string.rmb23)), Integer.parseInt(activity.getString(R.string.amount23))));
		} catch (Exception e) {
			Log.d("GameChina", "GameChina.jpp: 626 : initItemInfo exception = " + e.getMessage());
		}
	}
	
	/**
	 * Returns the whole file decoded with the platform default charset. An unreadable path returns
	 * "" without an exception. Any exception is logged and also yields "", since fileContent is
	 * assigned only after the read. The stream is closed in finally whether or not the read
	 * succeeded.
	 */
	public static String readFile(String fileName) {
		String fileContent = "";
		File file = null;
		FileInputStream inputStream = null;
		try {
			file = new File(fileName);
			if (!file.canRead()) {
				return fileContent;
			}
			// The buffer size is file.length() cast to int.
			byte[] buff = new byte[(int) file.length()];
			inputStream = new FileInputStream(file);
			inputStream.read(buff);
			fileContent = new String(buff);
		} catch (Exception e) {
			Log.e("GameChina", "GameChina.jpp: 212 : Error to read file " + fileName);
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (Exception e) {
			}
		}
		
		return fileContent;
	}

	/**
	 * Context.getDir creates the directory if needed, with MODE_PRIVATE, and returns it; this
	 * returns its absolute path.
	 */
	public static String getDir(String path) {
		File file = activity.getDir(path, Context.MODE_PRIVATE);
		return file.getAbsolutePath();
	}
	
	/**
	 * True only when the channel is exactly "cmgb".
	 */
	public static boolean IsJSMCC() {
		return IXProxy.getInstance().getPayChannel(activity).equals("cmgb");
	}

	/**
	 * Looks up the package named in the call, not the one taken from the activity. Any failure,
	 * including a null activity or an unknown package, returns null.
	 */
	public static String getNativeLibraryDir() {
		ApplicationInfo appInfo;
		try {
			appInfo = activity.getPackageManager().getApplicationInfo("com.solsatra.android.ANMP.GloftDMCN", PackageManager.GET_META_DATA);
			if (appInfo != null) {
				return appInfo.nativeLibraryDir;
			}
		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * Examples: channel "liantong" with operator code 1 gives true, channel "cmgb" with code 1
	 * gives false, and any channel with code 2 gives false.
	 */
	public static boolean IsSHCUBillingMethod() {
		String channel = IXProxy.getInstance().getPayChannel(activity);
		int operatorCode = IXProxy.getInstance().getOperatorCode(activity.getApplication());
		return (!shcuBillingChannels.contains(channel) && operatorCode == 1);
	}
	
	/**
	 * Maps seventeen item codes to fixed billing codes 27037 through 27053 in the order tested
	 * below, and any other code to "". channelItemCode must not be null, because equals is called
	 * on it.
	 */
	public static String getBaidu3rdBillingCode(String channelItemCode) {
		if (channelItemCode.equals("14169"))
			return "27037";
		else if (channelItemCode.equals("31542"))
			return "27038";
		else if (channelItemCode.equals("31544"))
			return "27039";
		else if (channelItemCode.equals("31546"))
			return "27040";
		else if (channelItemCode.equals("17745"))
			return "27041";
		else if (channelItemCode.equals("17747"))
			return "27042";
		else if (channelItemCode.equals("40099"))
			return "27043";
		else if (channelItemCode.equals("14175"))
			return "27044";
		else if (channelItemCode.equals("40334"))
			return "27045";
		else if (channelItemCode.equals("16674"))
			return "27046";
		else if (channelItemCode.equals("14177"))
			return "27047";
		else if (channelItemCode.equals("23884"))
			return "27048";
		else if (channelItemCode.equals("17753"))
			return "27049";
		else if (channelItemCode.equals("31548"))
			return "27050";
		else if (channelItemCode.equals("35721"))
			return "27051";
		else if (channelItemCode.equals("17757"))
			return "27052";
		else if (channelItemCode.equals("35723"))
			return "27053";
		else
			return "";
	}
}
