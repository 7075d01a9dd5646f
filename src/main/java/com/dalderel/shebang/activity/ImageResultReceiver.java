/*
 * Handles the broadcast that reports a processed image. On a "success" status it stores the
 * returned file on the activity and, depending on the request type, uploads it either as an event
 * image with the activity's imageCaption or as the cover photo. The image picker's progress is
 * hidden for every broadcast, whatever its outcome.
 */
package com.dalderel.shebang.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalderel.shebang.utils.Logger;

import java.io.File;

/**
 * Image result receiver
 */
class ImageResultReceiver extends BroadcastReceiver {
    /**
     * Activity instance
     */
    final EventActivity activity;

    /**
     * Constructor
     *
     * @param activity activity instance
     */
    ImageResultReceiver(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle receivedBundle = intent.getExtras();
        if (receivedBundle != null) {
            // A missing status counts as failure, since equals on the literal returns false for
            // null.
            boolean success = "success".equals(receivedBundle.getString("status"));
            if (success) {
                Logger.debug(getClass().getName(), "After SERVICE");
                // The processed file replaces activity.photoFile before either upload starts.
                activity.photoFile = (File) receivedBundle.getSerializable("key_image_file");
                int width = receivedBundle.getInt("image_width");
                int height = receivedBundle.getInt("image_height");
                // Bundle.getInt returns 0 for a missing key, and 0 or any type other than 1 and 2
                // starts no upload.
                int type = receivedBundle.getInt("request_type");
                switch (type) {
                    case 2: {
                        activity.imageUploadTask = new EventImageUploadTask(activity, activity.getContext(), activity.event.getId(), activity.imageCaption);
                        activity.imageUploadTask.execute();
                        break;
                    }
                    case 1: {
                        // The cover preview is set from the local file before the upload starts;
                        // setCoverPhoto takes height before width.
                        activity.adapter.setCoverPhoto(activity.photoFile, height, width);
                        activity.coverPhotoUploadTask = new CoverPhotoUploadTask(activity, activity.getContext(), activity.event.getId(), "");
                        activity.coverPhotoUploadTask.execute();
                        break;
                    }
                }
            }

        }
        activity.imagePickerHelper.hide();
    }
}
