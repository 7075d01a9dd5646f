/*
 * Posts a photo and its caption to /events/{eventId}/images as a multipart body, showing progress
 * in kilobytes on the activity's upload bar. buildBody hands the bar setup to ImageUploadSetupTask
 * on the UI thread, and ImageUploadProgressListener advances the bar. After any response the local
 * photo file is deleted and the bar is hidden. On success, the activity's feed, event and
 * image-list tasks are restarted.
 */
package com.dalderel.shebang.activity;

import android.content.Context;
import android.view.View;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.dialogs.SuperDialog;
import com.dalderel.shebang.utils.MimeTypeUtils;
import com.dalderel.shebang.utils.MultipartBuilder;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class EventImageUploadTask extends ApiTask {

    final EventActivity activity;

    public EventImageUploadTask(EventActivity activity, Context context, long eventId, String caption) {
        super(context, null, true, HttpMethod.POST);
        this.activity = activity;

        this.path = "/events/" + eventId + "/images";
        this.caption = caption;
    }

    String caption;
    long totalBytes;

    @Override
    public void onResponse(String response) {
        super.onResponse(response);
        // Runs after every response, so the photo file is deleted whether or not the upload
        // succeeded.
        if (activity.photoFile != null) {
            activity.photoFile.delete();
        }
        activity.uploadProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String body) {
        super.onSuccess(body);
        // Each running task is cancelled before its field is replaced, so only one feed, event and
        // image load is live at a time.
        if (activity.feedTask != null)
            activity.feedTask.cancel(true);
        activity.feedTask = new FeedLoadTask(activity, getContext(), LoadType.NEW, activity.event.getId());
        activity.feedTask.execute();

        if (activity.fetchEventTask != null)
            activity.fetchEventTask.cancel(true);
        activity.fetchEventTask = new FetchEventTask(activity, getContext(), activity.event.getId());
        activity.fetchEventTask.execute();

        if (activity.imagesLoadTask != null)
            activity.imagesLoadTask.cancel(true);
        activity.imagesLoadTask = new ImagesLoadTask(activity, getContext());
        activity.imagesLoadTask.execute();

        SuperDialog.show(activity.getApplicationContext(), "Photo posted successfully!");
    }

    @Override
    public HttpEntity buildBody() throws UnsupportedEncodingException {
        MultipartBuilder builder = new MultipartBuilder(new ImageUploadProgressListener(this));
        // The photo part is optional, but the caption part is always sent.
        if (activity.photoFile != null) {
            builder.addPart("image[image]", new FileBody(activity.photoFile, ContentType.create(MimeTypeUtils.getMimeType(activity.photoFile.getAbsolutePath()))));
        }
        Charset chars = Charset.forName("UTF-8");
        builder.addPart("image[caption]", new StringBody(caption, "text/plain", chars));
        totalBytes = builder.getContentLength();
        // Posted with runOnUiThread so the bar's max, visibility and progress are changed on the
        // UI thread once totalBytes is known.
        activity.runOnUiThread(new ImageUploadSetupTask(this));
        return builder;
    }

    @Override
    public void addHeaders() {
        request.addHeader("Content-type", "multipart/mixed;boundary=xxBOUNDARYxx");
    }

}
