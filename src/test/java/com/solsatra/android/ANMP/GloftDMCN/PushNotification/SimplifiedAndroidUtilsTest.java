/*
 * Follows a locally generated message from start to end. generateMessage schedules an alarm, and
 * the alarm's saved intent is handed straight to GCMIntentService. The posted notification must
 * then show the text of the string resource named by the key that was given.
 */
package com.solsatra.android.ANMP.GloftDMCN.PushNotification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import com.solsatra.android.ANMP.GloftDMCN.GCMIntentService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class SimplifiedAndroidUtilsTest {

    @Test
    public void scheduledMessageReachesTheServiceWithItsText() {
        Application app = RuntimeEnvironment.getApplication();
        SimplifiedAndroidUtils.generateMessage(app, "flag_pm");
        // The next scheduled alarm is the one just set; its PendingIntent holds the intent that
        // would fire.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        GCMIntentService service = Robolectric.setupService(GCMIntentService.class);
        // The intent is delivered directly instead of advancing the clock, so the test never waits
        // for the alarm time.
        service.onHandleIntent(shadowOf(alarm.operation).getSavedIntent());
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(app.getString(com.solsatra.android.ANMP.GloftDMCN.R.string.flag_pm),
                shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
