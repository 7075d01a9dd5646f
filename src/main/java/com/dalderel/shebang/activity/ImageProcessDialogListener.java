/*
 * Starts background processing of the picked image once the user chooses a quality from a list
 * dialog, showing a "Processing Image" progress first. Each start passes the file together with
 * request type 2.
 */
package com.dalderel.shebang.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalderel.shebang.service.ImageProcessingService;
import com.dalderel.shebang.utils.ImageQuality;

import java.io.File;

/**
 * Listener class for the image processing dialog
 */
class ImageProcessDialogListener implements MaterialDialog.ListCallback {

    /**
     * Activity instance
     */
    final EventActivity activity;

    /**
     * Main image file
     */
    final File imageFile;

    /**
     * Constructor
     *
     * @param activity activity instance
     * @param imageFile main image file
     */
    ImageProcessDialogListener(EventActivity activity, File imageFile) {
        this.activity = activity;
        this.imageFile = imageFile;
    }

    @Override
    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
        activity.imagePickerHelper.show("Processing Image");
        // The list index picks the quality: 0 passes no quality argument, 1 passes FIFTY_PERCENT
        // and 2 passes TWENTY_FIVE_PERCENT. Any other index starts nothing.
        switch (i) {
            case 0:
                // Request type 2 is the case ImageResultReceiver answers by starting an event
                // image upload.
                ImageProcessingService.start(activity.getContext(), imageFile, 2);
                break;
            case 1:
                ImageProcessingService.start(activity.getContext(), imageFile, 2, ImageQuality.FIFTY_PERCENT);
                break;
            case 2:
                ImageProcessingService.start(activity.getContext(), imageFile, 2, ImageQuality.TWENTY_FIVE_PERCENT);
                break;
        }
    }
}
