/*
 * Builds and shows a caption prompt for a picked image. Through CaptionOkListener, Ok hands the
 * typed caption and the File made from imagePath to activity.processImage. The Cancel listener's
 * onClick does nothing.
 */
package com.dalderel.shebang.activity;

import android.app.AlertDialog;
import android.widget.EditText;

import java.io.File;

/**
 * Caption dialog runnable
 */
class CaptionDialogRunnable implements Runnable {
    /**
     * Activity instance
     */
    final EventActivity activity;

    /**
     * path to the image file
     */
    final String imagePath;

    /**
     * Constructor
     *
     * @param activity activity instance
     */
    CaptionDialogRunnable(EventActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    /**
     * Creates views and shows a dialog, so run() has to execute on the main thread.
     */
    @Override
    public void run() {

        final File mainImageFile = new File(imagePath);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Upload Image");
        builder.setMessage("Enter Caption");
        final EditText input = new EditText(activity);
        builder.setView(input);

        builder.setPositiveButton("Ok", new CaptionOkListener(this, input, mainImageFile));

        builder.setNegativeButton("Cancel", new CaptionCancelListener(this));

        builder.show();
    }
}
