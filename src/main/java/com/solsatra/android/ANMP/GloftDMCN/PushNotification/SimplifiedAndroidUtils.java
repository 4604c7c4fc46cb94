/*
 * Builds the single push notification. Its stack of unseen messages grows with each
 * generateNotification call and is cleared when the game is launched from the notification. Init
 * must run first: it keeps the application context that DeleteMessageGroup and the token setters
 * use. Local messages are scheduled as alarms that deliver a receive intent to GCMIntentService. A
 * per-group counter in the push preferences numbers their request codes, so DeleteMessageGroup can
 * rebuild and cancel each one.
 */
package com.solsatra.android.ANMP.GloftDMCN.PushNotification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.solsatra.android.ANMP.GloftDMCN.GCMIntentService;
import com.solsatra.android.ANMP.GloftDMCN.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Shows push messages as one notification that stacks the messages not yet seen, schedules the
 * game's local messages and keeps the registration token.
 */
public class SimplifiedAndroidUtils {

	/** Name of the raw resource RemoteImageManager decodes for the custom icon. */
	public static String localImageName;
	/** Whether the message being shown has a custom icon, and its name. */
	public static boolean hasCustomIcon;
	public static String customIconName;

	/** The group the game's scheduled messages belong to. */
	static final int MESSAGE_GROUP = 1000;
	/**
	 * Every notification uses this id, so each new one replaces the previous one instead of adding
	 * another.
	 */
	static final int NOTIFICATION_ID = 1;
	private static final String CHANNEL = "push";
	/** Extra that marks an intent started from a notification. */
	private static final String FROM_PN = "from_push_notification";
	private static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	private static final int FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

	/**
	 * Application context kept by Init; it is null until then, which the token setters check for.
	 */
	private static Context context;
	/** Messages shown since the notification was last opened or dismissed. */
	private static final ArrayList<String> stack = new ArrayList<String>();

	public static native void nativeSendRegistrationData(String token);

	public static void Init(Activity activity) {
		context = activity.getApplicationContext();
		onNewIntent(activity.getIntent());
	}

	/** A launch from a notification clears the stack of shown messages. */
	public static void onNewIntent(Intent intent) {
		if (intent != null && intent.getBooleanExtra(FROM_PN, false)) {
			LaunchPNClearStack(context, intent);
		}
	}

	/** The notification was opened or dismissed: its messages count as seen. */
	public static void LaunchPNClearStack(Context ctx, Intent intent) {
		stack.clear();
	}

	/** Only the types that the launch intent handles are shown. */
	public static boolean isTypeBlock(String type) {
		// Returns true, meaning blocked, for any type other than launch or play; a null type
		// throws.
		return !type.equals("launch") && !type.equals("play");
	}

	/** The game's launcher activity, brought to front, with the message and its fields as extras. */
	public static Intent getLaunchIntent(Context ctx, String msg, String type, String url, Bundle extras) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setPackage(ctx.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The extras go in first, so the message, type, url and marker written after them win on a
		// key clash.
		intent.putExtras(extras);
		intent.putExtra("message", msg);
		intent.putExtra("type", type);
		intent.putExtra("url", url);
		intent.putExtra(FROM_PN, true);
		return intent;
	}

