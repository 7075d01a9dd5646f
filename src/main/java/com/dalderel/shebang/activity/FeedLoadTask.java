/*
 * Fetches /events/{eventId}/feed in one of three modes and merges the result into the activity's
 * feed adapter. The constructor picks the query from the activity's paging state (oldestItemId,
 * newestItemId, hasMoreItems). getOkBody parses "feed_items" into feedItems. onSuccess replaces,
 * appends or inserts those items and then moves the paging ids to the adapter's first and last
 * items.
 */
package com.dalderel.shebang.activity;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.FeedItem;
import com.dalderel.shebang.utils.Logger;

class FeedLoadTask extends ApiTask {


    ArrayList<FeedItem> feedItems;
    LoadType feedMode;
    final EventActivity activity;


    public FeedLoadTask(EventActivity activity, Context context, LoadType feedMode,
                        long eventId) {
        super(context, null, true, HttpMethod.GET);
        feedItems = new ArrayList<>();
        this.activity = activity;
        path = "/events/" + eventId + "/feed";
        this.feedMode = feedMode;
        // ALL reloads from scratch and re-enables paging; OLD asks for items before oldestItemId;
        // NEW asks for items after newestItemId. Example: with oldestItemId 120, OLD sends
        // before=120.
        switch (feedMode) {
            case ALL:
                activity.hasMoreItems = true;
                break;
            case OLD:
                putParam("before", "" + activity.oldestItemId);
                break;
            case NEW:
                putParam("after", "" + activity.newestItemId);
                break;

        }

    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    public void onResponse(String responseEntity) {
        super.onResponse(responseEntity);
        // Stops the swipe spinner, shows the list and re-enables swipe-to-refresh once the request
        // has an answer.
        activity.superRecyclerView.getSwipeToRefresh().setRefreshing(false);
        activity.superRecyclerView.showRecycler();
        activity.superRecyclerView.getSwipeToRefresh().setEnabled(true);
    }

    @Override
    public String getOkBody() {
        JSONObject responseObject;
        try {
            responseObject = new JSONObject(responseBody);
            feedItems = FeedItem.fromJsonArray(responseObject.getJSONArray("feed_items"));

        } catch (JSONException e) {
            // On a parse failure feedItems stays the empty list made in the constructor.
            Logger.logException(e, false);
        }

        return super.getOkBody();

    }

    @Override
    public void onSuccess(String responseEntity) {
        super.onSuccess(responseEntity);
        switch (feedMode) {
            case ALL:
                activity.adapter.setItems((List<FeedItem>) feedItems);
                // The ids move only when the adapter holds content, so an empty feed keeps the old
                // paging ids.
                if (activity.adapter.getContentCount() != 0) {
                    activity.newestItemId = activity.adapter.getFirstItemId();
                    activity.oldestItemId = activity.adapter.getLastItemId();
                }
                break;
            case OLD:
                activity.adapter.addItems(feedItems);
                if (activity.adapter.getContentCount() != 0)
                    activity.oldestItemId = activity.adapter.getLastItemId();
                // an empty page means there is nothing older to load
                activity.hasMoreItems = !(feedItems != null && feedItems.isEmpty());
                // A null feedItems keeps hasMoreItems true. Once it is false, the load-more footer
                // is hidden and the recycler's more-listener is removed.
                if (!activity.hasMoreItems) {
                    activity.adapter.hideLoadMore();
                    activity.superRecyclerView.removeMoreListener();

                }
                break;
            case NEW:
                // New items go in starting at adapter position 1, and newestItemId is then re-read
                // from the adapter's first item.
                activity.adapter.insertItemsAt(feedItems, 1);
                if (activity.adapter.getContentCount() != 0) {
                    activity.newestItemId = activity.adapter.getFirstItemId();
                }
                break;


        }
    }


}
