/*
 * Fetches the user's events with a GET to /events and feeds them to the calendar screen. getOkBody
 * parses the response into the activity's pending, going and not-going lists, keeping only events
 * with a start time, joins them into allInvitations and has the activity build its sections.
 * onResponse hides the progress bar. onSuccess shows either the empty text or the calendar and
 * attaches the expandable list and date strip adapters, relying on those lists and sections
 * already being filled.
 */
package com.dalderel.shebang.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalderel.shebang.adapter.ExpandableEventListAdapter2;
import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.Event;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EventsFetchTask extends ApiTask {
    final CalendarActivity activity;

    public EventsFetchTask(CalendarActivity activity, Context context) {
        super(context, null, true, HttpMethod.GET);
        this.activity = activity;
        path = "/events";
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onResponse(String s) {
        super.onResponse(s);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        // An empty allInvitations, including one where every event lacked a start time, shows the
        // empty-state text instead of the calendar.
        if (activity.allInvitations.size() == 0) {
            activity.emptyText.setVisibility(View.VISIBLE);
        } else {
            activity.calendarViewWrapper.setVisibility(View.VISIBLE);
        }

        ExpandableEventListAdapter2 expListAdapter = new ExpandableEventListAdapter2(activity, activity.tabTitles, activity.sectionMap);
        activity.expListView.setAdapter(expListAdapter);

        // setPageMargin takes pixels, so strip pages sit 2 pixels apart, and overscroll is turned
        // off so the strip shows no edge effect.
        activity.pager.setPageMargin(2);
        activity.pager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);

        // Set up calendar view pager adapter
        activity.pager.setAdapter(new CalendarPagerAdapter(activity, activity.allInvitations));
    }

    @Override
    public String getOkBody() {
        JSONObject jObject = null;
        try {
            // responseBody is the raw text held by the base task; a body that is not a JSON object
            // throws here and nothing is added.
            jObject = new JSONObject(responseBody);

            JSONArray arrPending = jObject.getJSONArray("pending_events");
            for (Event event : Event.fromJsonArray(arrPending)) {
                // Events without a start time are left out of every list.
                if (event.getStartsAt() != null)
                    activity.pendingList.add(event);
            }

            JSONArray arrGoing = jObject.getJSONArray("going_events");
            for (Event event : Event.fromJsonArray(arrGoing)) {
                if (event.getStartsAt() != null)
                    activity.attendingList.add(event);
            }

            JSONArray arrNotGoing = jObject.getJSONArray("not_going_events");
            for (Event event : Event.fromJsonArray(arrNotGoing)) {
                if (event.getStartsAt() != null) {
                    activity.notAttendingList.add(event);
                }
            }

            // allInvitations holds pending events, then going, then not going. The date strip follows
            // this order, not date order.
            activity.allInvitations.addAll(activity.pendingList);
            activity.allInvitations.addAll(activity.attendingList);
            activity.allInvitations.addAll(activity.notAttendingList);

            activity.buildSections();
        } catch (JSONException e) {
            // A missing group key stops parsing at that point. Lists keep what was already added,
            // and buildSections is skipped.
            e.printStackTrace();
        }

        // The base class's OK body is returned as is; parsing here only fills the activity's
        // lists.
        return super.getOkBody();
    }
}
