/*
 * Loads feed items from the feed endpoint in one of three modes and writes the result into the
 * feed activity's shared state: its adapter, newest and oldest item ids, hasMore flag and list
 * view. ALL clears the list and reloads it, NEW prepends items newer than a known id, and OLD
 * fetches an older page. getOkBody parses the response into the items field, which onSuccess then
 * hands to the adapter.
 */
package com.dalderel.shebang.activity;

import android.content.Context;

import com.dalderel.shebang.base.ApiTask;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.model.FeedItem;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class FeedLoader extends ApiTask {
    final FeedActivity activity;
    /**
     * Starts empty, so if parsing fails onSuccess works with an empty page rather than null.
     */
    ArrayList<FeedItem> items = new ArrayList<>();
    com.dalderel.shebang.activity.FeedMode mode;

    public FeedLoader(FeedActivity activity, Context context, com.dalderel.shebang.activity.FeedMode mode) {
        super(context, null, true, HttpMethod.GET);
        this.activity = activity;
        this.path = "/feed";
        this.mode = mode;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Only a full reload resets the view: the list is emptied, load-more is detached and
        // hasMore is set back to true before the request goes out.
        switch (this.mode) {
            case ALL:
                activity.adapter.clearItems();
                activity.mSuperRecyclerView.showProgress();
                activity.mSuperRecyclerView.setOnMoreListener(null);
                activity.mSuperRecyclerView.setLoadingMore(false);
                activity.mSuperRecyclerView.hideMoreProgress();
                activity.hasMore = true;
                break;
            case NEW:
                break;
            case OLD:
                break;
        }
    }

    @Override
    public void onResponse(final String callType) {
        super.onResponse(callType);
        activity.mSuperRecyclerView.getSwipeToRefresh().setRefreshing(false);
        activity.mSuperRecyclerView.showRecycler();
        activity.mSuperRecyclerView.getSwipeToRefresh().setEnabled(true);
    }

    @Override
    public String getOkBody() {
        try {
            this.items = FeedItem.fromJsonArray(new JSONObject(responseBody).getJSONArray("feed_items"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.getOkBody();
    }

    @Override
    public void onSuccess(final String callType) {
        super.onSuccess(callType);
        switch (this.mode) {
            case ALL:
                activity.adapter.setItems(this.items);
                // The ids are read from the adapter's first and last positions, so an empty feed
                // has nothing to read and load-more stays off.
                if (activity.adapter.getItemCount() != 0) {
                    activity.newestId = activity.adapter.getFeedItemId(0);
                    activity.oldestId = activity.adapter.getFeedItemId(activity.adapter.getItemCount() - 1);
                    activity.enableLoadMore();
                }else{
                    activity.mSuperRecyclerView.setOnMoreListener(null);
                }
                break;
            case NEW:
                activity.adapter.prependItems(this.items);
                activity.newestId = activity.adapter.getFeedItemId(0);
                break;
            case OLD:
                activity.adapter.setItems(this.items);
                activity.oldestId = activity.adapter.getFeedItemId(activity.adapter.getItemCount() - 1);
                // hasMore turns false only when a non-null page comes back empty; that also
                // removes the load-more footer and listener, so further scrolling stops asking.
                activity.hasMore = this.items != null && this.items.isEmpty() ? false : true;
                if (!activity.hasMore) {
                    activity.adapter.hideLoadMore();
                    activity.mSuperRecyclerView.setOnMoreListener(null);
                }
                break;
        }
    }

}
