/*
 * Turns each incoming Firebase data message into a system notification that opens HomeActivity.
 * The data map is parsed as JSON, and its nested "data" object must give a title, a message and an
 * image. An image value of the text "null" gives a plain text notification, and any other value
 * gives a big-picture notification. Both branches apply the same sound, vibration, icons and
 * auto-cancel settings. Each notification is posted under an ID held in a static field of
 * NotificationUtils, which every post overwrites with a value based on the current time.
 */
package com.pelsatix.dream11premium.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.pelsatix.dream11premium.R;
import com.pelsatix.dream11premium.home.HomeActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // A message with an empty data map, such as a notification-only message, shows nothing
        // here.
        if (remoteMessage.getData().size() > 0) {

            try {

                // The JSON text comes from the map's toString, so the payload is used only if that
                // text parses as JSON and has a top-level "data" object.
                JSONObject json = new JSONObject(remoteMessage.getData().toString());

                try {
                    JSONObject data = json.getJSONObject("data");
                    String title = data.getString("title");
                    String message = data.getString("message");
                    String imageUrl = data.getString("image");

                    NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
                    Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                    // Only the exact text "null" selects the plain branch; any other text, a URL
                    // included, takes the image branch.
                    if (imageUrl.equals("null")) {

                        // The request code is the ID left by the previous text notification, since
                        // it is read before being replaced below. FLAG_UPDATE_CURRENT makes a
                        // matching pending intent take this intent's extras.
                        PendingIntent pendingIntent = PendingIntent.getActivity(
                                notificationUtils.context, NotificationUtils.textNotificationId, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                                notificationUtils.context);

                        // If building the sound URI fails, only the custom sound is lost, not the
                        // notification.
                        try {
                            Uri notificationSound = Uri.parse(
                                    "android.resource://" + notificationUtils.context.getPackageName() + "/" + R.raw.notification_sound);
                            builder.setSound(notificationSound);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // setWhen(0L) sets the notification's timestamp to the epoch instead of
                        // the arrival time.
                        builder.setTicker(title)
                                .setWhen(0L)
                                .setAutoCancel(true);

                        builder.setContentIntent(pendingIntent);
                        builder.setContentTitle(title)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setVibrate(new long[]{500, 500, 500});

                        builder.setLargeIcon(BitmapFactory.decodeResource(
                                notificationUtils.context.getResources(), R.mipmap.ic_launcher));

                        Notification notification = builder.setContentText(message).build();
                        notification.flags |= Notification.FLAG_AUTO_CANCEL;

                        // The ID is the seconds since the epoch, taken modulo Integer.MAX_VALUE.
                        // For example, 1,000,000,000,000 ms gives 1,000,000,000, which is below
                        // the maximum and so stays unchanged. Two notifications posted in the same
                        // second share an ID, and the later one replaces the earlier.
                        NotificationUtils.textNotificationId = (int) (new Date().getTime() / 1000L % Integer.MAX_VALUE);

                        NotificationManager notificationManager = (NotificationManager)
                                notificationUtils.context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);

                        // When getSystemService returns null, the notification is dropped without
                        // notice.
                        if (notificationManager != null) {
                            notificationManager.notify(NotificationUtils.textNotificationId, notification);
                        }
                    } else {
                        PendingIntent pendingIntent = PendingIntent.getActivity(
                                notificationUtils.context, NotificationUtils.imageNotificationId, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
                        style.setBigContentTitle(title);
                        // Html.fromHtml strips markup for the expanded summary only;
                        // setContentText below still gets the raw message.
                        style.setSummaryText(Html.fromHtml(message).toString());
                        // The bitmap is fetched synchronously on the thread running
                        // onMessageReceived, before the notification is built. An exception from
                        // it skips the notification through the catch below.
                        style.bigPicture(NotificationUtils.getBitmapFromUrl(imageUrl));

                        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                                notificationUtils.context);

                        try {
                            Uri notificationSound = Uri.parse(
                                    "android.resource://" + notificationUtils.context.getPackageName() + "/" + R.raw.notification_sound);
                            builder.setSound(notificationSound);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        builder.setTicker(title)
                                .setWhen(0L)
                                .setAutoCancel(true);

                        builder.setContentIntent(pendingIntent);
                        builder.setContentTitle(title)
                                .setStyle(style)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setVibrate(new long[]{500, 500, 500});

                        builder.setLargeIcon(BitmapFactory.decodeResource(
                                notificationUtils.context.getResources(), R.mipmap.ic_launcher));

                        Notification notification = builder.setContentText(message).build();
                        notification.flags |= Notification.FLAG_AUTO_CANCEL;

                        // This is the same time-based ID as in the text branch, but kept in a
                        // separate field. The next image notification's pending intent therefore
                        // uses this value as its request code.
                        NotificationUtils.imageNotificationId = (int) (new Date().getTime() / 1000L % Integer.MAX_VALUE);

                        NotificationManager notificationManager = (NotificationManager)
                                notificationUtils.context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);

                        if (notificationManager != null) {
                            notificationManager.notify(NotificationUtils.imageNotificationId, notification);
                        }
                    }
                } catch (Exception e) {
                    // A missing key, as noted above, or any other failure, such as an image
                    // download or building the notification, is caught so the service does not
                    // crash.
                }
            } catch (Exception e) {
                // A payload that isn't JSON shows nothing.
            }
        }
    }
}
