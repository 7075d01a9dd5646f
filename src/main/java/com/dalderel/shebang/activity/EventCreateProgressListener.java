/*
 * Forwards upload progress from the event-creation multipart body to the activity's progress bar
 * while the owning task is not cancelled.
 */
package com.dalderel.shebang.activity;

import com.dalderel.shebang.utils.ProgressListener;

class EventCreateProgressListener implements ProgressListener {

    final EventCreateTask task;

    EventCreateProgressListener(EventCreateTask createTask) {
        this.task = createTask;
    }

    @Override
    public void onProgress(long progress) {
        if (!task.isCancelled()) {
            // Narrowed to int because buildBody sets the bar's max from the byte total cast the
            // same way.
            int a = (int) progress;
            task.activity.createEventProgress.setProgress(a);
        }
    }
}
