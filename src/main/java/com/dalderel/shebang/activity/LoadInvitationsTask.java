/*
 * Loads the events the user is invited to, sorts them into upcoming and past lists by start date,
 * and works out a card width from the screen width. getOkBody fills these fields from the
 * response. onSuccess then hands the card width and both lists to the activity's invitations
 * adapter.
 */
package com.dalderel.shebang.activity;

import android.content.Context;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.utils.DateFormatter;
import com.dalderel.shebang.utils.ScreenUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class LoadInvitationsTask extends ApiTask {

    /**
     * Card width in pixels for two cards per row; it stays 0 if parsing throws before it is set.
     */
    int cardWidth;
    final InvitationsActivity activity;

    /**
     * Only getOkBody fills these lists, and a new task is built for each load, so they start empty
     * each time.
     */
    ArrayList<Event> upcomingInvitations = new ArrayList<>();
    ArrayList<Event> pastInvitations = new ArrayList<>();

    public LoadInvitationsTask(InvitationsActivity activity, Context context) {
        super(context, null, true, HttpMethod.GET);
        this.activity = activity;
        path = "/events/invited";
    }

    @Override
    public void onResponse(String responseBody) {
        super.onResponse(responseBody);

        // Re-enables swipe and stops the refresh spinner once a response arrives; showRecycler() is
        // called on the list as well.
        activity.superRecyclerView.getSwipeToRefresh().setEnabled(true);
        activity.superRecyclerView.getSwipeToRefresh().setRefreshing(false);
        activity.superRecyclerView.showRecycler();
    }

    @Override
    public void onSuccess(String okBody) {
        super.onSuccess(okBody);
        // The display mode is set from cardWidth before the invitations are passed in.
        activity.invitationsAdapter.setDisplayMode(cardWidth);
        activity.invitationsAdapter.setInvitations(upcomingInvitations, pastInvitations);
    }

    @Override
    public void onError(String error) {
        super.onError(error);
    }

    @Override
    public String getOkBody() {
        try {
            JSONObject eventsObj = new JSONObject(responseBody);
            ArrayList<Event> events = Event.fromJsonArray(eventsObj.getJSONArray("events"));

            // Events without a start date are left out of both lists
            for (Event event : events) {
                if (event.getStartsAt() != null) {
                    // Events whose start is not in the past, according to DateFormatter.isInPast,
                    // count as upcoming.
                    if (!DateFormatter.isInPast(event.getStartsAt())) {
                        upcomingInvitations.add(event);
                    } else {
                        pastInvitations.add(event);
                    }
                }
            }

            float margin = getContext().getResources().getDimension(R.dimen.paddingMedium);
            float padding = getContext().getResources().getDimension(R.dimen.paddingSmall);

            // The width is half the screen width minus two margins and two paddings. A 1080-pixel
            // screen with a 16-pixel margin and 8-pixel padding gives 540 - 48 = 492, and the cast
            // drops any fraction.
            cardWidth = (int) (ScreenUtils.getScreenWidth(activity) / 2 - (2 * margin + 2 * padding));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.getOkBody();
    }
}
