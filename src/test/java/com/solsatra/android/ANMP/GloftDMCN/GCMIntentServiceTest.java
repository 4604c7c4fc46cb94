/*
 * Robolectric tests of GCMIntentService.onHandleIntent using hand-built push and registration
 * intents. They check which pushes become notifications and broadcasts, how social templates take
 * their argument, duplicate ids, blocked types, the enabled switch in the push_notification
 * preferences, and how the registration token is stored. Notifications and broadcasts are read
 * back from the application's shadows.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import com.solsatra.android.ANMP.GloftDMCN.PushNotification.SimplifiedAndroidUtils;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private GCMIntentService service;

    @Before
    public void setUp() {
        SimplifiedAndroidUtils.LaunchPNClearStack(app, null);
        // A new service for each test, set up after the push stack has been cleared.
        service = Robolectric.setupService(GCMIntentService.class);
    }

    /**
     * Builds a receive intent carrying the id, type and body extras the service reads.
     */
    static Intent push(String id, String type, String body) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("id", id).putExtra("type", type).putExtra("body", body);
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void socialMessageIsShownWithItsArgumentAndBroadcast() {
        // The social0 template puts template_args at the front of its text, so Ann gives "Ann sent
        // you a gift." with the title Game.
        service.onHandleIntent(push("s1", "social0", null).putExtra("template_args", "Ann"));
        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        assertEquals("Ann sent you a gift.", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Game", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The push is also broadcast with the package-based action, and its get_broadcast_push
        // extra is text that contains the type.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.solsatra.android.ANMP.GloftDMCN_pushbroadcast", sent.get(0).getAction());
        assertTrue(sent.get(0).getStringExtra("get_broadcast_push").contains("social0"));
    }

    @Test
    public void socialMessageWithoutItsArgumentIsStillShown() {
        service.onHandleIntent(push("s2", "social1", null));
        // With no template_args the argument part is empty, so the text starts with a space.
        assertEquals(" needs your help.", notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void repeatedIdIsShownOnce() {
        // A second intent with id r1 adds no notification and leaves the notification's number at
        // 1.
        service.onHandleIntent(push("r1", "launch", "hello"));
        service.onHandleIntent(push("r1", "launch", "hello"));
        assertEquals(1, notifications().size());
        assertEquals(1, notifications().get(0).number);
    }

    @Test
    public void blockedTypeOrPushSwitchedOffShowsNothing() {
        // Type chat is dropped; once enabled is false in push_notification, a launch push is
        // dropped too, and neither shows nor broadcasts anything.
        service.onHandleIntent(push("b1", "chat", "hello"));
        app.getSharedPreferences("push_notification", 0).edit().putBoolean("enabled", false).commit();
        service.onHandleIntent(push("b2", "launch", "hello"));
        assertTrue(notifications().isEmpty());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void registrationTokenIsKeptAndEmptyOneIgnored() {
        // SimplifiedAndroidUtils is given a built activity first; the registration intent is
        // reused, and its extra is overwritten between the two calls.
        SimplifiedAndroidUtils.Init(Robolectric.buildActivity(Activity.class).setup().get());
        Intent registration = new Intent("com.google.android.c2dm.intent.REGISTRATION");
        // An empty registration_id stores no endpoint, while token-1 is stored as the endpoint and
        // sets token_ready.
        service.onHandleIntent(registration.putExtra("registration_id", ""));
        SharedPreferences prefs = app.getSharedPreferences("push_notification", 0);
        assertFalse(prefs.contains("endpoint"));
        service.onHandleIntent(registration.putExtra("registration_id", "token-1"));
        assertEquals("token-1", prefs.getString("endpoint", null));
        assertTrue(prefs.getBoolean("token_ready", false));
    }
}
