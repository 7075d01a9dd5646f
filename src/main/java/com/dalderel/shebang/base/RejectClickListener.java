/*
 * Dialog button handler that, whichever button is pressed, starts a RejectJoinRequestTask for the
 * notification's event id and join request id, using the menu's activity as context.
 */
package com.dalderel.shebang.base;

import android.content.DialogInterface;

import com.dalderel.shebang.model.Notification;

class RejectClickListener implements DialogInterface.OnClickListener {

    final ShebangSlidingMenu menu;
    final Notification request;

    RejectClickListener(ShebangSlidingMenu menu, Notification request) {
        this.menu = menu;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new RejectJoinRequestTask(menu, menu.getActivity(), request.getEvent().getId(), request.joinRequestId).execute();
    }
}
