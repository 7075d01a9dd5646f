/*
 * Upload progress listener that UpdateProfileTask passes to its multipart body. It keeps the task
 * so that each callback can check whether the task was cancelled.
 */
package com.dalderel.shebang.activity;

import com.dalderel.shebang.utils.ProgressListener;

class UploadProgressListener2 implements ProgressListener {
    final UpdateProfileTask task;

    UploadProgressListener2(UpdateProfileTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long bytesWritten) {
        // Upload progress is not reported anywhere.
        if (!task.isCancelled()) {
        }
    }
}
