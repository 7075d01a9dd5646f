// Stand-in for the Facebook SDK's ShareDialog. Instead of a dialog, showing content posts it to the
// signed-in user's feed on the Graph stand-in (me/feed); the outcome goes to the registered
// callback.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private FacebookCallback<Sharer.Result> callback;

    /**
     * A share for the screen; the post needs nothing from it.
     */
    public ShareDialog(Activity activity) {
    }

    /**
     * Whether content of this type can be shared: links can.
     */
    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    /**
     * Shares the content. The post is made in the background; its outcome reaches the callback
     * registered by then, on the main thread.
     */
    public void show(ShareLinkContent content) {
        Bundle params = new Bundle();
        params.putString("message", String.valueOf(content.getContentDescription()));
        params.putString("link", String.valueOf(content.getContentUrl()));
        params.putString("picture", String.valueOf(content.getImageUrl()));
        new GraphRequest(AccessToken.getCurrentAccessToken(), "me/feed", params, HttpMethod.POST, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                if (response.getError() == null) {
                    if (callback != null) {
                        callback.onSuccess(new Sharer.Result());
                    }
                } else {
                    if (callback != null) {
                        callback.onError(new FacebookException(response.getError().getErrorMessage()));
                    }
                }
            }
        }).executeAsync();
    }

    /**
     * Registers the callback for the outcome.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }
}
