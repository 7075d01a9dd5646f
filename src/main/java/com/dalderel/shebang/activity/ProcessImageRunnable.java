/*
 * Shows a "Processing Image" indicator through the registration activity's facebookManager and
 * starts ImageProcessingService on the given file with the argument 1; RegistrationImageReceiver
 * dismisses that indicator.
 */
package com.dalderel.shebang.activity;

import com.dalderel.shebang.service.ImageProcessingService;

import java.io.File;

class ProcessImageRunnable implements Runnable {
  final RegistrationActivity activity;

  final File imageFile;

  ProcessImageRunnable(RegistrationActivity activity, File imageFile) {
    this.activity = activity;
    this.imageFile = imageFile;
  }

  @Override public void run() {
    activity.facebookManager.show("Processing Image");
    ImageProcessingService.start(activity.getContext(), imageFile, 1);
  }
}
