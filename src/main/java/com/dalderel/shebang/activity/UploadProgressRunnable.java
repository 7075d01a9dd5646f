/*
 * Posted to the UI thread by CoverPhotoUploadTask.buildBody to size, reset and show the upload
 * progress bar.
 */
package com.dalderel.shebang.activity;

import android.view.View;

import com.dalderel.shebang.utils.Logger;

class UploadProgressRunnable implements Runnable {
    final CoverPhotoUploadTask uploadTask;

    UploadProgressRunnable(CoverPhotoUploadTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void run() {

        Logger.debug("MAX", "MAX" + (int) uploadTask.contentLength / 1024);
        // The maximum is contentLength in KiB, the same unit UploadProgressListener reports in; a
        // 3145728-byte body gives 3072.
        uploadTask.activity.uploadProgressBar.setMax((int) uploadTask.contentLength / 1024);
        uploadTask.activity.uploadProgressBar.getMax();
        Logger.debug("MAX", "MAX" + uploadTask.activity.uploadProgressBar.getMax());
        uploadTask.activity.uploadProgressBar.setVisibility(View.VISIBLE);
        uploadTask.activity.uploadProgressBar.setProgress(0);

    }
}
