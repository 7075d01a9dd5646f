package com.dalderel.shebang.activity;

import android.content.DialogInterface;

/**
 * Comment dialog cancel button listener
 */
class MenuCommentCancelListener implements DialogInterface.OnClickListener {
    /**
     * menu click listener class
     */
    final EventMenuClickListener actionListener;

    /**
     * constructor
     *
     * @param actionListener menu click listener class
     */
    MenuCommentCancelListener(EventMenuClickListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
