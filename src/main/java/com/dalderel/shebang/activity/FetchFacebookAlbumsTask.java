/*
 * Loads the user's albums in the background and hands them to the activity. fetchAlbums sends a
 * blocking Graph API request for up to 40 albums with their cover photo, id, link and name. Its
 * callback writes the albums field, which deliverAlbums later gives to the adapter on the main
 * thread before showing the list. The task result is always null and only serves as the String the
 * handlers cast to.
 */
package com.dalderel.shebang.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.dalderel.shebang.R;
import com.dalderel.shebang.model.FacebookPage;
import com.dalderel.shebang.utils.Logger;
import com.dalderel.shebang.utils.NetworkChecker;

import java.util.ArrayList;
import java.util.List;

class FetchFacebookAlbumsTask extends AsyncTask {
    /**
     * Starts as an empty list, so when the callback does not assign it, the adapter receives no
     * items.
     */
    List<FacebookPage> albums = new ArrayList();
    final FacebookAlbumsActivity activity;

    FetchFacebookAlbumsTask(FacebookAlbumsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchAlbums((Void[]) params);
    }

    @Override
    protected void onCancelled(Object result) {
        handleCancelled((String) result);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverAlbums((String) result);
    }

    protected void deliverAlbums(String result) {
        activity.adapter.setItems(albums);
        activity.mSuperRecyclerView.showRecycler();
        super.onPostExecute(result);
    }

    protected void handleCancelled(String result) {
        // On cancellation, the screen shows a toast and closes only when no network is available;
        // otherwise it stays open.
        if (!NetworkChecker.isNetworkAvailable(activity.getContext())) {
            Toast.makeText(activity.getContext(), activity.getContext().getString(R.string.server_unreachable), Toast.LENGTH_LONG).show();
            activity.finish();
        }
        super.onCancelled();
    }

    protected String fetchAlbums(Void... p) {
        Logger.log("GetFacebookAlbumsTask", "doInBackground");
        Bundle params = new Bundle();
        params.putString("limit", "40");
        params.putString("fields", "cover_photo,id,link,name");
        GraphRequest request = new GraphRequest(activity.getSessionHelper().getAccessToken(), "me/albums", params, HttpMethod.GET, new FetchFacebookAlbumsCallback(this));
        request.executeAndWait();
        if (albums == null) {
            cancel(true);
        }
        return null;
    }
}
