/*
 * Receives the Graph response for the user's albums and stores the result on the owning task. On
 * error it shows a toast and logs, leaving albums unchanged. Otherwise the data array is parsed
 * into FacebookPage items, and albums becomes an empty list when the response has no data key.
 */
package com.dalderel.shebang.activity;

import android.util.Log;
import android.widget.Toast;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.dalderel.shebang.model.FacebookPage;
import com.dalderel.shebang.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FetchFacebookAlbumsCallback implements GraphRequest.Callback {
    final FetchFacebookAlbumsTask owner;

    FetchFacebookAlbumsCallback(FetchFacebookAlbumsTask owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        JSONObject json;
        if (response.getError() != null) {
            Toast.makeText(owner.activity, response.getError().getErrorMessage(), Toast.LENGTH_LONG).show();
            Logger.log("ERROR", response.getError().toString());
        } else {
            try {
                json = response.getJSONObject();
                Log.v(owner.activity.className, json.toString());
                if (json.has("data")) {
                    JSONArray dataArray = json.getJSONArray("data");
                    owner.albums = FacebookPage.fromJsonArray(dataArray);
                } else {
                    owner.albums = new ArrayList();
                }
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
    }
}
