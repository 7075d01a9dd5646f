/*
 * Starts album loading by creating a new FetchFacebookAlbumsTask on each call, because an
 * AsyncTask instance can run only once, and stores it on the activity; hideProgress finishes the
 * activity.
 */
package com.dalderel.shebang.activity;

import com.dalderel.shebang.utils.ProgressCallback;

class FacebookAlbumsLoadCallbacks implements ProgressCallback {
    final FacebookAlbumsActivity activity;

    FacebookAlbumsLoadCallbacks(FacebookAlbumsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showProgress() {
        activity.albumsTask = new FetchFacebookAlbumsTask(activity);
        activity.albumsTask.execute(new Void[0]);
    }

    @Override
    public void hideProgress() {
        activity.finish();
    }
}
