package com.dalderel.shebang.activity;

import android.view.View;

/**
 * Listener class for clicking the delete button when deleting an event
 */
class DeleteEventClickListener implements View.OnClickListener {
    /**
     * Activity instance
     */
    final EventActivity activity;

    /**
     * Constructor
     *
     * @param activity activity instance
     */
    DeleteEventClickListener(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // DeleteEventTask blocks touches from its start until a response arrives, then finishes
        // the activity.
        activity.deleteEventTask = new DeleteEventTask(activity, activity.getContext(), activity.event.getId());
        activity.deleteEventTask.execute();
    }
}
