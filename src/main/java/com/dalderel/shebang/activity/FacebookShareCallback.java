package com.dalderel.shebang.activity;

import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.dalderel.shebang.utils.Logger;

/**
 * Reports the share result of the event screen or the home feed. Only success shows a toast,
 * using the application context reached through the owner chain.
 * Handles the share result: it toasts on success, logs on cancel and reports errors.
 */
class FacebookShareCallback implements FacebookCallback<Sharer.Result> {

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
    public void onSuccess(Sharer.Result shareResult) {
        Log.v("FacebookCallback", "onSuccess");
        if (owner != null) {
            Toast.makeText(owner.owner.owner.activity.getApplicationContext(), "Photo Shared on Facebook Successfully!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The toast uses the application context, not the activity itself.
        Toast.makeText(photoCallback.listener.owner.activity.getApplicationContext(),
                "Photo Shared on Facebook Successfully!",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        Log.v("FacebookCallback", "onCancel");
    }

    @Override
    public void onError(FacebookException error) {
        Log.v("FacebookCallback", "onError");
        // The error goes to Logger with the flag set to true.
        Logger.error(error, true);
    }
}
