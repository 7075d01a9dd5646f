/*
 * On swipe-to-refresh, starts at most one feed request: a full load when the list is empty,
 * otherwise a NEW load for items after the newest known id.
 */
package com.dalderel.shebang.activity;

import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;

class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  final FeedActivity activity;

  FeedRefreshListener(FeedActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    // Nothing starts while a full load is running, and a second refresh is skipped while the
    // previous one is still running.
    if (activity.feedLoadTask == null || activity.feedLoadTask.getStatus() != AsyncTask.Status.RUNNING) {
      if (activity.adapter.getItemCount() == 0) {
        activity.feedLoadTask = new FeedLoader(activity, activity.getContext(), FeedMode.ALL);
        activity.feedLoadTask.execute();
      }
      else {
        if (activity.feedRefreshTask == null || activity.feedRefreshTask.getStatus() != AsyncTask.Status.RUNNING) {
          activity.feedRefreshTask = new FeedLoader(activity, activity.getContext(), FeedMode.NEW);
          activity.feedRefreshTask.putParam("after", activity.newestId + "");
          activity.feedRefreshTask.execute();
        }
      }
    }
  }

}
