/*
 * Reads identifiers for the engine through SUtils' context: the IMEI with an Android-id fallback,
 * the Android id, a random UUID kept in memory and in the "device" preferences, the model name,
 * and the SIM country. init creates that UUID early. SUtils must hold a context before any of
 * these calls.
 */
package com.solsatra.android.ANMP.GloftDMCN.GLUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/** The device's identifiers, read through the context that SUtils holds. */
public class Device {

    private static String hdidfv;

    /** Creates the vendor id at the game's start, so that later calls only read it. */
    public static void init() {
        getHDIDFV();
    }

    public static native void nativeInit();

    /** The phone's IMEI; the Android id where the phone gives none or the permission is missing. */
    public static String getDeviceId() {
        try {
            TelephonyManager tm = (TelephonyManager) SUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getDeviceId();
            if (id != null && id.length() > 0) {
                return id;
            }
        } catch (SecurityException e) {
        }
        return getAndroidId();
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(SUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The id for this vendor's apps on this device: made once, then kept in prefs. */
    public static synchronized String getHDIDFV() {
        // Synchronized, so two first calls cannot make two different ids, and a value already in
        // prefs wins over a new one.
        if (hdidfv == null) {
            SharedPreferences prefs = SUtils.getContext().getSharedPreferences("device", Context.MODE_PRIVATE);
            hdidfv = prefs.getString("hdidfv", null);
            if (hdidfv == null) {
                hdidfv = UUID.randomUUID().toString();
                // apply writes in the background, and the in-memory copy is returned in the
                // meantime.
                prefs.edit().putString("hdidfv", hdidfv).apply();
            }
        }
        return hdidfv;
    }

    /** The model name as it stands in a URL, spaces as '+' (so "MI 2" is "MI+2"). */
    public static String getPhoneModel() {
        return Build.MODEL.replace(' ', '+');
    }

    public String getSimCountryIso() {
        TelephonyManager tm = (TelephonyManager) SUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimCountryIso();
    }
}
