/*
 * Receives the processed venue image broadcast, stores the file on AddVenueActivity and loads it
 * into the activity's venue image view with Picasso. The image picker is dismissed for every
 * broadcast.
 */
package com.dalderel.shebang.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Broadcast receiver that shows the processed venue image
 */
class VenueImageReceiver extends BroadcastReceiver {

    /**
     * Activity instance
     */
    final AddVenueActivity venueActivity;

    /**
     * Constructor
     *
     * @param activity Activity instance
     */
    VenueImageReceiver(AddVenueActivity activity) {
        this.venueActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle receivedBundle = intent.getExtras();
        if (receivedBundle != null) {
            venueActivity.imageFile = (File) receivedBundle.getSerializable("key_image_file");
            receivedBundle.getInt("image_width");
            receivedBundle.getInt("image_height");
            receivedBundle.getInt("request_type");
            // fit() scales the image to the view's measured bounds, and the white placeholder
            // shows until the file has loaded.
            Picasso.with(context).load(venueActivity.imageFile).placeholder(android.R.color.white).fit().into(venueActivity.venueImageView);
        }
        // This runs even when the broadcast has no extras, in which case imageFile is left
        // unchanged.
        venueActivity.imagePicker.dismiss();
    }
}
