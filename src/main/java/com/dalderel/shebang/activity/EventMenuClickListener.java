/*
 * Maps a fixed action number, chosen at construction, to what a click on a menu entry does. 0
 * opens the photo chooser, 1 checks in, 2 opens a comment dialog whose Ok button posts through
 * MenuCommentOkListener, and 3 opens the contact picker. Any other number makes the click do
 * nothing.
 */
package com.dalderel.shebang.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

/**
 * Menu click listener class
 */
class EventMenuClickListener implements View.OnClickListener {
    /**
     * activity instance
     */
    final EventActivity activity;

    /**
     * menu click flag
     */
    final int action;

    /**
     * Constructor
     *
     * @param activity activity instance
     * @param actionNumber menu click flag
     */
    EventMenuClickListener(EventActivity activity, int actionNumber) {
        this.activity = activity;
        this.action = actionNumber;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.showPhotoChooser();
                break;
            case 1:
                activity.checkIn();
                break;
            case 2:
                // The builder gets the activity itself, since showing an AlertDialog needs an
                // Activity context.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Write a comment...");

// Set up the input
                final EditText input = new EditText(activity.getContext());
                builder.setView(input);

// Set up the buttons
                builder.setPositiveButton("Ok", new MenuCommentOkListener(this, input));
                builder.setNegativeButton("Cancel", new MenuCommentCancelListener(this));

                builder.show();
                break;
            case 3:
                activity.showContactPicker();
                break;
        }
    }
}
