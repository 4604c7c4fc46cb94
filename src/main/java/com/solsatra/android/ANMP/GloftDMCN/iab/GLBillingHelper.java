/*
 * Bridges game purchase requests to the MulBilling library. init must run first: it starts the
 * library, fills a static map from item id to a two-element list of item and pay-code strings read
 * from resources, and builds a spinner progress dialog. requestTransaction stores the id in a
 * static field and posts startBilling to the game's UI thread. startBilling either calls
 * MulBilling.doBilling with the pair or, when the entry is missing or malformed, builds a result
 * Bundle and passes it by reflection to a class and method whose names come from
 * InAppBilling.getString. pDialogDismiss sends that same Bundle before closing the dialog.
 */
package com.solsatra.android.ANMP.GloftDMCN.iab;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solsatra.android.ANMP.GloftDMCN.Game;
import com.solsatra.android.ANMP.GloftDMCN.R;
import com.solsatra.android.ANMP.GloftDMCN.billing.common.AServerInfo;
import com.gl.billing.tools.CommonTools;
import com.gl.billing.tools.Config;
import com.gl.billing.tools.Device;
import com.gl.mul.billing.MulBilling;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GLBillingHelper extends BillingHelperBase {
	
	/**
	 * Static and shared, so each requestTransaction overwrites it and only the latest id is kept.
	 */
	static String itemId = null;
	
	/**
	 * Keys are item id strings and values are lists of two elements, item then paycode, filled by
	 * initBillingInfo.
	 */
	private static Map billingInfoMap = new HashMap();
	
	public static ProgressDialog progressDialog;
	
	static GLBillingHelper instance;
	public static Activity activity = null;
	public GLBillingHelper(AServerInfo info)
    {
        super(info);
        // Each construction replaces the static instance.
        instance = this;
    }
	
	public static String GetItemId()
	{
		return itemId;
	}
	
	/**
	 * Returns a billing type code chosen from the SIM type and the Config flags; the codes are
	 * used as they stand.
	 */
	public static int detectBillingType() {
		
		int billingType = 0;
		
		int simCardType = CommonTools.getSimCardType(MulBilling.currentActivity);
		
		Config config = Config.getInstance();

		// SIM type 1 tries Jscmcc then Cmccmm, and type 2 tries Shunicom then Bjunicom. If a
		// matching type has neither flag set, the result stays 0 and falls through to the next
		// block.
		if (simCardType == 1) {
			if (config.getJscmcc() != 0) {
				billingType = 11;
			} else if (config.getCmccmm() != 0) {
				billingType = 12;
			}							
		} else if (simCardType == 2){
			if(config.getShunicom() != 0) {
				billingType = 13;
			} else if (config.getBjunicom() != 0) {
				billingType = 14;
			}					
		} else if (simCardType == 3){// only one billing mode is checked for this SIM type
			if(config.getTelecom() != 0) {
				billingType = 19;
			}			
		}

		// nothing matched the SIM card: take the first configured billing mode
		if (billingType == 0) {
			// For example, SIM type 2 with only the Telecom flag set leaves 0 after the first
			// block, so this chain picks 19.
			if (0 != config.getJscmcc()) {
				billingType = 11;
			} else if (0 != config.getCmccmm()) {
				billingType = 12;
			}else if (0 != config.getShunicom()) {
				billingType = 13;
			}else if (0 != config.getBjunicom()) {
				billingType = 14;
			}else if (0 != config.getTelecom()) {
				billingType = 19;
			}
		}
		
		// Still 0 only when every flag is 0. A tip is shown, but 0 is still returned to the
		// caller.
		if (billingType == 0) {
			CommonTools.showMessageByTip(MulBilling.currentActivity, "error:billingType equal 0!");
		}
		return billingType;
	}

	@Override
	public final void onInit() {
	}
	
	@Override
	public final boolean requestTransaction(String itemId)
	{
		Log.e("my_tag", "requestTransaction" + itemId + " " + InAppBilling.billingStatus);
		
        this.itemId = itemId;
        // Billing starts later on the UI thread, so the true returned below means only that the
        // request was posted.
        Game.getActivityContext().runOnUiThread(new StartBillingRunnable(this));
        
        return true;
	}
	
	void startBilling() {
		List billingInfo = getBillingInfo(GetItemId());
		// No entry for the id: a result Bundle is built and delivered by reflection. GetItemId()
		// and itemId read the same static field, so the entries at indices 35 and 36 get the same
		// bytes.
		if (billingInfo == null) {
			Bundle data = new Bundle();
		    data.putInt(InAppBilling.getString(0, 30), 2);
		    data.putByteArray(InAppBilling.getString(0, 35), GetItemId() != null ? GetItemId().getBytes() : null);
		    data.putByteArray(InAppBilling.getString(0, 36), itemId != null ? itemId.getBytes() : null);
		    data.putByteArray(InAppBilling.getString(0, 40), InAppBilling.trackingData != null ? InAppBilling.trackingData.getBytes() : null);
		    data.putByteArray(InAppBilling.getString(0, 37), InAppBilling.trackingInfo != null ? InAppBilling.trackingInfo.getBytes() : null);
		    data.putInt(InAppBilling.getString(0, 32), 1);
		    data.putInt(InAppBilling.getString(0, 31), 1);
		    
		    Class resultClass;
		    try {
		        resultClass = Class.forName(InAppBilling.getString(5, 177));
		        Method resultMethod = resultClass.getMethod(InAppBilling.getString(0, 188), Bundle.class);
		        // Passing null as the target means the method found must be static. Any exception,
		        // including a missing class or method, is caught and dropped, so nothing reports a
		        // failure here.
		        resultMethod.invoke(null, data);
		    } catch (Exception exception) {
		    }
		} else if (billingInfo.size() != 2) {
			Bundle data = new Bundle();
		    data.putInt(InAppBilling.getString(0, 30), 2);
		    data.putByteArray(InAppBilling.getString(0, 35), GetItemId() != null ? GetItemId().getBytes() : null);
		    data.putByteArray(InAppBilling.getString(0, 36), itemId != null ? itemId.getBytes() : null);
		    data.putByteArray(InAppBilling.getString(0, 40), InAppBilling.trackingData != null ? InAppBilling.trackingData.getBytes() : null);
		    data.putByteArray(InAppBilling.getString(0, 37), InAppBilling.trackingInfo != null ? InAppBilling.trackingInfo.getBytes() : null);
		    data.putInt(InAppBilling.getString(0, 32), 1);
		    data.putInt(InAppBilling.getString(0, 31), 1);
		         
		    Class resultClass;
		    try {
		        resultClass = Class.forName(InAppBilling.getString(5, 177));
		        Method resultMethod = resultClass.getMethod(InAppBilling.getString(0, 188), Bundle.class);
		        resultMethod.invoke(null, data);
		    } catch (Exception exception) {
		    }
		} else {		
			//设置计费方式
			BillingTypeSelector typeSelector = new BillingTypeSelector(this);
			// Registered before doBilling so the selector is in place when billing runs.
			MulBilling.setBillingTypeSelector(typeSelector);
			
			// Element 0 is the item string and element 1 the paycode; the outcome comes back
			// through BillingResultCallback.
			MulBilling.doBilling(
					Game.getActivityContext(),
					GetItemId(),
					((String)billingInfo.get(0)).toString(),
					((String)billingInfo.get(1)).toString(),
					new BillingResultCallback(this));		
		}
	}
	
	public static void exitGame(Activity activity) {
		// ExitCallback receives the library's response to the exit request.
		MulBilling.exitGame(activity, new ExitCallback());		
	}
	
	static List getBillingInfo(String itemId){
		return (List)billingInfoMap.get(itemId);
	}

	@Override
	public final void onResult(String s)
	{
		
	}

	@Override
	public final void onClose()
	{
		
	}

	/**
	 * Must run before any billing request, since startBilling reads billingInfoMap. progressDialog
	 * stays null until this runs, and pDialogDismiss does nothing while it is null.
	 */
	public static void init(final Activity activity) {
		GLBillingHelper.activity = activity;
		MulBilling.init(activity, "", "");
		Device.getInstance();
		initBillingInfo(activity);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle(activity.getString(R.string.dialog_title));
		progressDialog.setIcon(R.drawable.loading);
		progressDialog.setMessage(activity.getString(R.string.dialog_message));
		progressDialog.setIndeterminate(false);
		progressDialog.setCanceledOnTouchOutside(false);
		// Touches outside the dialog cannot cancel it; any other cancel goes to
		// ProgressCancelListener.
		progressDialog.setOnCancelListener(new ProgressCancelListener());
	}
	
	private static void initBillingInfo(Activity activity){
		// Each id maps to its item and paycode strings from resources. A second init puts the same
		// keys again, so map.put replaces the earlier lists.
		billingInfoMap.put("17757", Arrays.asList(activity.getString(R.string.iab_17757_item), activity.getString(R.string.iab_17757_paycode)));
		
		billingInfoMap.put("14175", Arrays.asList(activity.getString(R.string.iab_14175_item), activity.getString(R.string.iab_14175_paycode)));
		
		billingInfoMap.put("14177", Arrays.asList(activity.getString(R.string.iab_14177_item), activity.getString(R.string.iab_14177_paycode)));
		
		billingInfoMap.put("17749", Arrays.asList(activity.getString(R.string.iab_17749_item), activity.getString(R.string.iab_17749_paycode)));
		
		billingInfoMap.put("17751", Arrays.asList(activity.getString(R.string.iab_17751_item), activity.getString(R.string.iab_17751_paycode)));
		
		billingInfoMap.put("17753", Arrays.asList(activity.getString(R.string.iab_17753_item), activity.getString(R.string.iab_17753_paycode)));
		
		billingInfoMap.put("17755", Arrays.asList(activity.getString(R.string.iab_17755_item), activity.getString(R.string.iab_17755_paycode)));
		
		billingInfoMap.put("14189", Arrays.asList(activity.getString(R.string.iab_14189_item), activity.getString(R.string.iab_14189_paycode)));
		
		billingInfoMap.put("14187", Arrays.asList(activity.getString(R.string.iab_14187_item), activity.getString(R.string.iab_14187_paycode)));
		
		billingInfoMap.put("16674", Arrays.asList(activity.getString(R.string.iab_16674_item), activity.getString(R.string.iab_16674_paycode)));
		
		billingInfoMap.put("14167", Arrays.asList(activity.getString(R.string.iab_14167_item), activity.getString(R.string.iab_14167_paycode)));
		
		billingInfoMap.put("17904", Arrays.asList(activity.getString(R.string.iab_17904_item), activity.getString(R.string.iab_17904_paycode)));
		
		billingInfoMap.put("14169", Arrays.asList(activity.getString(R.string.iab_14169_item), activity.getString(R.string.iab_14169_paycode)));
		
		billingInfoMap.put("14171", Arrays.asList(activity.getString(R.string.iab_14171_item), activity.getString(R.string.iab_14171_paycode)));
		
		billingInfoMap.put("14173", Arrays.asList(activity.getString(R.string.iab_14173_item), activity.getString(R.string.iab_14173_paycode)));
		
		billingInfoMap.put("17745", Arrays.asList(activity.getString(R.string.iab_17745_item), activity.getString(R.string.iab_17745_paycode)));
		
		billingInfoMap.put("17747", Arrays.asList(activity.getString(R.string.iab_17747_item), activity.getString(R.string.iab_17747_paycode)));
		

		billingInfoMap.put("23884", Arrays.asList(activity.getString(R.string.iab_23884_item), activity.getString(R.string.iab_23884_paycode)));
		
		billingInfoMap.put("28652", Arrays.asList(activity.getString(R.string.iab_28652_item), activity.getString(R.string.iab_28652_paycode)));
		
		billingInfoMap.put("28654", Arrays.asList(activity.getString(R.string.iab_28654_item), activity.getString(R.string.iab_28654_paycode)));
		
		billingInfoMap.put("31540", Arrays.asList(activity.getString(R.string.iab_31540_item), activity.getString(R.string.iab_31540_paycode)));
		
		billingInfoMap.put("31542", Arrays.asList(activity.getString(R.string.iab_31542_item), activity.getString(R.string.iab_31542_paycode)));
		
		billingInfoMap.put("31544", Arrays.asList(activity.getString(R.string.iab_31544_item), activity.getString(R.string.iab_31544_paycode)));
		
		billingInfoMap.put("31546", Arrays.asList(activity.getString(R.string.iab_31546_item), activity.getString(R.string.iab_31546_paycode)));
		
		billingInfoMap.put("31548", Arrays.asList(activity.getString(R.string.iab_31548_item), activity.getString(R.string.iab_31548_paycode)));
		
		billingInfoMap.put("31550", Arrays.asList(activity.getString(R.string.iab_31550_item), activity.getString(R.string.iab_31550_paycode)));
		
		billingInfoMap.put("30122", Arrays.asList(activity.getString(R.string.iab_30122_item), activity.getString(R.string.iab_30122_paycode)));
	}
	
	public static int isSoundOff() {
		int isSoundOff = 1;
		// Returns 0 only when the library's value equals the string "ON"; null or any other value
		// gives 1.
		Object musicState = MulBilling.getData(11, "musicState");
		if ("ON".equals(musicState)) {
			isSoundOff = 0;
		} else {
			isSoundOff = 1;
		}
		return isSoundOff;
	}
	
	public static void showLogo(Activity activity) {
		//show logo
		MulBilling.showLogo(activity, null);
	}
	
	public static void showMoreGame(Activity activity) {
		MulBilling.showMoreGames(activity);
	}
	
	public static void pDialogDismiss()
	{

		// The result Bundle is sent only when a dialog exists, so nothing is reported before init.
		if (progressDialog != null) {
			Bundle data = new Bundle();
			data.putInt(InAppBilling.getString(0, 30), 2);
			data.putByteArray(InAppBilling.getString(0, 35), GetItemId() != null ? GetItemId().getBytes() : null);
			data.putByteArray(InAppBilling.getString(0, 36), itemId != null ? itemId.getBytes() : null);
			data.putByteArray(InAppBilling.getString(0, 40), InAppBilling.trackingData != null ? InAppBilling.trackingData.getBytes() : null);
			data.putByteArray(InAppBilling.getString(0, 37), InAppBilling.trackingInfo != null ? InAppBilling.trackingInfo.getBytes() : null);
			data.putInt(InAppBilling.getString(0, 32), 1);
			data.putInt(InAppBilling.getString(0, 31), 1);
			
			try
			{
				Class c = Class.forName(InAppBilling.getString(5, 177));
				Method m = c.getMethod(InAppBilling.getString(0, 188), Bundle.class);
				m.invoke(null, data);
						
			} catch (Exception e)
			{
				
			}
			
			// Dismissed after the reflective call even when that call threw.
			progressDialog.dismiss();
		}
	}

	private static void qihooBilling()
	{
	}
	
	public static void qihooDoBilling(Intent intent) {
	}

}
