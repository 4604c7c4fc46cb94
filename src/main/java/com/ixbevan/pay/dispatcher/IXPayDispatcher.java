/*
 * Routes game calls for login, payment, lifecycle events and extra functions to channel proxies
 * through a lazily created singleton. Lifecycle calls go first to IXDjswProxy and then to
 * ChannelProxy with the same arguments. Login, logout and listener setup go only to
 * ChannelUserProxy, and exit goes only to ChannelProxy. Player data arrives as Intent extras under
 * ixbevan_ keys and is converted to IXUserGameData and submitted before its function code is
 * forwarded. Payments pick the SMS route or ChannelPayProxy from an Intent flag, and
 * getOperatorCode maps the SIM operator code to a small integer.
 */
package com.ixbevan.pay.dispatcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.ixbevan.pay.app.IXAppConfigs;
import com.ixbevan.pay.app.IXExitListener;
import com.ixbevan.pay.app.IXExtFuncListener;
import com.ixbevan.pay.channel.ChannelProxy;
import com.ixbevan.pay.channel.ChannelPayProxy;
import com.ixbevan.pay.channel.ChannelUserProxy;
import com.ixbevan.pay.djsw.IXDjswProxy;
import com.ixbevan.pay.login.IXUser;
import com.ixbevan.pay.login.IXUserActionListener;
import com.ixbevan.pay.login.IXUserGameData;
import com.ixbevan.pay.pay.IXPayListener;
import com.ixbevan.pay.pay.IXPayResult;

public class IXPayDispatcher {
	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	public static IXPayDispatcher getInstance() {
		if (instance == null) {
			synchronized (IXPayDispatcher.class) {
				instance = new IXPayDispatcher();
			}
		}
		return instance;
	}
	private static IXPayDispatcher instance = null;

	private IXPayDispatcher() {}

	public void login(Activity activity) {
		ChannelUserProxy.getInstance().login(activity);
	}
	
	public void setUserActionListener(IXUserActionListener listener) {
		ChannelUserProxy.getInstance().setUserActionListener(listener);
	}
	
	public void logout(Activity activity) {
		ChannelUserProxy.getInstance().logout(activity);
	}

	/**
	 * Returns null when the intent or its extras are null. Missing string keys stay null, while
	 * missing int or long keys read as 0, so an absent role level becomes the text "0".
	 */
	public IXUserGameData convertPlayerData(Intent intent) {
		IXUserGameData userGameData = null;
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (null != bundle) {
				userGameData = new IXUserGameData();
				userGameData.setUserRoleId(bundle.getString("ixbevan_roleId"));
				userGameData.setUserRoleName(bundle.getString("ixbevan_roleName"));
				// Int extras are turned into text by string concatenation, so level 12 becomes
				// "12".
				userGameData.setUserRoleLevel("" + bundle.getInt("ixbevan_roleLevel"));
				userGameData.setUserRoleCreateTime(bundle.getLong("ixbevan_roleCreateTime"));
				userGameData.setUserRoleLevelUpTime(bundle.getLong("ixbevan_roleLevelUpTime"));
				userGameData.setUserBalance("" + bundle.getInt("ixbevan_balance"));
				userGameData.setUserVipLevel("" + bundle.getInt("ixbevan_vipLevel"));
				userGameData.setUserZoneId("" + bundle.getInt("ixbevan_serverId"));
				userGameData.setUserZoneName(bundle.getString("ixbevan_serverName"));
				userGameData.setUserPartyName(bundle.getString("ixbevan_partyName"));
				Log.d("ixbevan", userGameData.toString());
			}
		}

