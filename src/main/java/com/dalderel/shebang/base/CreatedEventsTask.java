/*
 * Fetches the user's created events with a GET to /events/created and passes them to the menu
 * adapter. getOkBody parses the "events" array into the static ShebangSlidingMenu.friends, and
 * onSuccess hands that same static list to the adapter, so the two steps share data through that
 * field rather than through the body string.
 */
package com.dalderel.shebang.base;

import android.content.Context;

import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreatedEventsTask extends ApiTask {

    final ShebangSlidingMenu menu;

    public CreatedEventsTask(ShebangSlidingMenu menu, Context context) {
        super(context, null, true, HttpMethod.GET);
        this.menu = menu;
        path = "/events/created";
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Turns the adapter's created-events loading state on; onResponse turns it off again.
        menu.adapter.setCreatedEventsLoading(true);
    }

    @Override
    public void onResponse(String result) {
        super.onResponse(result);
        menu.adapter.setCreatedEventsLoading(false);
    }

    @Override
    public String getOkBody() {
        try {
            JSONObject object = new JSONObject(responseBody);
            JSONArray array = object.getJSONArray("events");
            ShebangSlidingMenu.friends = Event.fromJsonArray(array);
        } catch (JSONException e) {
            Logger.logException(e, true);
        }

        return super.getOkBody();
    }

    @Override
    public void onSuccess(String body) {
        super.onSuccess(body);
        menu.adapter.setCreatedEvents(ShebangSlidingMenu.friends);
    }
}
