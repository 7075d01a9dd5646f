/*
 * Lists notifications in a RecyclerView using a single row type bound through
 * NotificationItemView. Items arrive in batches through addItems and can be removed one at a time
 * or cleared, and each change refreshes the whole list. A page number starting at 1 is stored
 * beside the list for callers to read and advance; the adapter itself never uses it.
 */
package com.dalderel.shebang.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalderel.shebang.R;
import com.dalderel.shebang.model.Notification;
import com.dalderel.shebang.ui.NotificationItemView;

import java.util.ArrayList;
import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter{
    private int page = 1;
    ArrayList<Notification> notifications = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemView builds every row as a NotificationItemView.
        bindItemView((NotificationItemView) holder, position);
    }

    public void removeNotification(Notification notification) {
        // Removes the first element equal by equals(). If none matches, the list is unchanged but
        // notifyDataSetChanged() still runs.
        notifications.remove(notification);
        notifyDataSetChanged();
    }

    public NotificationsAdapter() {
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public int getItemCount() {
        int count = notifications.size();
        return count;
    }

    public Notification getNotification(int position) {
        Notification data = null;
        // Throws IndexOutOfBoundsException for any position outside 0 to getItemCount() - 1.
        data = notifications.get(position);

        return data;
    }

    public NotificationItemView createItemView(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.list_item_notification, parent, false);
        // The parent's context must be an Activity for this cast, because NotificationItemView is
        // given one.
        return new NotificationItemView(v, (Activity) parent.getContext());
    }

    public void bindItemView(NotificationItemView h, int position) {
        Notification n = getNotification(position);
        h.bindNotification(n);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void clear() {
        // Leaves the page number unchanged, so a caller that restarts paging must also call
        // setPage.
        notifications.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<Notification> newNotifications) {
        // Appends after the existing items without checking for duplicates, so each batch of a
        // paged load extends the list.
        notifications.addAll(newNotifications);
        notifyDataSetChanged();
    }
}
