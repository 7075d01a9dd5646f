/*
 * Loads notifications with a GET to /notifications, stores the raw body in preferences, and parses
 * the "notifications" array into the static ShebangSlidingMenu.sideMenuItems. On success, that
 * static list goes to the menu adapter. The adapter's notifications loading flag is raised in
 * onPreExecute and cleared in onResponse.
 */
package com.dalderel.shebang.base;

import android.content.Context;

import com.dalderel.shebang.model.Notification;
import com.dalderel.shebang.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsTask extends ApiTask {

    final ShebangSlidingMenu menu;

    public NotificationsTask(ShebangSlidingMenu menu, Context context) {
        super(context, null, true, HttpMethod.GET);
        this.menu = menu;
        path = "/notifications";
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        menu.adapter.setNotificationsLoading(true);
    }

    @Override
    public void onResponse(String result) {
        super.onResponse(result);
        menu.adapter.setNotificationsLoading(false);
    }

    @Override
    public String getOkBody() {
        try {
            // The raw body is written before any parsing, so a later parse failure does not undo
            // it; the static list then keeps its previous contents.
            Notification.saveToPreferences(getContext(), responseBody);
            JSONObject object = new JSONObject(responseBody);
            JSONArray array = object.getJSONArray("notifications");
            Logger.logDebug("NOTIFICATIONS JSONARRAY SIZE", String.valueOf(array.length()));
            ShebangSlidingMenu.sideMenuItems = Notification.fromJsonArray(array);
        } catch (JSONException e) {
            Logger.logException(e, true);
        }

        return super.getOkBody();
    }

    @Override
    public void onSuccess(String body) {
        super.onSuccess(body);
        menu.adapter.setNotifications(ShebangSlidingMenu.sideMenuItems);
    }
}
