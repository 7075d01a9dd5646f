/*
 * Loads an event's images with a GET to /events/{id}/images, caches the image array, and hands the
 * parsed photos to the album activity's adapter before showing the grid.
 */
package com.dalderel.shebang.activity;

import android.content.Context;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.Photo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class PhotoAlbumFetchTask extends ApiTask {

    final PhotoAlbumDetailsActivity activity;

    List<Photo> photos = new ArrayList<Photo>();

    public PhotoAlbumFetchTask(PhotoAlbumDetailsActivity activity, Context context) {
        super(context, null, true, HttpMethod.GET);

        this.activity = activity;

        // The constructor reads activity.event, so the activity must have its event set before
        // this task is created.
        this.path = "/events/" + activity.event.getId() + "/images";
    }

    @Override
    public String getOkBody() {
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            Photo.saveStoredPhotos(getContext(), jsonObject.getJSONArray("images"));
            // If parsing fails, photos stays empty and onSuccess adds nothing to the adapter.
            photos = Photo.fromJsonArray(jsonObject.getJSONArray("images"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.getOkBody();
    }

    @Override
    public void onSuccess(String responseBody) {
        super.onSuccess(responseBody);

        activity.photosAdapter.addItems(photos);
        activity.photoAlbumsGrid.showRecycler();
    }
}
