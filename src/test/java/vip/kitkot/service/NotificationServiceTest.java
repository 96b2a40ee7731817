/*
 * Feeds messages straight to NotificationService.onMessageReceived and reads what reached the
 * NotificationManager shadow. A notification message must post one notification on the kikot
 * channel and create that channel. The notification carries the app icon, the KitKot title, the
 * body as both text and big text, and a content intent that opens MainActivity. A data-only
 * message must post nothing.
 */
package vip.kitkot.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vip.kitkot.R;
import vip.kitkot.ui.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    /**
     * Builds a fresh service through Robolectric on each call so its create step has run, delivers
     * the bundle as a RemoteMessage, and returns the manager to inspect.
     */
    private static NotificationManager receive(Bundle message) {
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        service.onMessageReceived(new RemoteMessage(message));
        return (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void notificationMessageShowsANotificationThatOpensTheApp() {
        Bundle message = new Bundle();
        // These gcm.n keys give the bundle a notification part with this body; the second test
        // leaves them out to send data only.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.body", "New videos");
        NotificationManager manager = receive(message);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("kikot", notification.getChannelId());
        assertNotNull(manager.getNotificationChannel("kikot"));
        assertEquals(R.drawable.app_icon, notification.getSmallIcon().getResId());
        assertEquals("KitKot", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New videos", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("New videos", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(MainActivity.class.getName(),
            shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessageShowsNone() {
        Bundle message = new Bundle();
        message.putString("video", "3");
        assertTrue(shadowOf(receive(message)).getAllNotifications().isEmpty());
    }
}
