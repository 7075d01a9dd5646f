/*
 * Click handler for a notification row: it closes the menu if it is open, then opens the screen of
 * the notification's event. The cast requires the view's activity to be a ShebangMenuBaseActivity;
 * any other activity makes the click throw ClassCastException.
 */
package com.dalderel.shebang.ui;

import android.view.View;

import com.dalderel.shebang.base.activity.ShebangMenuBaseActivity;
import com.dalderel.shebang.model.Event;
import com.dalderel.shebang.model.Notification;

class NotificationClickListener implements View.OnClickListener {

    final NotificationItemView view;
    final Notification notification;

    NotificationClickListener(final NotificationItemView view, final Notification notification) {
        this.view = view;
        this.notification = notification;
    }

    @Override
    public void onClick(View v) {
        ((ShebangMenuBaseActivity) view.getActivity()).closeMenuIfOpen();
        Event.openEventScreen(view.getActivity(), notification.getEvent());
    }
}
