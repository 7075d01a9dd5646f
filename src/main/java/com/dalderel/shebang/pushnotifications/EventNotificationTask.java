/*
 * Fetches one event by id after a push arrives and, if it parses, shows a notification that opens
 * either the invitation screen or the event screen. getOkBody parses responseBody into the event
 * field, and onSuccess reads that field, so onSuccess only posts if getOkBody has filled event
 * first. The notification id and request code come from the counter stored through
 * GcmIntentService. That counter is advanced after posting so the next notification gets a new id.
 */
package com.dalderel.shebang.pushnotifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.dalderel.shebang.R;
import com.dalderel.shebang.activity.EventActivity;
import com.dalderel.shebang.activity.InvitationDisplayActivity;
import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.Event;

import org.json.JSONException;
import org.json.JSONObject;

class EventNotificationTask extends ApiTask{

    final GcmIntentService service;
    Event event;
    String message;

    public EventNotificationTask(GcmIntentService service, Context context, long id, String message) {
        super(context, null, true, HttpMethod.GET);
        this.service = service;
        // The path is set after the super call. It is built from the long id, for example
        // "/events/42".
        path = "/events/" + id;

        this.message = message;
    }

    @Override
    public String getOkBody() {
        try {
            // A malformed body or a missing "event" key is printed and leaves event null. That
            // makes onSuccess return without showing anything.
            JSONObject body = new JSONObject(responseBody);
            JSONObject eventJson = body.getJSONObject("event");
            event = Event.fromJson(eventJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.getOkBody();

    }

    @Override
    public void onSuccess(String response) {
        if (event == null) {
            return;
        }

        Uri RINGTONE_URI = Uri.parse("android.resource://" + service.getPackageName() + "/" + R.raw.che);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(getContext())
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle("Shebang")
                        .setAutoCancel(true).setSound(RINGTONE_URI)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(message)).setSound(RINGTONE_URI)
                                .setContentText(message)
                ;

        Intent intent;
        // An rsvp of exactly "pending" opens InvitationDisplayActivity. A null or any other rsvp
        // opens EventActivity with FLAG_ACTIVITY_MULTIPLE_TASK. Both intents carry the parsed
        // event as the "event" extra.
        if (event.getRsvp()!= null && event.getRsvp().equals("pending")) {
            intent = new Intent(getContext(), InvitationDisplayActivity.class);
            intent.putExtra("event", event);
        } else {
            intent = new Intent(getContext(), EventActivity.class);
            intent.putExtra("event", event);
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        // Using the current counter as the request code gives each notification its own
        // PendingIntent. Without it, FLAG_UPDATE_CURRENT would overwrite the extras of an earlier
        // notification that shares the same target activity.
        PendingIntent pIntent = PendingIntent.getActivity(getContext(),
                GcmIntentService.getCurrentPushNotificationId(getContext()), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pIntent);
        int id = GcmIntentService.getCurrentPushNotificationId(getContext());

        NotificationManagerCompat mNotificationManager =
                NotificationManagerCompat.from(getContext());
        Notification notification = mBuilder.build();
        mNotificationManager.notify(id, notification); //create the notification
        // Example: with a stored counter of 5, the request code and notification id are 5 and the
        // counter becomes 6. With no stored value, the first id is -1 and the next is 0.
        GcmIntentService.setCurrentPushNotificationId(getContext(), id + 1);


        super.onSuccess(response);
    }
}
