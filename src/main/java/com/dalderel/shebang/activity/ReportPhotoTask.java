/*
 * Reports a feed photo by POSTing the given JSON body to that photo's report path, then tells the
 * user the outcome with a short toast: one message on success and another on error.
 */
package com.dalderel.shebang.activity;

import android.content.Context;
import android.widget.Toast;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.FeedItem;

import org.json.JSONObject;

public class ReportPhotoTask extends ApiTask {

  final FeedActivity activity;

  public ReportPhotoTask(final FeedActivity activity, Context context, JSONObject body, final FeedItem item) {
    super(context, body, true, HttpMethod.POST);
    this.activity = activity;
    this.path = "/images/" + item.getPhoto()
        .getId() + "/report";
  }


  @Override
  public void onError(final String callType) {
    super.onError(callType);
    // The toast appears after ApiTask's own error handling has run.
    Toast.makeText(getContext(), "Could not report Photo!", Toast.LENGTH_SHORT)
        .show();
  }

  @Override
  public void onSuccess(final String callType) {
    super.onSuccess(callType);
    Toast.makeText(getContext(), "Photo reported successfully!", Toast.LENGTH_SHORT)
        .show();
  }


}
