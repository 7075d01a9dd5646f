package com.dalderel.shebang.activity;

import android.os.AsyncTask;
import android.support.v4.widget.ck;

/**
 * Pull-to-refresh does a full reload when the feed is empty, and otherwise fetches only newer
 * items.
 */
class FeedRefreshListener implements ck {

  final FeedActivity activity;

  FeedRefreshListener(FeedActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a() {
    // Does nothing while a full load runs, so it cannot race the clear and refill.
    if (activity.loadAllTask == null || activity.loadAllTask.getStatus() != AsyncTask.Status.RUNNING) {
      if (activity.adapter.getItemCount() == 0) {
        activity.loadAllTask = new FeedLoader(activity, activity.getContext(), FeedMode.ALL);
        activity.loadAllTask.execute();
      }
      else {
        if (activity.loadNewTask == null || activity.loadNewTask.getStatus() != AsyncTask.Status.RUNNING) {
          activity.loadNewTask = new FeedLoader(activity, activity.getContext(), FeedMode.NEW);
          // Newest id 120 sends after=120; only one NEW load runs at a time.
          activity.loadNewTask.putParam("after", activity.newestId + "");
          activity.loadNewTask.execute();
        }
      }
    }
  }

}
