/*
 * Receives push messages and turns each one that carries a "locals" JSON payload into a device
 * notification. onMessageReceived parses locals, and handleLocalNotification maps the notification
 * type to a task, which fetches the event, image or user from the API before notifying. For join
 * requests and cancelled events, it builds the notification at once instead. Every posted
 * notification shares one persisted counter, read by getCurrentPushNotificationId and advanced by
 * setCurrentPushNotificationId, which serves as the notification id.
 */
package com.dalderel.shebang.pushnotifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.dalderel.shebang.R;
import com.dalderel.shebang.activity.NotificationsActivity;
import com.dalderel.shebang.model.NotificationRef;
import com.dalderel.shebang.utils.DataCleaner;

import org.json.JSONException;
import org.json.JSONObject;

public class GcmIntentService extends GcmListenerService {

    public static int getCurrentPushNotificationId(Context context) {
        // The default of -1 means the first notification ever posted uses id -1.
        return DataCleaner.getInt(context, "current_push_notification_id", -1);
    }

    public static void setCurrentPushNotificationId(Context context, int notificationId) {
        DataCleaner.putInt(context, "current_push_notification_id", notificationId);
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        String message = data.getString("message");

        Log.d("GCM Shebang", "From: " + from);
        Log.d("GCM Shebang", "Message: " + message);

        // Messages without "locals" are only logged. Invalid locals JSON is printed and nothing is
        // shown.
        if (data.containsKey("locals")) {
            try {
                handleLocalNotification(message, new JSONObject(data.getString("locals")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void handleLocalNotification(String message, JSONObject jsonObject) {
        NotificationRef notificationRef = NotificationRef.fromJson(jsonObject);

        // Types not listed here fall through the switch, and no notification is shown for them.
        switch (notificationRef.getType()) {
            case EVENT_UPDATED:
            case BEST_MAN_ADDED:
            case BRIDESMAID_ADDED:
            case USER_CHECK_IN:
            case USER_GOING:
            case INVITED:
            case OWNER_ADDED:
                new EventNotificationTask(this, this, notificationRef.getEventId(), message).execute();
                break;
            case COMMENT_ADDED:
                // Only a comment whose imageId is -1 is treated like an event update. A comment
                // with any other imageId shows no notification.
                if (notificationRef.getImageId()== -1) {
                    new EventNotificationTask(this, this, notificationRef.getEventId(), message).execute();
                }
                break;
            case IMAGE_ADDED:
            case IMAGE_LIKED:
            case IMAGE_TAGGED:
                // Passes both ids because the task fetches the event's whole image list and picks
                // the image by id.
                new ImageNotificationTask(this, this, notificationRef.getEventId(), notificationRef.getImageId(), message).execute();
                break;
            case FRIEND_ACCEPT:
            case FRIEND_REJECT:
            case FRIEND_REQUEST:
            case FRIEND_SUGGEST:
                // Friend-related types fetch the actor's profile, so the actor id, not an event
                // id, is passed.
                new UserNotificationTask(this, this, notificationRef.getActorId(), message).execute();
                break;
            case JOIN_REQUEST:
                // This case and EVENT_CANCELLED build the notification without an API call, and
                // tapping it opens NotificationsActivity.
                Uri RINGTONE_URI = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.che);
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle("Shebang")
                        .setAutoCancel(true).setSound(RINGTONE_URI)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message)).setSound(RINGTONE_URI)
                                .setContentText(message);
                // Request code 0 with no flags means every direct notification uses the same
                // PendingIntent. That works here because the intent carries no extras.
                PendingIntent pIntent = PendingIntent.getActivity(this, 0, new Intent(this, NotificationsActivity.class), 0);
                mBuilder.setContentIntent(pIntent);
                int id = getCurrentPushNotificationId(this);

                NotificationManagerCompat mNotificationManager =
                        NotificationManagerCompat.from(this);
                Notification notification = mBuilder.build();
                mNotificationManager.notify(id, notification);
                // The counter is shared with the task notifications, so ids keep rising across all
                // types. For example, counter 3 is used for this notification and 4 is stored.
                setCurrentPushNotificationId(this, id + 1);
                break;
            // Repeats the JOIN_REQUEST steps with its own variables, so it also posts at the
            // current counter and stores the counter plus one.
            case EVENT_CANCELLED:
                Uri RINGTONE_URI1 = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.che);
                NotificationCompat.Builder mBuilder1 =
                        new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_launcher)
                                .setContentTitle("Shebang")
                                .setAutoCancel(true).setSound(RINGTONE_URI1)
                                .setStyle(new NotificationCompat.BigTextStyle().bigText(message)).setSound(RINGTONE_URI1)
                                .setContentText(message);
                PendingIntent pIntent1 = PendingIntent.getActivity(this, 0, new Intent(this, NotificationsActivity.class), 0);
                mBuilder1.setContentIntent(pIntent1);
                int id1 = getCurrentPushNotificationId(this);

                NotificationManagerCompat mNotificationManager1 =
                        NotificationManagerCompat.from(this);
                Notification notification1 = mBuilder1.build();
                mNotificationManager1.notify(id1, notification1);
                setCurrentPushNotificationId(this, id1 + 1);
                break;
        }
    }

}
