/*
 * Handles a swipe-to-refresh on the menu by starting the same three tasks as MenuDrawerListener,
 * but always, not only when the cached lists are empty.
 */
package com.dalderel.shebang.base;

import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;

class MenuRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ShebangSlidingMenu menu;

    MenuRefreshListener(ShebangSlidingMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onRefresh() {
        // Each task is skipped while its previous instance is still running, so quick repeated
        // swipes do not issue overlapping requests of the same kind.
        if (menu.friendsTask == null || menu.friendsTask.getStatus() != AsyncTask.Status.RUNNING) {
            menu.friendsTask = (NotificationsTask) new NotificationsTask(menu, menu.getActivity()).execute();
        }
        if (menu.notificationsTask == null || menu.notificationsTask.getStatus() != AsyncTask.Status.RUNNING) {
            menu.notificationsTask = (CreatedEventsTask) new CreatedEventsTask(menu, menu.getActivity()).execute();
        }
        if (menu.profileTask == null || menu.profileTask.getStatus() != AsyncTask.Status.RUNNING) {
            menu.profileTask = (InvitationCountTask) new InvitationCountTask(menu, menu.getActivity()).execute();
        }
    }
}
