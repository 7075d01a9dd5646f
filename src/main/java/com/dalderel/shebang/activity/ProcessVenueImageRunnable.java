/*
 * Shows "Processing Image" progress on the add-venue screen's image picker, then starts
 * ImageProcessingService on the file, passing the application context and the argument 1.
 */
package com.dalderel.shebang.activity;

import com.dalderel.shebang.service.ImageProcessingService;

import java.io.File;

class ProcessVenueImageRunnable implements Runnable {

    final AddVenueActivity activity;

    final File imageFile;

    ProcessVenueImageRunnable(AddVenueActivity activity, File imageFile) {
        this.activity = activity;
        this.imageFile = imageFile;
    }

    @Override
    public void run() {
        activity.imagePicker.showProgress("Processing Image");
        ImageProcessingService.start(activity.getApplicationContext(),
                imageFile,
                1);
    }
}
