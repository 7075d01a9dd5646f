/*
 * POSTs a report for a feed item's photo to /images/{photoId}/report with the caller's params, and
 * shows a short toast on error or on success.
 */
package com.dalderel.shebang.activity;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONObject;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.FeedItem;

public class ImageReportTask extends ApiTask {


    final EventActivity activity;

    public ImageReportTask(EventActivity activity, Context context, JSONObject params, FeedItem feedItem) {

        // The report content is whatever params the caller built; feedItem only supplies the photo
        // id in the path.
        super(context, params, true, HttpMethod.POST);
        this.activity = activity;
        path = "/images/" + feedItem.getPhoto().getId() + "/report";

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onResponse(String responseEntity) {
        super.onResponse(responseEntity);

    }

    @Override
    public void onError(String errorMessage) {
        super.onError(errorMessage);
        Toast.makeText(getContext(), "Could not report Photo!", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onSuccess(String responseEntity) {
        super.onSuccess(responseEntity);
        Toast.makeText(getContext(), "Photo reported successfully!", Toast.LENGTH_SHORT).show();

    }


}
