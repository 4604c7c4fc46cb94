/*
 * Checks that dismissing the stacked push notification resets its count. Two pushes stack into one
 * notification numbered 2. Firing its delete intent clears the stack, so the next push starts
 * again at 1.
 */
package com.solsatra.android.ANMP.GloftDMCN.PushNotification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.os.Looper;
import com.solsatra.android.ANMP.GloftDMCN.GCMIntentService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import android.content.Intent;

@RunWith(RobolectricTestRunner.class)
public class PushDeleteReceiverTest {

    /**
     * Builds a push the way the service receives it; the id doubles as the body, so each message
     * differs.
     */
    private static Intent push(String id) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("id", id).putExtra("type", "launch").putExtra("body", id);
    }

    @Test
    public void dismissingTheNotificationClearsTheStack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        GCMIntentService service = Robolectric.setupService(GCMIntentService.class);
        // The stack is cleared first so the counts below don't include pushes left by earlier
        // tests.
        SimplifiedAndroidUtils.LaunchPNClearStack(app, null);
        service.onHandleIntent(push("d1"));
        service.onHandleIntent(push("d2"));
        assertEquals(2, shadowOf(manager).getAllNotifications().get(0).number);
        // Sends the delete PendingIntent the way the system does on dismissal; idling the looper
        // delivers it to the receiver before the next push.
        shadowOf(manager).getAllNotifications().get(0).deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        service.onHandleIntent(push("d3"));
        assertEquals(1, shadowOf(manager).getAllNotifications().get(0).number);
    }
}
