/*
 * Receives the processed-image broadcast for the profile screen. It stores the file in
 * activity.imageFile, where UpdateProfileTask later picks it up for upload, and shows the image in
 * the avatar view through Picasso.
 */
package com.dalderel.shebang.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalderel.shebang.R;
import com.squareup.picasso.Picasso;

import java.io.File;

class ProfileImageReceiver extends BroadcastReceiver {
    final MyProfileActivity activity;

    ProfileImageReceiver(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle broadcastBundle = intent.getExtras();
        if (broadcastBundle != null) {
            activity.imageFile = (File) broadcastBundle.getSerializable("key_image_file");
            broadcastBundle.getInt("image_width");
            broadcastBundle.getInt("image_height");
            broadcastBundle.getInt("request_type");

            Picasso.with(context).load(activity.imageFile).centerCrop().placeholder(R.drawable.rounded_rectangle_pic).fit().into(activity.avatarView);

        }

        // This runs outside the null check, so a broadcast with no extras still clears the
        // "Processing Image" progress.
        activity.progressHelper.dismissProgress();
    }
}
