package com.ixbevan.pay.djsw;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ixbevan.pay.app.IXExtFuncListener;
import com.ixbevan.pay.pay.IXPayListener;
import com.ixbevan.pay.pay.IXPayResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the channel SDK's SMS-pay proxy (com.ixbevan channel SDK, served by no registry).
 * It keeps, in order, each event the game hands it. Payment fails as unpaid unless setPaid(true)
 * was called.
 */
public class IXDjswProxy {
	private static IXDjswProxy instance;
	private static int orders;
	private boolean paid;

	public final List<String> events = new ArrayList<String>();

	public static IXDjswProxy getInstance() {
		if (instance == null) {
			instance = new IXDjswProxy();
		}
		return instance;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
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

	public void pay(Activity activity, IXPayListener listener, String desc, String code, String name, int type) {
		events.add("pay " + code);
		if (paid) {
			listener.onSuccess(new IXPayResult("sms-" + code + "-" + (++orders)));
		} else {
			listener.onFail("unpaid");
		}
	}
}
