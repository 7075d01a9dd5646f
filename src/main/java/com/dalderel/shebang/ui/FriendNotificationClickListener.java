/*
 * Handles a tap on a friend notification by closing the side menu of the item view's activity and
 * then opening the profile of the notification's actor.
 */
package com.dalderel.shebang.ui;

import android.view.View;

import com.dalderel.shebang.base.activity.ShebangMenuBaseActivity;
import com.dalderel.shebang.model.Notification;
import com.dalderel.shebang.model.User;

/**
 * Closes the menu and then opens the notification actor's profile.
 */
class FriendNotificationClickListener implements View.OnClickListener {
    final NotificationItemView itemView;
    final Notification notification;

    FriendNotificationClickListener(NotificationItemView notificationItemView, Notification notification) {
        this.itemView = notificationItemView;
        this.notification = notification;
    }

    /**
     * The item view's activity must be a ShebangMenuBaseActivity, or the cast throws
     * ClassCastException before the profile opens.
     */
    @Override
    public void onClick(View v) {
        ((ShebangMenuBaseActivity) this.itemView.getActivity()).closeMenuIfOpen();
        User.openProfile(this.itemView.getActivity(), this.notification.getActor());
    }
}
