// Stand-in for the Facebook SDK's ShareDialog (shortened name com.facebook.share.a.a_2). Instead
// of a dialog, showing content posts it to the signed-in user's feed on the Graph stand-in
// (me/feed); the outcome goes to the registered callback.
package com.facebook.share.a;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.r;
import com.facebook.share.b_2;
import com.facebook.share.model.ShareLinkContent;

public class a_2 {
    private r<b_2> callback;

    /**
     * A share for the screen; the post needs nothing from it.
     */
    public a_2(Activity activity) {
    }

    /**
     * Whether content of this type can be shared (canShow): links can.
     */
    public static boolean a(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    /**
     * Shares the content (show). The post is made in the background; its outcome reaches the
     * callback registered by then, on the main thread.
     */
    public void a(ShareLinkContent content) {
        Bundle params = new Bundle();
        params.putString("message", String.valueOf(content.getContentDescription()));
        params.putString("link", String.valueOf(content.getContentUrl()));
        params.putString("picture", String.valueOf(content.getImageUrl()));
        new GraphRequest(AccessToken.a(), "me/feed", params, HttpMethod.POST, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                if (response.a() == null) {
                    if (callback != null) {
                        callback.a(new b_2());
                    }
                } else {
                    if (callback != null) {
                        callback.a(new FacebookException(response.a().f()));
                    }
                }
            }
        }).j();
    }

    /**
     * Registers the callback for the outcome (registerCallback).
     */
    public void a(CallbackManager callbackManager, r<b_2> callback) {
        this.callback = callback;
    }
}
