/*
 * Whatever the intent, every broadcast this receiver gets sets daily_login and month_lottery to
 * true in the time_set preferences.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class TimeSetReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive( Context context, Intent intent )
    {
        SharedPreferences timesetPrefs = context.getSharedPreferences("time_set", 0);
        SharedPreferences.Editor edit = timesetPrefs.edit();
        
        edit.putBoolean("daily_login", true);
        edit.putBoolean("month_lottery", true);
        // commit writes both flags together and returns only after they are stored.
        edit.commit();
    }
}
