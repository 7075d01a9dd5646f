/*
 * Fetches a user profile by id after a friend-related push and shows a notification that opens
 * that user's profile. getOkBody parses responseBody into the user field, and onSuccess reads it
 * to build the intent. onSuccess calls the base class first, then posts at the counter stored
 * through GcmIntentService and advances that counter.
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
import com.dalderel.shebang.activity.UserProfileActivity;
import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.User;

import org.json.JSONException;
import org.json.JSONObject;

public class UserNotificationTask extends ApiTask {

    final GcmIntentService service;
    User user;
    String message;

    public UserNotificationTask(GcmIntentService service, Context context, long friendId, String message) {
        super(context, null, true, HttpMethod.GET);
        this.service = service;
        // The id is the actor id passed from GcmIntentService, giving a path such as "/users/7".
        path = "/users/" + friendId;
        this.message = message;
    }

    @Override
    public void onSuccess(String response) {
        // Unlike the event and image tasks, the base onSuccess runs before the notification is
        // built.
        super.onSuccess(response);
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
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        // There is no null check, so if parsing failed the notification still appears and the
        // "user" extra is null.
        intent.putExtra("user", user);
        // Using the counter as the request code keeps each profile notification's PendingIntent
        // separate, so FLAG_UPDATE_CURRENT does not overwrite an earlier user's extras.
        PendingIntent pIntent = PendingIntent.getActivity(getContext(),
                GcmIntentService.getCurrentPushNotificationId(getContext()), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pIntent);
        int id = GcmIntentService.getCurrentPushNotificationId(getContext());
        NotificationManagerCompat mNotificationManager =
                NotificationManagerCompat.from(getContext());
        Notification notification = mBuilder.build();
        mNotificationManager.notify(id, notification); //create the notification
        // Example: counter 8 posts notification 8 and stores 9.
        GcmIntentService.setCurrentPushNotificationId(getContext(), id + 1);
    }

    @Override
    public String getOkBody() {
        try {
            // A malformed body or a missing "user" key is printed and leaves user null.
            JSONObject body = new JSONObject(responseBody);
            JSONObject userJson = body.getJSONObject("user");
            user = User.fromJson(userJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.getOkBody();
    }
}
