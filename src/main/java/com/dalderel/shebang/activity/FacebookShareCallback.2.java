package com.dalderel.shebang.activity;

import android.util.Log;
import android.widget.Toast;

import com.facebook.r;
import com.facebook.share.b_2;
import com.facebook.t;
import com.dalderel.shebang.utils.Logger;

/**
 * Handles the share result: it toasts on success, logs on cancel and reports errors.
 */
class FacebookShareCallback implements r<b_2> {

  final SharePhotoCallback photoCallback;

  FacebookShareCallback(SharePhotoCallback photoCallback) {
    this.photoCallback = photoCallback;
  }

  @Override
  public void a(b_2 shareResult) {
    Log.v("FacebookCallback", "onSuccess");
    // The toast uses the application context, not the activity itself.
    Toast.makeText(photoCallback.listener.owner.activity.getApplicationContext(),
        "Photo Shared on Facebook Successfully!",
        Toast.LENGTH_SHORT).show();
  }

  @Override
  public void a() {
    Log.v("FacebookCallback", "onCancel");
  }

  @Override
  public void a(t error) {

    Log.v("FacebookCallback", "onError");
    // The error goes to Logger with the flag set to true.
    Logger.error(error, true);
  }

}
