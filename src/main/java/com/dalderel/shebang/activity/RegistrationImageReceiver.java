/*
 * Handles broadcasts for the registration screen. When the intent has extras, it stores the
 * "key_image_file" file as the activity's imageFile and has Picasso load it, fitted, into
 * cameraPic.
 */
package com.dalderel.shebang.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.squareup.picasso.Picasso;

import java.io.File;

class RegistrationImageReceiver extends BroadcastReceiver {
  final RegistrationActivity activity;

  RegistrationImageReceiver(RegistrationActivity activity) {
    this.activity = activity;
  }

  @Override public void onReceive(Context context, Intent intent) {
    Bundle extras = intent.getExtras();
    if (extras != null) {
      // This is the file SignUpTask later uploads as user[avatar].
      activity.imageFile = (File)extras.getSerializable("key_image_file");
      extras.getInt("image_width");
      extras.getInt("image_height");
      extras.getInt("request_type");
      Picasso.with(context).load(activity.imageFile).fit().into(activity.cameraPic);
    }
    // The indicator is dismissed even when the intent has no extras.
    activity.facebookManager.dismiss();
  }
}
