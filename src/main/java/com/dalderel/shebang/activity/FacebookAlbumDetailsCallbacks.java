/*
 * Drives loading of one album's photos. showProgress puts the list into its progress state and
 * sends an asynchronous Graph API GET for the activity's albumId, asking for each photo's height,
 * width and images plus the album name. FacebookPhotosResponseCallback fills the list when the
 * request completes. hideProgress closes the screen rather than hiding anything.
 */
package com.dalderel.shebang.activity;

import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.dalderel.shebang.utils.ProgressCallback;

class FacebookAlbumDetailsCallbacks implements ProgressCallback {
    final FacebookAlbumDetailsActivity activity;

    FacebookAlbumDetailsCallbacks(FacebookAlbumDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showProgress() {
        Bundle params = new Bundle();
        params.putString("fields", "photos{height,width,images},name");
        Log.v(activity.className, "/" + activity.albumId);
        activity.mSuperRecyclerView.showProgress();
        GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "/" + activity.albumId, params, HttpMethod.GET, new FacebookPhotosResponseCallback(this));
        request.executeAsync();
    }

    @Override
    public void hideProgress() {
        activity.finish();
    }
}
