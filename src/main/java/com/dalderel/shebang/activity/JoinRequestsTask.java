/*
 * Loads an event's join requests with a GET to /events/{id}/join_requests and shows them in
 * JoinsRequestsActivity's list. getOkBody parses the reply into joinRequests, onSuccess puts them
 * in a fresh adapter, and onResponse restores the list's swipe and progress state.
 */
package com.dalderel.shebang.activity;

import android.content.Context;

import com.dalderel.shebang.adapter.JoinRequestsAdapter;
import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.model.JoinRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JoinRequestsTask extends ApiTask {

    final JoinsRequestsActivity activity;

    ArrayList<JoinRequest> joinRequests = new ArrayList<JoinRequest>();

    Event event;

    public JoinRequestsTask(JoinsRequestsActivity activity, Context context, Event event) {
        super(context, null, true, HttpMethod.GET);

        this.activity = activity;

        this.path = "/events/" + event.getId() + "/join_requests";

        this.event = event;
    }

    @Override
    public void onResponse(String serverResponse) {
        super.onResponse(serverResponse);

        // Restores the list widgets whenever a response is handled: swipe-to-refresh is enabled
        // again, its spinner is stopped, the recycler is shown and the load-more progress is
        // hidden.
        activity.mSuperRecyclerView.getSwipeToRefresh().setEnabled(true);
        activity.mSuperRecyclerView.getSwipeToRefresh().setRefreshing(false);

        activity.mSuperRecyclerView.showRecycler();
        activity.mSuperRecyclerView.hideMoreProgress();
    }

    @Override
    public String getOkBody() {
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            joinRequests = JoinRequest.fromJsonArray(jsonObject.getJSONArray("join_requests"), event);
        } catch (JSONException e) {
            // On malformed JSON, joinRequests keeps its empty initial list, so onSuccess then
            // shows an empty adapter.
            e.printStackTrace();
        }
        return super.getOkBody();
    }

    @Override
    public void onSuccess(String responseBody) {
        super.onSuccess(responseBody);
        // A new adapter replaces any earlier one on every success, so reloading does not append to
        // the old list.
        activity.adapter = new JoinRequestsAdapter(activity);
        activity.adapter.addJoinRequests(joinRequests);
        activity.adapter.notifyDataSetChanged();
        activity.mSuperRecyclerView.setAdapter(activity.adapter);
    }
}
