package com.dalderel.shebang.activity;

import android.os.AsyncTask;

import com.malinskiy.superrecyclerview.a_2;

/**
 * Load-more when scrolling: does a full load if the feed is empty, else fetches older items.
 */
class FeedScrollListener implements a_2 {

  final FeedActivity activity;

  FeedScrollListener(FeedActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(final int overallItemsCount, final int itemsBeforeMore, final int maxLastVisiblePosition) {
    if (activity.loadAllTask == null || activity.loadAllTask.getStatus() != AsyncTask.Status.RUNNING) {
      if (activity.adapter.getItemCount() == 0) {
        activity.loadAllTask = new FeedLoader(activity, activity.getContext(), FeedMode.ALL);
        activity.loadAllTask.execute();
      }
      else {
        // hasMore turns false once an OLD page comes back empty, which ends paging.
        if (activity.hasMore) {
          if (activity.loadOldTask == null || activity.loadOldTask.getStatus() != AsyncTask.Status.RUNNING) {
            activity.loadOldTask = new FeedLoader(activity, activity.getContext(), FeedMode.OLD);
            // Oldest id 57 sends before=57; only one OLD load runs at a time.
            activity.loadOldTask.putParam("before", activity.oldestId + "");
            activity.loadOldTask.execute();
          }
        }
      }
    }
  }

}
