/*
 * Sends a PATCH to /events/{eventId} whose multipart body holds the activity's photoFile.
 * buildBody connects an UploadProgressListener to the MultipartBuilder, stores the body length and
 * posts an UploadProgressRunnable to the UI thread. onResponse deletes the local file and hides
 * the bar. onSuccess replaces the activity's event and image loaders and shows a confirmation
 * dialog.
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

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.FileBody;

/**
 * Uploads activity.photoFile as the event's cover photo with visible progress, then reloads
 * the event and its image list.
 */
public class CoverPhotoUploadTask extends ApiTask {


    /**
     * Body length in bytes, set in buildBody and read by UploadProgressRunnable to compute the
     * bar's maximum in KiB.
     */
    long contentLength;
    final EventActivity activity;
    String fileName;

    public CoverPhotoUploadTask(EventActivity activity, Context context, long eventId, String fileName) {
        super(context, null, true, HttpMethod.PATCH);
        this.activity = activity;

        path = "/events/" + eventId;
        this.fileName = fileName;
    }


    @Override
    public void onResponse(String responseEntity) {
        super.onResponse(responseEntity);
        // Removes the local photo file and hides the progress bar; the null check covers an upload
        // that ran without a file.
        if (activity.photoFile != null) {
            activity.photoFile.delete();
        }
        activity.uploadProgressBar.setVisibility(View.GONE);


    }

    @Override
    public void onSuccess(String responseEntity) {
        super.onSuccess(responseEntity);

        // A fetch still running is cancelled before the field is replaced, so the activity holds
        // only the newest event and image loaders.
        if (activity.fetchEventTask != null)
            activity.fetchEventTask.cancel(true);

        activity.fetchEventTask = new FetchEventTask(activity, getContext(), activity.event.getId());
        activity.fetchEventTask.execute();

        if (activity.imagesLoadTask != null)
            activity.imagesLoadTask.cancel(true);
        activity.imagesLoadTask = new ImagesLoadTask(activity, getContext());
        activity.imagesLoadTask.execute();


        SuperDialog.show(activity.getApplicationContext(), "Cover Photo uploaded successfully!");
    }


    @Override
    public HttpEntity buildBody() throws UnsupportedEncodingException {
        MultipartBuilder multipart;

        multipart = new MultipartBuilder(new UploadProgressListener(this));

        if (activity.photoFile != null) {
            // The part's content type comes from the file path through MimeTypeUtils; with no
            // photoFile the body carries no parts.
            multipart.addPart("event[cover_photo_attributes][image]", new FileBody(activity.photoFile, ContentType.create(MimeTypeUtils.getMimeType(activity.photoFile.getAbsolutePath()))));

        }

        // contentLength has to be set before the runnable is posted, because
        // UploadProgressRunnable reads it.
        contentLength = multipart.getContentLength();

        // the progress bar is sized on the UI thread once the body length is known
        activity.runOnUiThread(new UploadProgressRunnable(this));

        return multipart;
    }

    @Override
    public void addHeaders() {
        request.addHeader("Content-type", "multipart/mixed;boundary=xxBOUNDARYxx");
    }

}
