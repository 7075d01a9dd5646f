/*
 * GETs the event's image list, stores it through Photo.saveStoredPhotos, parses it into
 * activity.photos and hands that list to the adapter's album view.
 */
package com.dalderel.shebang.activity;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.Photo;

class ImagesLoadTask extends ApiTask {


    final EventActivity activity;


    public ImagesLoadTask(EventActivity activity, Context context) {
        super(context, null, true, HttpMethod.GET);

        this.activity = activity;
        // The path is taken from activity.event when the task is built, so the activity's event
        // must be set by then.
        path = "/events/" + activity.event.getId() + "/images";


    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }


    @Override
    public String getOkBody() {
        try {
            JSONObject posts;
            posts = new JSONObject(responseBody);
            // The stored copy and activity.photos come from the same "images" array. On a
            // JSONException activity.photos keeps its old value, which onSuccess then passes to
            // the adapter.
            Photo.saveStoredPhotos(getContext(), posts.getJSONArray("images"));
            activity.photos = Photo.fromJsonArray(posts.getJSONArray("images"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.getOkBody();
    }

    @Override
    public void onSuccess(String responseEntity) {
        super.onSuccess(responseEntity);
        activity.adapter.updateAlbumImages(activity.photos);
    }
}
