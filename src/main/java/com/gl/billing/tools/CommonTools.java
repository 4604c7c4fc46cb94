/*
 * Small Android helpers for the billing code. They read the SIM's operator to sort it by carrier,
 * look up resources by name at run time, and show messages as a dialog, a toast or a log line.
 * getStringFromRes is built on getResID, and showVerbosByDialog on showMessageByDialog.
 */
package com.gl.billing.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

/**
 * 通用工具
 */
public class CommonTools {

    /**
     * 1: China Mobile, 2: China Unicom, 3: China Telecom; 0 when the SIM is not ready or the
     * operator is not listed.
     */
    public static int getSimCardType(Activity atvt) {
        TelephonyManager tm = (TelephonyManager) atvt.getSystemService(Context.TELEPHONY_SERVICE);
        // A SIM that is absent, locked or not ready gives 0 before the operator is read, so
        // SmsLimit treats it the same as an unknown operator.
        if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return 0;
        }
        String provider = tm.getSimOperator();
        if (TextUtils.isEmpty(provider)) {
            return 0;
        }
        // getSimOperator gives the MCC and MNC digits as one string, and only exact matches count:
        // "46000" gives 1, while any code not listed here falls through to 0.
        if (provider.equals("46000") || provider.equals("46002") || provider.equals("46007") || provider.equals("46020")) {
            return 1;
        }
        if (provider.equals("46001") || provider.equals("46006")) {
            return 2;
        }
        if (provider.equals("46003") || provider.equals("46005") || provider.equals("46011")) {
            return 3;
        }
        return 0;
    }

    public static int getResID(Context context, String name, String type) {
        // getIdentifier returns 0 when the app's own package has no resource of that name and
        // type; getStringFromRes then throws Resources.NotFoundException from getString.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getStringFromRes(Context context, String name) {
        return context.getString(getResID(context, name, "string"));
    }

    public static void showMessageByDialog(Activity atvt, String title, String msg) {
        new AlertDialog.Builder(atvt).setTitle(title).setMessage(msg)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showMessageByTip(Activity atvt, String msg) {
        Toast.makeText(atvt, msg, Toast.LENGTH_LONG).show();
    }

    public static void showMesssageByLog(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * 显示详细信息, used only when MulBilling.verbos is set.
     */
    public static void showVerbosByDialog(Activity atvt, String title, String msg) {
        showMessageByDialog(atvt, title, msg);
    }
}
