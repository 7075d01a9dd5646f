/*
 * Shows join requests in a RecyclerView using a single row type, inflated from the side menu
 * notification layout and bound through JoinRequestItemView. Requests only accumulate:
 * addJoinRequests appends them and refreshes the list, and this adapter never removes any. The
 * activity is held weakly and passed to each new row view.
 */
package com.dalderel.shebang.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalderel.shebang.R;
import com.dalderel.shebang.model.JoinRequest;
import com.dalderel.shebang.ui.JoinRequestItemView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class JoinRequestsAdapter extends RecyclerView.Adapter{
    ArrayList<JoinRequest> joinRequests = new ArrayList<>();
    WeakReference<Activity> activityRef;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type is ignored and every row is a JoinRequestItemView, which the cast in
            // onBindViewHolder relies on.
            return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemView((JoinRequestItemView) holder, position);
    }

    public JoinRequestsAdapter(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public JoinRequest getJoinRequest(int position) {
        // Throws IndexOutOfBoundsException for any position outside 0 to getItemCount() - 1.
        return joinRequests.get(position);
    }

    public JoinRequestItemView createItemView(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.list_item_side_menu_notification, parent, false);
        return new JoinRequestItemView(v, activityRef.get());
    }

    public void bindItemView(JoinRequestItemView h, int position) {
        JoinRequest n = getJoinRequest(position);
        h.bindJoinRequest(n);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return joinRequests.size();
    }

    public void addJoinRequests(List<JoinRequest> newRequests) {
        // Appends without checking for duplicates, so adding the same batch twice shows each
        // request twice.
        joinRequests.addAll(newRequests);
        notifyDataSetChanged();
    }
}
