package com.dalderel.shebang.activity;

import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.dalderel.shebang.utils.Logger;

/**
 * Reports the share result. Only success shows a toast, using the application context reached
 * through the owner chain. Cancel is only logged; an error is logged as an exception.
 */
class FacebookShareCallback implements FacebookCallback<com.facebook.share.b_2> {

    final PhotoShareCallback owner;

    FacebookShareCallback(PhotoShareCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(com.facebook.share.b_2 result) {
        Log.v("FacebookCallback", "onSuccess");
        Toast.makeText(owner.owner.owner.activity.getApplicationContext(), "Photo Shared on Facebook Successfully!", Toast.LENGTH_SHORT).show();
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
