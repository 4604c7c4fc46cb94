/*
 * Loads the raw resource named by SimplifiedAndroidUtils.localImageName into one static Bitmap,
 * which GetAsset returns afterwards.
 */
package com.solsatra.android.ANMP.GloftDMCN.PushNotification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class RemoteImageManager {

	private static Bitmap asset = null;

	public static Bitmap GetAsset() {
		return asset;
	}

	public static boolean GetLocalAsset(Context context) {
		// Clearing first means a failed load never leaves an earlier bitmap in place.
		asset = null;

		int statusbarIconId = 0;

		try {
			statusbarIconId = context.getResources().getIdentifier(
					SimplifiedAndroidUtils.localImageName,
					"raw",
					context.getPackageName());

			asset = BitmapFactory.decodeResource(context.getResources(),
					statusbarIconId);
		} catch (Exception e) {
			asset = null;
		}

		// True only when the resource id was found and decoding produced a bitmap. Any exception
		// leaves the asset null and returns false.
		return asset != null && statusbarIconId > 0;
	}

}
