package com.dalderel.shebang.activity;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.dalderel.shebang.R;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.pushnotifications.GcmIntentService;

/**
 * Receives the reminder alarm that InvitedEventsTask sets two days before an event and shows a
 * notification that opens the event.
 */
public class EventReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent data) {
        Event event = (Event) data.getSerializableExtra("event");
        String message = "Reminder: " + event.getName() + " is in two days!";

        Uri RINGTONE_URI = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.che);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle("Shebang")
                        .setAutoCancel(true).setSound(RINGTONE_URI)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setContentText(message);

        // Like a push about the event: a pending RSVP opens the invitation, otherwise the event.
        Intent intent;
        if (event.getRsvp() != null && event.getRsvp().equals("pending")) {
            intent = new Intent(context, InvitationDisplayActivity.class);
        } else {
            intent = new Intent(context, EventActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        intent.putExtra("event", event);
        mBuilder.setContentIntent(PendingIntent.getActivity(context,
                GcmIntentService.getCurrentPushNotificationId(context), intent,
                PendingIntent.FLAG_UPDATE_CURRENT));

        // The push notifications' counter, so a reminder never replaces one of them.
        int id = GcmIntentService.getCurrentPushNotificationId(context);
        Notification notification = mBuilder.build();
        NotificationManagerCompat.from(context).notify(id, notification);
        GcmIntentService.setCurrentPushNotificationId(context, id + 1);
    }
}
