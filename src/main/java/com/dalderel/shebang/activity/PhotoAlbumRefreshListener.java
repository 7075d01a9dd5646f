/*
 * Swipe-to-refresh handler for the album list. It starts a new PhotoAlbumsLoadTask only when an
 * earlier task exists and is no longer running; otherwise, including when loadTask is null, it
 * just turns off the refresh spinner.
 */
package com.dalderel.shebang.activity;

import android.os.AsyncTask;

class PhotoAlbumRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {

    final PhotoAlbumsActivity activity;

    PhotoAlbumRefreshListener(PhotoAlbumsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (activity.loadTask != null && activity.loadTask.getStatus() != AsyncTask.Status.RUNNING) {
            activity.loadTask = new PhotoAlbumsLoadTask(activity, activity.getContext());
            activity.loadTask.execute();
        } else {
            activity.superRecyclerView.getSwipeToRefresh().setRefreshing(false);
        }
    }
}
