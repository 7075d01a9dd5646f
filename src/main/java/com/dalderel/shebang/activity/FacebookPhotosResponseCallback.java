/*
 * Handles the Graph response for one album's photos. An error is shown in a toast and logged, and
 * the list is left untouched. Otherwise the photos are read from photos.data and parsed into
 * Album2 items; a missing photos or data key gives an empty list instead. In every non-error case
 * the adapter receives the list and the view switches from progress to the list.
 */
package com.dalderel.shebang.activity;

import android.widget.Toast;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.dalderel.shebang.model.Album2;
import com.dalderel.shebang.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FacebookPhotosResponseCallback implements GraphRequest.Callback {
    final FacebookAlbumDetailsCallbacks owner;

    FacebookPhotosResponseCallback(FacebookAlbumDetailsCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        ArrayList albums;
        JSONObject json;
        if (response.getError() != null) {
            Toast.makeText(owner.activity.getContext(), response.getError().getErrorMessage(), Toast.LENGTH_LONG).show();
            Logger.log("ERROR", response.getError().toString());
        } else {
            try {
                json = response.getJSONObject();
                Logger.log("JSONObject", json.toString());
                if (json.has("photos")) {
                    JSONObject dataObject = json.getJSONObject("photos");
                    // The nesting matches the photos{...} field requested in
                    // FacebookAlbumDetailsCallbacks, which comes back as an object wrapping a data
                    // array.
                    if (dataObject.has("data")){
                        JSONArray dataArray = dataObject.getJSONArray("data");
                        Logger.log("JSONObject", " DATA FOUND");
                        albums = Album2.fromJsonArray(dataArray);
                    }else {
                        Logger.log("JSONObject", "NO DATA");
                        albums = new ArrayList();
                    }
                } else {
                    Logger.log("JSONObject", "NO PHOTOS");
                    albums = new ArrayList();
                }
                owner.activity.adapter.setItems(albums);
                owner.activity.mSuperRecyclerView.showRecycler();
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
    }
}
