/*
 * Runs one authenticated request per call: it stores the OAuth token it is given, then hands the
 * URL to a new RestWorker that reads that token back from this object. The worker reports to this
 * object's onSuccess or onError, which pass the response body or an error text on to native game
 * code. The token field must be set before fetch starts, because fetch waits on owner.accessToken
 * rather than taking the token as an argument.
 */
package com.solsatra.GLSocialLib.GameAPI;

import android.accounts.AccountManager;
import android.app.Activity;

import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

public class RestManager implements RestCallback {
	Activity activity;

	private AccountManager accountManager;
	private static final String TAG = RestManager.class.getSimpleName();
	
	/**
	 * Computed when the class is first loaded, so the activity returned by getGameActivity must
	 * already exist by then.
	 */
	private static final String CLIENT_ID = GameAPIAndroidGLSocialLib.getGameActivity().getString(R.string.client_id) + ".apps.googleusercontent.com";
	private static final int BUFFER_SIZE = 4096;
	private static final int MAX_RETRIES = 10;
	// Scopes 
	public static final String SCOPES = 
	       "https://www.googleapis.com/auth/games "+
	       "https://www.googleapis.com/auth/plus.login";
	
	//This is the final token to be used on every call to Google
	String accessToken = null;
	
	public RestManager(Activity mainActivity)
	{
		this.activity = mainActivity;
	}
	
	
	@Override
	public final void onSuccess(String response)
	{
		// Hands the raw response text to native code unchanged, with the fixed arguments false and
		// null.
		GameAPIAndroidGLSocialLib.nativeGameAPICompleteWithData(response, false, null);
	}

	@Override
	public final void onError(String message)
	{
		// The same prefixed message is logged and then sent to native code.
		ConsoleAndroidGLSocialLib.Log_Major_Error("Rest Error:" + message);
		GameAPIAndroidGLSocialLib.nativeGameAPIDidNotComplete("Rest Error:" + message);
	}

	public final void requestWithToken(String url, String token) {
		// Assigned before the worker is built, since the worker's wait loop ends as soon as it
		// sees a non-null token here.
		this.accessToken = token;
		// This object serves as both the token owner and the callback.
		RestWorker worker = new RestWorker(this, this);
		worker.fetch(url);
	}
}
