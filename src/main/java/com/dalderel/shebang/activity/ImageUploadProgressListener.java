/*
 * Moves the image upload progress bar in kilobytes while the upload task is not cancelled.
 */
package com.dalderel.shebang.activity;

import com.dalderel.shebang.utils.Logger;
import com.dalderel.shebang.utils.ProgressListener;

class ImageUploadProgressListener implements ProgressListener {

    final EventImageUploadTask uploadTask;

    ImageUploadProgressListener(EventImageUploadTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void onProgress(long progress) {
        if (!uploadTask.isCancelled()) {
            // The cast applies before the division, so bytes are truncated to whole kilobytes,
            // e.g. 5000 bytes gives 4, matching the max set in kilobytes.
            uploadTask.activity.uploadProgressBar.setProgress((int) progress / 1024);
            Logger.verbose("PROGRESS LISTENER", progress + " ," + (int) progress / 1024);
        }
    }
}
