package com.dalderel.shebang.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

/**
 * Menu item click Listener class
 */
class EventActionClickListener implements View.OnClickListener {
    /**
     * Menu item click flag
     */
    final int action;

    /**
     * Activity instance
     */
    final EventActivity activity;

    /**
     * Constructor
     *
     * @param activity activity instance
     * @param actionNumber menu item click flag
     */
    EventActionClickListener(EventActivity activity, int actionNumber) {
        this.activity = activity;
        this.action = actionNumber;
    }

    @Override
    public void onClick(View v) {
        // Actions 0 and 1 open the first and second action, and 2 asks for a comment. Any other
        // value does nothing.
        switch (action) {
            case 0:
                activity.showPhotoChooser();
                break;
            case 1:
                activity.checkIn();
                break;
            case 2:
                // This dialog is built with the event context. EventMenuClickListener builds its
                // dialog with the activity instead. Ok posts the text to the current event.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.getContext());
                builder.setTitle("Write a comment...");

// Set up the input
                final EditText input = new EditText(activity.getContext());
                builder.setView(input);

// Set up the buttons
                builder.setPositiveButton("Ok", new CommentOkListener(this, input));
                builder.setNegativeButton("Cancel", new CommentCancelListener(this));

                builder.show();
                break;
        }
    }
}
