/*
 * Receives Firebase Cloud Messaging messages and, when a message carries a notification payload,
 * posts a local notification with its body text. Tapping that notification opens MainActivity.
 * Messages with only a data payload are ignored.
 */
package vip.kitkot.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import vip.kitkot.R;
import vip.kitkot.ui.main.MainActivity;

public class NotificationService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // Messages without a notification part produce nothing.
        if (remoteMessage.getNotification() != null) {
            showNotification(remoteMessage.getNotification().getBody());
        }
    }

    private void showNotification(String message) {
        NotificationCompat.Builder builder =
            new NotificationCompat.Builder(getApplicationContext(), "kikot");

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // Tapping the notification starts MainActivity, and request code 0 is used for every
        // notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
        // BigTextStyle lets the full message show when the notification is expanded, beyond the
        // single line of content text.
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.bigText(message);

        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.drawable.app_icon);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(message);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setStyle(bigStyle);

        NotificationManager manager =
            (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Android O on. The channel id here must match the
        // one given to the builder, and creating an existing channel again does not reset its
        // importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel =
                new NotificationChannel("kikot", "Kikot news",
                                        NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
            builder.setChannelId("kikot");
        }

        // Id 0 is reused, so each new message replaces the previous notification instead of adding
        // another.
        manager.notify(0, builder.build());
    }
}