	public static void generateNotification(Context ctx, String msg, String title, String type, Intent launch) {
		NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		// The message is stacked before building, so both setNumber and the inbox lines include
		// it.
		stack.add(msg);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Android 8 and later needs a channel for every notification. Creating it again with
			// the same id on each call keeps the user's settings for that channel.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL, ctx.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(ctx, CHANNEL);
		} else {
			builder = new Notification.Builder(ctx);
		}
		builder.setSmallIcon(R.drawable.icon)
				.setContentTitle(title)
				.setContentText(msg)
				.setNumber(stack.size())
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(ctx, 0, launch, FLAGS))
				.setDeleteIntent(PendingIntent.getBroadcast(ctx, 0, new Intent(ctx, PushDeleteReceiver.class), FLAGS));
		// A single message shows as plain text. From two on, every stacked message becomes an
		// inbox line; for example, three pushes give three lines and number 3.
		if (stack.size() > 1) {
			Notification.InboxStyle style = new Notification.InboxStyle();
			for (String line : stack) {
				style.addLine(line);
			}
			builder.setStyle(style);
		}
		if (hasCustomIcon) {
			// RemoteImageManager reads localImageName, so the name is set before GetLocalAsset.
			// Without a local asset the notification gets no large icon.
			localImageName = customIconName;
			if (RemoteImageManager.GetLocalAsset(ctx)) {
				builder.setLargeIcon(RemoteImageManager.GetAsset());
			}
		}
		manager.notify(NOTIFICATION_ID, builder.build());
	}

	/**
	 * Schedules the local message whose text is the string resource of that name, at the next
	 * 20:00 for a name ending in "_pm", else at the next 10:00. It reaches GCMIntentService as a
	 * push message of type "launch".
	 */
	public static void generateMessage(Context ctx, String name) {
		int textId = ctx.getResources().getIdentifier(name, "string", ctx.getPackageName());
		// getIdentifier returns 0 for an unknown name, and then nothing is scheduled.
		if (textId == 0) {
			return;
		}
		Calendar at = Calendar.getInstance();
		long now = at.getTimeInMillis();
		at.set(Calendar.HOUR_OF_DAY, name.endsWith("_pm") ? 20 : 10);
		at.set(Calendar.MINUTE, 0);
		at.set(Calendar.SECOND, 0);
		at.set(Calendar.MILLISECOND, 0);
		// Example: at 21:30 a _pm name gives 20:00 today, which has passed, so the alarm moves to
		// 20:00 tomorrow.
		if (at.getTimeInMillis() <= now) {
			at.add(Calendar.DAY_OF_YEAR, 1);
		}
		Intent message = new Intent(RECEIVE).setClass(ctx, GCMIntentService.class);
		// The id joins the name and the trigger time, so each scheduled message carries its own
		// id.
		message.putExtra("id", name + at.getTimeInMillis());
		message.putExtra("type", "launch");
		message.putExtra("body", ctx.getString(textId));
		String key = "group" + MESSAGE_GROUP;
		int index = ctx.getSharedPreferences(Prefs.NAME, Context.MODE_PRIVATE).getInt(key, 0);
		AlarmManager alarms = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		// The request code is MESSAGE_GROUP plus the group's count: 1000, 1001, 1002 for the first
		// three messages. This gives each alarm its own pending intent.
		alarms.set(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(), PendingIntent.getService(ctx, MESSAGE_GROUP + index, message, FLAGS));
		// The count is raised only after the alarm is set; DeleteMessageGroup then cancels codes
		// group+0 up to group+count-1.
		ctx.getSharedPreferences(Prefs.NAME, Context.MODE_PRIVATE).edit().putInt(key, index + 1).apply();
	}

	/** Cancels every message scheduled in the group. */
	public static void DeleteMessageGroup(int group) {
		String key = "group" + group;
		int count = context.getSharedPreferences(Prefs.NAME, Context.MODE_PRIVATE).getInt(key, 0);
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		for (int i = 0; i < count; i++) {
			Intent message = new Intent(RECEIVE).setClass(context, GCMIntentService.class);
			// The rebuilt intent matches the scheduled one by action, component and request code.
			// Extras take no part in that match, so none are needed.
			alarms.cancel(PendingIntent.getService(context, group + i, message, FLAGS));
		}
		// Removing the count makes the next generateMessage start again at request code group+0.
		context.getSharedPreferences(Prefs.NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
	}

	public static void setTokenReady() {
		if (context != null) {
			// Records the flag only once Init has kept a context; before that the call does
			// nothing.
			context.getSharedPreferences(Prefs.NAME, Context.MODE_PRIVATE).edit().putBoolean("token_ready", true).apply();
		}
	}

	/** Records the registration token, the device's push endpoint. */
	public static void AddEndpointRecordToDB(String token) {
		if (context != null) {
			context.getSharedPreferences(Prefs.NAME, Context.MODE_PRIVATE).edit().putString("endpoint", token).apply();
		}
	}
}
