/*
 * Shows the profile screen's "Processing Image" progress and starts ImageProcessingService on the
 * chosen file with the argument 1. The progress stays until ProfileImageReceiver calls
 * dismissProgress on the same helper.
 */
package com.dalderel.shebang.activity;

import com.dalderel.shebang.service.ImageProcessingService;

import java.io.File;

class ProcessProfileImageRunnable implements Runnable {

    final MyProfileActivity activity;

    final File imageFile;

    ProcessProfileImageRunnable(MyProfileActivity activity, File imageFile) {
        this.activity = activity;
        this.imageFile = imageFile;
    }

    @Override
    public void run() {
        activity.progressHelper.showProgress("Processing Image");
        ImageProcessingService.start(activity.getAppContext(),
                imageFile,
                1);
    }
}
