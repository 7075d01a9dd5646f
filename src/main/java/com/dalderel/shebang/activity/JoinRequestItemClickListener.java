/*
 * Turns a tap on a join-request row into a confirmation dialog. Its ok button accepts that request
 * and its cancel button rejects it.
 */
package com.dalderel.shebang.activity;

import android.app.AlertDialog;
import android.view.View;

import com.dalderel.shebang.model.JoinRequest;
import com.dalderel.shebang.utils.ItemClickListener;

class JoinRequestItemClickListener implements ItemClickListener {

    final JoinsRequestsActivity activity;

    JoinRequestItemClickListener(JoinsRequestsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The request is looked up by adapter position once, and both dialog listeners keep this
        // same object.
        final JoinRequest joinRequest = activity.adapter.getJoinRequest(position);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity.getContext());

        // Dismissing the cancelable dialog with Back runs neither button listener, so no request
        // is sent.
        builder.setMessage("Accept Join Request").setCancelable(true)
                .setPositiveButton("ok", new AcceptJoinRequestDialogListener(this, joinRequest))
                .setNegativeButton("cancel", new RejectJoinRequestDialogListener(this, joinRequest));

        builder.create().show();
    }
}
