package com.dalderel.shebang.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.dalderel.shebang.utils.Logger;

/**
 * Reports the share result of the event screen or the home feed. Only success shows a toast, using
 * the application context reached through the owner chain. Cancel is only logged; an error is
 * logged as an exception.
 */
class FacebookShareCallback implements FacebookCallback<com.facebook.share.b_2> {

    final PhotoShareCallback owner;
    final SharePhotoCallback photoCallback;

    FacebookShareCallback(PhotoShareCallback owner) {
        this.owner = owner;
        this.photoCallback = null;
    }

    FacebookShareCallback(SharePhotoCallback photoCallback) {
        this.owner = null;
        this.photoCallback = photoCallback;
    }

    @Override
    public void onSuccess(com.facebook.share.b_2 result) {
        Log.v("FacebookCallback", "onSuccess");
        Activity activity = owner != null ? owner.owner.owner.activity : photoCallback.listener.owner.activity;
        Toast.makeText(activity.getApplicationContext(), "Photo Shared on Facebook Successfully!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        Log.v("FacebookCallback", "onCancel");
    }

    @Override
    public void onError(FacebookException error) {
        Log.v("FacebookCallback", "onError");
        Logger.logException(error, true);
    }
}