		return userGameData;
	}
	
	
	/**
	 * Codes 10 to 14 forward activity lifecycle events to both proxies and then break, so those
	 * codes never reach either proxy's extFunc. Every other code reaches both extFunc methods.
	 */
	public void extFunc(Activity activity, IXExtFuncListener listener, int functionCode, Intent intent) {
		switch (functionCode) {
		case 10:
			IXDjswProxy.getInstance().launchActivityCreate(activity);
			ChannelProxy.getInstance().launchActivityCreate(activity);
			break;
		case 11:
			IXDjswProxy.getInstance().activityResume(activity);
			ChannelProxy.getInstance().activityResume(activity);
			break;
		case 12:
			IXDjswProxy.getInstance().activityPause(activity);
			ChannelProxy.getInstance().activityPause(activity);
			break;
		case 13:
			IXDjswProxy.getInstance().activityDestroy(activity);
			ChannelProxy.getInstance().activityDestroy(activity);
			break;
		case 14:
			// Code 14 does nothing without an intent. The request and result codes come from its
			// extras and default to 0 when absent.
			if (intent != null) {
				int requestCode = intent.getIntExtra("ixbevan_requestCode", 0);
				int resultCode = intent.getIntExtra("ixbevan_resultCode", 0);

				IXDjswProxy.getInstance().activityResult(activity, requestCode, resultCode, intent);
				ChannelProxy.getInstance().activityResult(activity, requestCode, resultCode, intent);
			}
			break;
		case 1001:
		case 1002:
		case 1003:
		case 1004:
			Log.d("ixbevan", "player data fn:" + functionCode);
			// When the intent carries no extras this is null, and the null is passed to
			// submitPlayerData as is.
			IXUserGameData userGameData = convertPlayerData(intent);
			ChannelUserProxy.getInstance().submitPlayerData(activity, userGameData);
			// player data codes are also passed on to the default handlers
		default:
			IXDjswProxy.getInstance().extFunc(activity, listener, functionCode, intent);
			ChannelProxy.getInstance().extFunc(activity, listener, functionCode, intent);
			break;
		}
	}

	public void procLoginData(IXUser user) {

	}

	public void procPayData(IXPayResult payResult, int numAmount) {

	}

	/**
	 * IXDjswProxy always receives the event before ChannelProxy, and destroy keeps the same order.
	 */
	public void applicationCreate(Application application) {
		IXDjswProxy.getInstance().applicationCreate(application);
		ChannelProxy.getInstance().applicationCreate(application);
	}

	public void destroy(Activity activity) {
		IXDjswProxy.getInstance().applicationDestroy(activity);
		ChannelProxy.getInstance().applicationDestroy(activity);
	}

	public void exit(Activity activity, IXExitListener exitListener) {
		ChannelProxy.getInstance().exit(activity, exitListener);
	}
	
	/**
	 * SMS pay through IXDjswProxy is used only when the intent sets ixbevan_smspay and code is
	 * non-empty; every other case goes to ChannelPayProxy.
	 */
	public void pay(Activity activity, String code, String itemName,
			int itemPrice, int itemType, final String itemDesc, Intent intent, final IXPayListener payListener) {
		if (intent != null) {
			boolean isSmsPay = intent.getBooleanExtra("ixbevan_smspay", false);
			Log.e("IXLogger", "isSmsPay:" + isSmsPay);
			if (isSmsPay) {


				if (!TextUtils.isEmpty(code)) {
					Log.e("IXLogger", "goodsId:" + code);
					// The wrapper forwards each callback to payListener and drops it when
					// payListener is null. The price and name are joined as text, so 600 and
					// "Gold" become "600Gold".
					IXDjswProxy.getInstance().pay(activity, new IXPayListener() {

						@Override
						public void onSuccess(IXPayResult result) {
							if (payListener != null) {
								payListener.onSuccess(result);
							}
						}

						@Override
						public void onFail(String error) {
							if (payListener != null) {
								payListener.onFail(error);
							}
						}

						@Override
						public void onPending(IXPayResult result) {
							if (payListener != null) {
								payListener.onPending(result);
							}
						}
					}, itemDesc, code, itemPrice + itemName, itemType);
					// Returning here keeps an SMS payment from also being sent to ChannelPayProxy.
					return;
				} else {
					// An SMS request with an empty code falls through to ChannelPayProxy below.
					Log.d("SMSPay", "smscode(goodId) is empty!");
				}
			}
		}
		// A price of 0 is sent as an empty string and any other price as its decimal text, so 600
		// becomes "600".
		ChannelPayProxy.getInstance().pay(activity, code, itemName, itemPrice == 0 ? "" : String.valueOf(itemPrice), itemType,
				itemDesc, intent, payListener);
	}

	public String getPayChannel(Activity activity) {
		return IXAppConfigs.getIxbevanPayChannel();
	}
	
	/**
	 * Returns 0, 1 or 2 for the three groups of operator codes checked below. Returns -1 when the
	 * SIM is not ready or the operator string is empty or matches no group, so "46001" gives 1 and
	 * "46099" gives -1.
	 */
	public int getOperatorCode(Context context) {
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		int simState = tm.getSimState();
		if(simState == TelephonyManager.SIM_STATE_READY){
			String provider = tm.getSimOperator();
			if (!TextUtils.isEmpty(provider)){
				if (provider.equals("46000") || provider.equals("46002") || provider.equals("46007") || provider.equals("46020")){
					return 0;
				}
				if (provider.equals("46001") || provider.equals("46006")){
					return 1;
				}
				if (provider.equals("46003") || provider.equals("46005") || provider.equals("46011")){
					return 2;
				}
			}
			Log.d("GetOperaterCode", "Operater unknown!");
		}else {
			Log.d("GetOperaterCode", "No sim card!");
		}
		return -1;
	}
}
