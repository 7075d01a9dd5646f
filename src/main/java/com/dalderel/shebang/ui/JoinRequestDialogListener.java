/*
 * Shows a non-cancelable confirmation dialog when a join-request row is clicked. The "ok" button
 * is handled by JoinRequestAcceptListener and the "cancel" button by AcceptJoinRequestListener.
 * Both receive this object, so they can reach the row and its notification.
 */
package com.dalderel.shebang.ui;

import android.app.AlertDialog;
import android.view.View;

import com.dalderel.shebang.model.Notification;

class JoinRequestDialogListener implements View.OnClickListener {
    final NotificationItemView itemView;
    final Notification notification;

    JoinRequestDialogListener(NotificationItemView notificationItemView, Notification notification) {
        this.itemView = notificationItemView;
        this.notification = notification;
    }

    @Override
    public void onClick(View v) {
        // The builder uses the holder's weakly held activity, which can be null if the activity
        // has already been collected.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this.itemView.getActivity());
        dialog.setMessage("Accept Join Request").setCancelable(false).setPositiveButton("ok", new JoinRequestAcceptListener(this)).setNegativeButton("cancel", new AcceptJoinRequestListener(this));
        dialog.create().show();
    }
}
