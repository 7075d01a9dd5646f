package com.dalderel.shebang.activity;

import android.content.Context;
import android.widget.Toast;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;

/**
 * Deletes a feed photo on the server, then removes its row from the adapter.
 */
public class DeletePhotoTask extends ApiTask {

  final FeedActivity activity;
  com.dalderel.shebang.model.FeedItem item;
  int position;

  public DeletePhotoTask(final FeedActivity activity, Context context, com.dalderel.shebang.model.FeedItem item, int position) {
    super(context, null, true, HttpMethod.DELETE);
    this.activity = activity;
    this.item = item;
    // Event 7 and photo 42 give "/events/7/images/42".
    this.path = "/events/" + item.getEvent().getId() + "/images/" + item.getPhoto().getId();
    this.position = position;
  }

  @Override
  public void onError(final String callType) {
    super.onError(callType);
    Toast.makeText(getContext(), "Could not delete Photo!", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onSuccess(final String callType) {
    super.onSuccess(callType);
    // Removes the row at the index captured when the task was created.
    activity.adapter.removeItem(position);
    Toast.makeText(getContext(), "Photo deleted successfully!", Toast.LENGTH_SHORT).show();
  }

}
