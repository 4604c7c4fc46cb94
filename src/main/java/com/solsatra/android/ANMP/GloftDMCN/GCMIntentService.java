package com.solsatra.android.ANMP.GloftDMCN;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solsatra.android.ANMP.GloftDMCN.PushNotification.Prefs;
import com.solsatra.android.ANMP.GloftDMCN.PushNotification.SimplifiedAndroidUtils;
import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import java.util.Iterator;
import java.util.Vector;

import org.json.JSONObject;

/**
 * Google's cloud messaging service
 *
 */
public class GCMIntentService extends GCMBaseIntentService {

	/**
	 * Vector containing a list of push notification id's, for push notification double notification check
	 */
	static Vector recentIds;

	/**
	 * Default constructor
	 */
	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");

		// The list is static and created only once, so it is shared by every instance of the
		// service.
		if(recentIds == null){
			recentIds = new Vector();
		}
		
	}

	/**
	 * Checks whether the device is registered on the server
	 * 
	 * @param contextParam
	 * 				current context
	 */
	@Override
	protected final void a(Context contextParam) {
		if (GCMRegistrar.isRegisteredOnServer(contextParam)) {

		}
	}

	/**
	 * Handler for the push notification alert on status bar 
	 * 
	 * @param contextParam
	 * 					current enviroment context 
	 * @param intentParam
	 * 					push notification content
	 */
	@Override
	protected final void a(Context contextParam, Intent intentParam) {

		// Push notification status bar message handler & broadcast
		Bundle extras = intentParam.getExtras();
		if (extras != null) {

			// Filter for push notification double notification
			try {

				// If the id is not a String, the cast throws and the repeat check is skipped. A
				// missing id is stored as null, so a later message that also lacks an id counts as
				// a repeat.
				String pnId=(String)extras.get("id");

				if(recentIds.contains(pnId)){
					return;
				}
				else {
					// The check runs before adding, so the list never holds more than 6 ids. The
					// 7th new id clears it and starts again at 1.
					if( recentIds.size()>5 ) {
						recentIds.clear();
					}
					recentIds.add(pnId);
				}

			}catch(Exception e) {
			}

			// If Push notification service is enabled
			if( Prefs.isEnabled(contextParam) )
			{

				// Convert extras into JSONObject for game to do processing
				Iterator<String> iterator = extras.keySet().iterator();
				// This is built from the extras as received, before Type_PN or friend_id are added
				// below.
				JSONObject msgJSON = new JSONObject();
				while (iterator.hasNext()) {
					String key = null;
					key = iterator.next();
					try {
						msgJSON.put(key, extras.get(key));
					} catch (Exception e) {	
					}
				}

				if(extras != null && !extras.isEmpty())
				{
					String senderId = ( String ) extras.get("reply_to");
					String title_msg = ( String ) extras.get("subject");
					String title = ( String ) extras.get("title");
					String type = ( String ) extras.get("type");
					String message = ( String ) extras.get("body");
					String action = ( String ) extras.get("url");
					String template_args = extras.getString("template_args", "");
					
					// The title comes from subject first, then title, then the app name.
					if( title_msg == null ||  title_msg.length() == 0 )
					{
						if ( title != null && title.length() > 0 ) {
							title_msg = title;
						}
						else{
							title_msg = contextParam.getString(R.string.app_name);
						}
					}

					if(	type != null )
					{
						if (type.compareTo("social0") == 0) {
							message = contextParam.getString(R.string.social0).replace("%@", template_args);
							// Known types are shown as "launch". The original type is kept in the
							// Type_PN extra.
							extras.putString("Type_PN", "social0");
							type = "launch";
						}
						else if (type.compareTo("social1") == 0) {
							message = contextParam.getString(R.string.social1).replace("%@", template_args);
							extras.putString("Type_PN", "social1");
							type = "launch";
						}
						else if (type.compareTo("social2") == 0) {
							message = contextParam.getString(R.string.social2).replace("%@", template_args);
							extras.putString("Type_PN", "social2");
							type = "launch";
						}
						else if (type.compareTo("social3") == 0) {
							message = contextParam.getString(R.string.social3);
							extras.putString("Type_PN", "social3");
							type = "launch";
						}
						else if (type.compareTo("bappleDayPlus1") == 0) {
							message = contextParam.getString(R.string.bappleDayPlus1);
							extras.putString("Type_PN", "bappleDayPlus1");
							type = "launch";
						}
						else if (type.compareTo("bappleCompletedPreviously") == 0) {
							message = contextParam.getString(R.string.bappleCompletedPreviously);
							extras.putString("Type_PN", "bappleCompletedPreviously");
							type = "launch";
						}
						else if (type.compareTo("timelimited") == 0) {
							// An empty body gets a fixed default message. A non-empty body is
							// kept.
							if( message == null || message.length() == 0){
								message = "A new Time-Limited for Costume item becomes available";
							}
							extras.putString("Type_PN", "timelimited");
							type = "launch";
						}
						else if (type.compareTo("update") == 0) {
							if( message == null || message.length() == 0){
								message = "A new  Game content Update is available";
							}
							extras.putString("Type_PN", "update");
							type = "launch";
						}
					}

					// Nothing is shown or broadcast without a type and a message, or when the type
					// is blocked.
					if( ( type != null ) && ( message != null ) && ( !SimplifiedAndroidUtils.isTypeBlock(type) ) )
					{
						// check if type is a play game, and if it is send the friend_id is the receiver id
						if(type.equals("play"))
						{
							// For "play" messages, the reply_to sender is passed on as friend_id.
							extras.putString("friend_id", senderId);
						}

						if(extras.containsKey("customIcon"))
						{
							SimplifiedAndroidUtils.hasCustomIcon = true;
							SimplifiedAndroidUtils.customIconName = (String) extras.get("customIcon");
						}
						else
						{
							// These fields are static, so they are reset when customIcon is
							// absent. Otherwise a previous message's values would carry over.
							SimplifiedAndroidUtils.hasCustomIcon = false;
							SimplifiedAndroidUtils.customIconName = null;
						}

						SimplifiedAndroidUtils.generateNotification(contextParam, message, title_msg, type, SimplifiedAndroidUtils.getLaunchIntent(contextParam, message, type, action, extras));

						try {
							
							// The broadcast is sent only after a notification was generated. It
							// carries the original extras as JSON.
							Intent msgIntent = new Intent("com.solsatra.android.ANMP.GloftDMCN_pushbroadcast");
							msgIntent.putExtra("get_broadcast_push", msgJSON.toString());
							sendBroadcast(msgIntent);
						} catch( Exception e) {
						}
					}
				}

			}
		}
	}

	/**
	 * Called when a registration token has been received
	 * 
	 * @param deviceToken
	 * 					alphanumerical token string
	 */
	@Override
	protected final void a(String deviceToken) {
		// An empty or null token is ignored.
		if (deviceToken == null || deviceToken.length() <= 0) {



		} else {
			// A valid token is marked ready, sent on, and then recorded, in that order.
			SimplifiedAndroidUtils.setTokenReady();
			SimplifiedAndroidUtils.nativeSendRegistrationData(deviceToken);

			SimplifiedAndroidUtils.AddEndpointRecordToDB(deviceToken);
		}
	}

	@Override
	public final void b() {
	}

	@Override
	protected final void a() {
	}

	/**
	 * Delegates to the base implementation
	 * 
	 * @param contextParam
	 * 					current context
	 * @param deviceID
	 * 					string passed on to the base implementation
	 * @return			result of the base implementation
	 */
	@Override
	protected final boolean a(Context contextParam, String deviceID) {


		return super.a(contextParam, deviceID);

	}
}
