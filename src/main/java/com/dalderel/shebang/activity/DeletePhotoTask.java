package com.dalderel.shebang.activity;

import android.content.Context;
import android.widget.Toast;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.FeedItem;

/**
 * Task for deleting a photo of an event's page, or of the home feed:
 * Deletes a feed photo on the server, then removes its row from the adapter.
 */
public class DeletePhotoTask extends ApiTask {
    /**
     * Activity instance, when the photo is deleted from the event's page
     */
    final EventActivity eventActivity;

    final FeedActivity activity;

    /**
     * Photo to be deleted
     */
    com.dalderel.shebang.model.FeedItem item;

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
        this.eventActivity = activity;
        this.activity = null;
        this.item = photo;
        // The path uses the photo's own event id, not the activity's. For example, event 7 and
        // photo 31 give /events/7/images/31.
        path = "/events/" + photo.getEvent().getId() + "/images/" + photo.getPhoto().getId();
        this.position = position;
    }

    public DeletePhotoTask(final FeedActivity activity, Context context, com.dalderel.shebang.model.FeedItem item, int position) {
        super(context, null, true, HttpMethod.DELETE);
        this.eventActivity = null;
        this.activity = activity;
        this.item = item;
        // Event 7 and photo 42 give "/events/7/images/42".
        this.path = "/events/" + item.getEvent().getId() + "/images/" + item.getPhoto().getId();
        this.position = position;
    }

    @Override
    public void onError(final String callType) {
        // On failure the adapter is left unchanged and only the toast shows.
        super.onError(callType);
        Toast.makeText(getContext(), "Could not delete Photo!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(final String callType) {
        super.onSuccess(callType);
        if (eventActivity == null) {
            // Removes the row at the index captured when the task was created.
            activity.adapter.removeItem(position);
            Toast.makeText(getContext(), "Photo deleted successfully!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The image is removed at the position captured when the task was created. The full image
        // list then reloads, with any running load cancelled first.

        //Remove image from adapter
        eventActivity.adapter.removeItem(position);

        //Refresh list of event photos
        if (eventActivity.imagesLoadTask != null)
            eventActivity.imagesLoadTask.cancel(true);

        eventActivity.imagesLoadTask = new ImagesLoadTask(eventActivity, getContext());
        eventActivity.imagesLoadTask.execute();

        Toast.makeText(getContext(), "Photo deleted successfully!", Toast.LENGTH_SHORT).show();
    }
}
