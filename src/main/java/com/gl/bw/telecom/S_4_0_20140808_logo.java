/*
 * Shows a full-screen logo image on white for three seconds, then reports completion and closes. A
 * caller stores a LogoListener through the static setter before the screen starts. onCreate builds
 * the image view and schedules a LogoTimerTask, which runs on the Timer's own thread, calls the
 * listener once, clears it and finishes the activity. The back key is swallowed, so the logo
 * cannot be skipped.
 */
package com.gl.bw.telecom;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.gl.billing.tools.CommonTools;

import java.util.Timer;
import java.util.TimerTask;

public class S_4_0_20140808_logo extends Activity{

	/**
	 * Static, so it is shared by every instance and outlives the screen; null means no caller is
	 * waiting.
	 */
	static com.gl.gamebilling.LogoListener completeCallback = null;
	Activity dthis = null;
	Timer timer = null;
	
	public static void setCompleteCallbak( com.gl.gamebilling.LogoListener callback ){
		completeCallback = callback;
	}

	
	// Reports completion and closes the logo screen once the timer fires
	class LogoTimerTask extends TimerTask {

		Activity act = null;
		
		LogoTimerTask(Activity ac){
			act = ac;
		}
		
		@Override
		public void run() {	
			if( completeCallback != null ){
				completeCallback.onComplete();
				completeCallback = null;
			}
			act.finish();
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dthis = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ImageView iv = new ImageView(this);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv.setBackgroundColor(0xffffffff);
        iv.setImageDrawable(getResources().getDrawable(
        		CommonTools.getResID(this, "chd_telecom_logo", "drawable")));
        setContentView(iv,new ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        timer = new Timer();
        // The delay is in milliseconds, so 3000 gives three seconds.
        timer.schedule(new LogoTimerTask(this),3000);
	}

	@Override
	protected void onDestroy() {
		// The timer's thread ends with the screen; a screen made again starts its own.
		timer.cancel();
		super.onDestroy();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	  // Returning true consumes Back, and other keys keep their default handling.
	  if (keyCode == KeyEvent.KEYCODE_BACK )
	    return true;
	  return super.onKeyDown(keyCode, event);
	}

}
