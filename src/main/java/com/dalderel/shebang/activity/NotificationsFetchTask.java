/*
 * Fetches notifications with a GET to /notifications, either for a pull-to-refresh or for a
 * next-page load. getOkBody caches the raw reply, parses it and flags the end of the list;
 * onSuccess feeds the items to the activity's paginator and advances its page counter.
 */
package com.dalderel.shebang.activity;

import android.content.Context;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.Notification;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsFetchTask extends ApiTask {

    final NotificationsActivity activity;

    ArrayList<Notification> notifications = new ArrayList<Notification>();

    boolean refresh;

    public NotificationsFetchTask(NotificationsActivity activity, Context context, boolean refresh) {
        super(context, null, true, HttpMethod.GET);

        this.activity = activity;

        this.path = "/notifications";

        this.refresh = refresh;
    }

    @Override
    public void onResponse(String serverResponse) {
        super.onResponse(serverResponse);

        activity.mSuperRecyclerView.getSwipeToRefresh().setEnabled(true);
        activity.mSuperRecyclerView.getSwipeToRefresh().setRefreshing(false);

        activity.mSuperRecyclerView.showRecycler();
        activity.mSuperRecyclerView.hideMoreProgress();
    }

    @Override
    public String getOkBody() {
        try {
            // The raw body is stored before parsing, so it is saved even if the JSON turns out to
            // be malformed.
            Notification.saveToPreferences(this.getContext(), this.responseBody);
            JSONObject jsonObject = new JSONObject(responseBody);
            notifications = Notification.fromJsonArray(jsonObject.getJSONArray("notifications"));

            // A page shorter than 20 items is taken as the last one. For example, 12 items sets
            // allLoaded, which stops NotificationsScrollListener from asking for more.
            if (notifications.size() < 20) {
                activity.allLoaded = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.getOkBody();
    }

    @Override
    public void onSuccess(String responseBody) {
        super.onSuccess(responseBody);

        if (this.refresh) {
            // A refresh is sent without a page parameter, so the list restarts and the next scroll
            // asks for page 2; otherwise the page count moves up by one, so page 3 becomes 4.
            activity.paginator.clear();
            activity.paginator.setPage(2);
        } else {
            activity.paginator.setPage(activity.paginator.getPage() + 1);
        }

        activity.paginator.addItems(notifications);
    }
}
