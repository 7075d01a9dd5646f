/*
 * When the list asks for more at its end, starts a full load if the list is empty, otherwise an
 * OLD load for items before the oldest known id.
 */
package com.dalderel.shebang.activity;

import android.os.AsyncTask;

import com.malinskiy.superrecyclerview.OnMoreListener;

class FeedScrollListener implements OnMoreListener {

  final FeedActivity activity;

  FeedScrollListener(FeedActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMoreAsked(final int overallItemsCount, final int itemsBeforeMore, final int maxLastVisiblePosition) {
    if (activity.feedLoadTask == null || activity.feedLoadTask.getStatus() != AsyncTask.Status.RUNNING) {
      if (activity.adapter.getItemCount() == 0) {
        activity.feedLoadTask = new FeedLoader(activity, activity.getContext(), FeedMode.ALL);
        activity.feedLoadTask.execute();
      }
      else {
        // Once an OLD page has come back empty, hasMore is false and scrolling starts no request.
        if (activity.hasMore) {
          if (activity.feedMoreTask == null || activity.feedMoreTask.getStatus() != AsyncTask.Status.RUNNING) {
            activity.feedMoreTask = new FeedLoader(activity, activity.getContext(), FeedMode.OLD);
            activity.feedMoreTask.putParam("before", activity.oldestId + "");
            activity.feedMoreTask.execute();
          }
        }
      }
    }
  }

}
