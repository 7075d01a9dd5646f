/*
 * Refreshes the sliding menu when the drawer finishes opening; the other drawer callbacks do
 * nothing. If either cached static list in ShebangSlidingMenu is empty, it starts the
 * notifications, created-events and invitation-count tasks; otherwise it only re-pushes the cached
 * lists to the adapter.
 */
package com.dalderel.shebang.base;

import android.os.AsyncTask;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class MenuDrawerListener implements DrawerLayout.DrawerListener {

    final ShebangSlidingMenu menu;

    MenuDrawerListener(ShebangSlidingMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onDrawerSlide(View bindedView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View bindedView) {
        // The network is skipped only when both lists are non-empty; in that branch the invitation
        // count is not re-sent to the adapter.
        if (ShebangSlidingMenu.sideMenuItems.isEmpty() || ShebangSlidingMenu.friends.isEmpty()) {
            if (menu.friendsTask == null || menu.friendsTask.getStatus() != AsyncTask.Status.RUNNING) {
                // friendsTask holds the NotificationsTask and notificationsTask holds the
                // CreatedEventsTask; the casts work because AsyncTask.execute returns the task
                // itself.
                menu.friendsTask = (NotificationsTask) new NotificationsTask(menu, menu.getActivity()).execute();
            }
            if (menu.notificationsTask == null || menu.notificationsTask.getStatus() != AsyncTask.Status.RUNNING) {
                menu.notificationsTask = (CreatedEventsTask) new CreatedEventsTask(menu, menu.getActivity()).execute();
            }
            // A task is started only when none exists or the last one is no longer running, so
            // repeated opens do not launch a second request of the same kind while one is in
            // flight.
            if (menu.profileTask == null || menu.profileTask.getStatus() != AsyncTask.Status.RUNNING) {
                menu.profileTask = (InvitationCountTask) new InvitationCountTask(menu, menu.getActivity()).execute();
            }
        } else {
            menu.adapter.setNotifications(ShebangSlidingMenu.sideMenuItems);
            menu.adapter.setCreatedEvents(ShebangSlidingMenu.friends);
        }
    }

    @Override
    public void onDrawerClosed(View bindedView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
