/*
 * Receives the result of the image capture service for the event-creation screen. On a "success"
 * status it stores the returned file on the activity, sizes and loads the preview, and swaps the
 * large camera button for the small one. The photo picker is dismissed whenever the intent carries
 * extras, even when the status is not success.
 */
package com.dalderel.shebang.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.dalderel.shebang.R;
import com.dalderel.shebang.utils.Logger;
import com.dalderel.shebang.utils.ProgressHelper;
import com.dalderel.shebang.utils.ScreenUtils;

import java.io.File;

class ImageCaptureReceiver extends BroadcastReceiver {

    ImageCaptureReceiver(EventCreateActivity activity) {
        this.activity = activity;
    }

    final EventCreateActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Any status other than "success", including a missing one, leaves the current image
            // untouched.
            if ("success".equals(extras.getString("status"))) {
                Logger.debug(getClass().getName(), "After SERVICE");
                ProgressHelper.dismiss();
                // The stored file is the one that EventCreateTask later uploads as the cover photo
                // and then deletes.
                activity.imageFile = (File) extras.getSerializable("key_image_file");
                int image_width = extras.getInt("image_width");
                int image_height = extras.getInt("image_height");
                extras.getInt("request_type");
                Logger.debug("RECEIVE FILE", "FILE PATH: " + activity.imageFile.getAbsolutePath());
                // Grey placeholder is shown first. The preview height below is image_height times
                // screen width divided by image_width, e.g. a 2000x1500 image on a 1080-pixel-wide
                // screen gives 810.
                activity.eventImage.setImageResource(R.color.greyish);
                // Fit the preview to the screen width while keeping the image's aspect ratio
                ScreenUtils.resize(activity.eventImage, ScreenUtils.getScreenWidth(activity), (image_height * ScreenUtils.getScreenWidth(activity)) / image_width);
                com.squareup.picasso.Picasso.with(activity.getContext()).load(Uri.fromFile(activity.imageFile)).fit().into(activity.eventImage);
                activity.eventCamera.setVisibility(View.INVISIBLE);
                activity.eventCameraSmall.setVisibility(View.VISIBLE);
            }
            // An intent without extras does nothing at all, not even dismissing the picker.
            activity.photoPicker.dismiss();
        }
    }
}
