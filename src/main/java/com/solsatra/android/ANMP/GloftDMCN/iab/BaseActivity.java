/*
 * Launch screen that stores itself in a static field, sets up billing, shows the logo and
 * schedules a SplashTimerTask on a Timer for two seconds later.
 */
package com.solsatra.android.ANMP.GloftDMCN.iab;

import android.app.Activity;
import android.os.Bundle;

import java.util.Timer;

public class BaseActivity extends Activity
{

	public static BaseActivity activityInstance = null;
	private Timer timer;
	
	public static void CloseActivity()
	{
		// Throws NullPointerException if called before any onCreate has set activityInstance.
		activityInstance.finish();
	}
    public static BaseActivity GetBaseActivity()
    {
    	return activityInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	
        activityInstance = this;
        
        GLBillingHelper.init(this);
        GLBillingHelper.showLogo(this);
        timer = new Timer();
            // The delay is in milliseconds, and the task runs on the Timer's own thread, not the
            // UI thread.
            timer.schedule(new SplashTimerTask(this), 2000L);
    }

    @Override
    protected void onDestroy()
    {
        // The timer's thread ends with the screen; a screen made again starts its own.
        timer.cancel();
        super.onDestroy();
    }
}
