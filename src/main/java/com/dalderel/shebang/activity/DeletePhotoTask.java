package com.dalderel.shebang.activity;

import android.content.Context;
import android.widget.Toast;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.FeedItem;

/**
 * Task for deleting a photo
 */
public class DeletePhotoTask extends ApiTask {
    /**
     * Activity instance
     */
    final EventActivity activity;

    /**
     * Feed activity instance, when the photo is deleted from the home feed
     */
    final FeedActivity feedActivity;

    /**
     * Photo to be deleted
     */
    FeedItem photo;

    /**
     * Position of the photo in the adapter
     */
    int position;

    /**
     * Constructor
     *
     * @param activity activity instance
     * @param context  app context
     * @param photo    Photo feed item
     * @param position Position of the photo in the adapter
     */
    public DeletePhotoTask(EventActivity activity, Context context, FeedItem photo, int position) {
        super(context, null, true, HttpMethod.DELETE);
        this.activity = activity;
        this.feedActivity = null;
        this.photo = photo;
        // The path uses the photo's own event id, not the activity's. For example, event 7 and
        // photo 31 give /events/7/images/31.
        path = "/events/" + photo.getEvent().getId() + "/images/" + photo.getPhoto().getId();
        this.position = position;
    }

    public DeletePhotoTask(final FeedActivity activity, Context context, FeedItem item, int position) {
        super(context, null, true, HttpMethod.DELETE);
        this.activity = null;
        this.feedActivity = activity;
        this.photo = item;
        // Event 7 and photo 42 give "/events/7/images/42".
        this.path = "/events/" + item.getEvent().getId() + "/images/" + item.getPhoto().getId();
        this.position = position;
    }

    @Override
    public void onError(String errorMessage) {
        // On failure the adapter is left unchanged and only the toast shows.
        super.onError(errorMessage);
        Toast.makeText(getContext(), "Could not delete Photo!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String body) {
        // The image is removed at the position captured when the task was created. The full image
        // list then reloads, with any running load cancelled first.
        super.onSuccess(body);
        if (feedActivity != null) {
            // Removes the feed row at the index captured when the task was created.
            feedActivity.adapter.removeItem(position);
            Toast.makeText(getContext(), "Photo deleted successfully!", Toast.LENGTH_SHORT).show();
            return;
        }

        //Remove image from adapter
        activity.adapter.removeItem(position);

        //Refresh list of event photos
        if (activity.imagesLoadTask != null)
            activity.imagesLoadTask.cancel(true);

        activity.imagesLoadTask = new ImagesLoadTask(activity, getContext());
        activity.imagesLoadTask.execute();

        Toast.makeText(getContext(), "Photo deleted successfully!", Toast.LENGTH_SHORT).show();
    }
}
