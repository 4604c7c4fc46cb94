package com.ixbevan.pay.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ixbevan.pay.app.IXExitListener;
import com.ixbevan.pay.app.IXExtFuncListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the channel SDK's lifecycle proxy (com.ixbevan channel SDK, served by no registry).
 * It keeps, in order, each event the game hands it. It has no exit dialog of its own.
 */
public class ChannelProxy {
	private static ChannelProxy instance;

	public final List<String> events = new ArrayList<String>();

	public static ChannelProxy getInstance() {
		if (instance == null) {
			instance = new ChannelProxy();
		}
		return instance;
	}

	public void applicationCreate(Application application) { events.add("applicationCreate"); }
	public void applicationDestroy(Activity activity) { events.add("applicationDestroy"); }
	public void launchActivityCreate(Activity activity) { events.add("create"); }
	public void activityResume(Activity activity) { events.add("resume"); }
	public void activityPause(Activity activity) { events.add("pause"); }
	public void activityDestroy(Activity activity) { events.add("destroy"); }

	public void activityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		events.add("result " + requestCode + " " + resultCode);
	}

	public void extFunc(Activity activity, IXExtFuncListener listener, int functionCode, Intent intent) {
		events.add("ext " + functionCode);
	}

	public void exit(Activity activity, IXExitListener listener) {
		events.add("exit");
		if (listener != null) {
			listener.onNoExitDialog();
		}
	}
}
