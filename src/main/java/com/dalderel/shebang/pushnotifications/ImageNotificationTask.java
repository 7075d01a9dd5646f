/*
 * Fetches all images of an event after an image-related push, finds the one whose id matches, and
 * shows a notification that opens the photo album viewer. getOkBody fills the image field from
 * responseBody. onSuccess then builds the intent from image, eventId and message, posts at the
 * counter stored through GcmIntentService, and advances it.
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
import com.dalderel.shebang.activity.PhotoAlbumViewPagerActivity;
import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.Photo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ImageNotificationTask extends ApiTask{

    final GcmIntentService service;
    Photo image = null;
    long eventId;
    long imageId;
    String message;

    public ImageNotificationTask(GcmIntentService service, Context context, long eventId, long imageId, String message) {
        super(context, null, true, HttpMethod.GET);
        this.service = service;
        // The whole image list of the event is requested, and the match by imageId is made locally
        // in getOkBody.
        path = "/events/" + eventId + "/images";
        this.eventId = eventId;
        this.imageId = imageId;

        this.message = message;

    }

    @Override
    public String getOkBody() {
        try {
            JSONObject body = new JSONObject(responseBody);
            JSONArray imagesJson = body.getJSONArray("images");
            ArrayList<Photo> images = Photo.fromJsonArray(imagesJson);
            // The loop does not stop at the first hit, so the last image with a matching id wins.
            // If none matches, image stays null.
            for (Photo image1 : images) {
                if (imageId == image1.getId()) {
                    this.image = image1;
                }
            }
        } catch (JSONException e) {
            // A malformed body or a missing "images" array is printed and leaves image null.
            e.printStackTrace();
        }
        return super.getOkBody();

    }

    @Override
    public void onSuccess(String response) {

        // No check on image is made here, so the notification is still posted when no id matched,
        // and the "image" extra is then null.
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

        Intent intent = new Intent(getContext(), PhotoAlbumViewPagerActivity.class);
        intent.putExtra("image", image);
        // The "event" extra is the raw long id, not an Event object.
        intent.putExtra("event", eventId);
        intent.putExtra("coming_from_photo_post_view", true);

        // The request code is imageId cast to int, so notifications for the same image share one
        // PendingIntent, and FLAG_UPDATE_CURRENT gives it the newest extras. The cast keeps the
        // low 32 bits, so 4294967297 becomes 1.
        PendingIntent pIntent = PendingIntent.getActivity(getContext(), (int) imageId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pIntent);
        int id = GcmIntentService.getCurrentPushNotificationId(getContext());

        NotificationManagerCompat mNotificationManager =
                NotificationManagerCompat.from(getContext());
        Notification notification = mBuilder.build();
        mNotificationManager.notify(id, notification); //create the notification
        // Advancing the shared counter keeps the next notification of any type from replacing this
        // one.
        GcmIntentService.setCurrentPushNotificationId(getContext(), id + 1);

        super.onSuccess(response);
    }
}
