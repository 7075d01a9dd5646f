/*
 * Receives byte counts from the cover photo MultipartBuilder and moves the upload progress bar,
 * unless the upload task was cancelled.
 */
package com.dalderel.shebang.activity;

import com.dalderel.shebang.utils.Logger;
import com.dalderel.shebang.utils.ProgressListener;

class UploadProgressListener implements ProgressListener {
    final CoverPhotoUploadTask uploadTask;

    UploadProgressListener(CoverPhotoUploadTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void onProgress(long progress) {
        if (!uploadTask.isCancelled()) {
            // Progress is scaled to KiB to match the maximum set by UploadProgressRunnable; for
            // example, 51200 bytes gives 50.
            uploadTask.activity.uploadProgressBar.setProgress((int) progress / 1024);
            Logger.debug("PROGRESS LISTENER", progress + " ," + (int) progress / 1024);
        }
    }
}
