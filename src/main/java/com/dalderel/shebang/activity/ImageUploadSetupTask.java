/*
 * Runnable posted to the UI thread that prepares the upload bar: max set in kilobytes, shown,
 * progress reset to zero.
 */
package com.dalderel.shebang.activity;

import android.view.View;

import com.dalderel.shebang.utils.Logger;

class ImageUploadSetupTask implements Runnable {

    final EventImageUploadTask uploadTask;

    ImageUploadSetupTask(EventImageUploadTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void run() {
        Logger.verbose("MAX", "MAX" + (int) uploadTask.totalBytes / 1024);
        // Max is the body length in whole kilobytes, e.g. 3,145,728 bytes gives 3072, the same
        // units that ImageUploadProgressListener reports.
        uploadTask.activity.uploadProgressBar.setMax((int) uploadTask.totalBytes / 1024);
        uploadTask.activity.uploadProgressBar.getMax();
        Logger.verbose("MAX", "MAX" + uploadTask.activity.uploadProgressBar.getMax());
        uploadTask.activity.uploadProgressBar.setVisibility(View.VISIBLE);
        uploadTask.activity.uploadProgressBar.setProgress(0);
    }

}
