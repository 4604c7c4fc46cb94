/*
 * Provides an MD5 hex digest and a non-cancelable progress dialog, and runs a three-request chain
 * that resolves an asset URL. The chain state lives in static fields. retrieveIrisAssetUrl stores
 * the bucket and id and sets stage to 1. Each successful reply to onResponse builds the next URL
 * from the body and advances stage, until the third body is kept in assetUrl and stage returns to
 * 0. A non-200 code, bad JSON or a cancellation also returns stage to 0, which is what allows a
 * new lookup to start.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.app.ProgressDialog;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChinaUtils implements HttpTaskListener {
	private static ChinaUtils instance = null;
	/**
	 * 0 is idle, 1 waits for the JSON config reply, 2 waits for the host reply, and 3 waits for
	 * the asset URL.
	 */
	private static int stage = 0;
	private static String assetBucket = null;
	private static String assetId = null;
	private static String assetUrl = null;

	/*-------------------------------------------------------------
	//----------------- public methods ----------------------------
	-------------------------------------------------------------*/

	public static String Md5( String pwd ) {
		String result = "";

		try {
			MessageDigest md5 = MessageDigest.getInstance( "MD5" );
			md5.update( pwd.getBytes() );
			byte[] digest = md5.digest();
			StringBuffer md5Buffer = new StringBuffer();
			// Masking with 0xff turns a signed byte into 0..255, and the loop pads single digits.
			// Byte -1 gives "ff" and byte 10 gives "0a", so the result has 32 hex characters.
			for ( int i = 0; i < digest.length; ++i ) {
				String hex = Integer.toHexString( digest[i] & 0xff );
				while ( hex.length() < 2 ) {
					hex = "0" + hex;
				}
				md5Buffer.append( hex );
			}

			result = md5Buffer.toString();
		}
		catch ( NoSuchAlgorithmException e ) {
			// an empty string is returned when MD5 is unavailable
		}

		return result;
	}

	public static ProgressDialog createProgressDialog(String title, String message) {
		ProgressDialog ret = new ProgressDialog(GameChina.activity);
		ret.setTitle(title);
		ret.setMessage(message);
		// Not cancelable, so the back key does not dismiss it. The caller has to show it and
		// dismiss it.
		ret.setCancelable(false);
		return ret;
	}

	public static ChinaUtils getChinaUtils() {
		// Created on the first call and then reused, so every request in the chain reports to the
		// same listener object.
		if (instance == null)
			instance = new ChinaUtils();
		return instance;
	}

	public static void retrieveIrisAssetUrl(String datacenter, String bucket, String id) {
		// While a lookup is in progress a new one is refused, and the call only logs and returns.
		if (stage != 0) {
			Log.d("GameChina", "ChinaUtils.jpp: 98 : retrieveIrisAssetUrl is not completed: " + datacenter + " " + bucket);
			return;
		}
		Log.d("GameChina", "ChinaUtils.jpp: 101 : retrieveIrisAssetUrl begin: " + datacenter + " " + bucket + " " + id);
		String url = "http://config.example:20001/config/" + bucket + "/datacenters/" + datacenter + "/urls";
		HttpTask task = new HttpTask(GameChina.activity);
		task.startGet(getChinaUtils(), null, url);
		assetBucket = bucket;
		assetId = id;
		stage = 1;
	}

	/*-------------------------------------------------------------
	//----------------- interface ----------------------------
	-------------------------------------------------------------*/

	@Override
	public final void onCancelled() {
		Log.d("GameChina", "ChinaUtils.jpp: 91 : retrieveIrisAssetUrl cancelled!");
		stage = 0;
	}

	@Override
	public final void onResponse(int rc, String msg) {
		// Any code other than 200 ends the chain, including 0, which HttpTask reports when no
		// attempt produced a body.
		if (rc != 200) {
			Log.d("GameChina", "ChinaUtils.jpp: 54 : retrieveIrisAssetUrl failed: " + rc + " " + msg);
			stage = 0;
			return;
		}
		Log.d("GameChina", "ChinaUtils.jpp: 56 : retrieveIrisAssetUrl step " + stage + " success : " + msg);
		if (stage == 1) {
			String url = null;
			try {
				JSONObject jo = new JSONObject(msg);
				// The second URL is built from the pandora field of the first reply.
				url = jo.getString("pandora") + "/locate?service=asset";
			} catch (JSONException e) {
				Log.d("GameChina", "ChinaUtils.jpp: 67 : retrieveIrisAssetUrl failed to parse json");
				stage = 0;
				return;
			}
			HttpTask task = new HttpTask(GameChina.activity);
			task.startGet(getChinaUtils(), null, url);
			stage ++;
		} else if (stage == 2) {
			// At this stage the whole body is used as the host name.
			String url = "https://" + msg + "/assets/" + assetBucket + "/" + assetId + "/url";
			HttpTask task = new HttpTask(GameChina.activity);
			task.startGet(getChinaUtils(), null, url);
			stage ++;
		} else {
			assetUrl = msg;
			stage = 0;
		}
	}
}
