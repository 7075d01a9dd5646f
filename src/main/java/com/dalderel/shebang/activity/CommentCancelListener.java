package com.dalderel.shebang.activity;

import android.content.DialogInterface;

/**
 * Comment dialog cancel button listener
 */
class CommentCancelListener implements DialogInterface.OnClickListener {
    /**
     * Event action click listener
     */
    final EventActionClickListener actionListener;

    /**
     * Constructor
     *
     * @param actionListener    event action click listener
     */
    CommentCancelListener(EventActionClickListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
