package com.dalderel.shebang.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import java.io.File;

/**
 * Caption dialog ok button listener
 */
class CaptionOkListener implements DialogInterface.OnClickListener {
    /**
     * Caption dialog runnable
     */
    final CaptionDialogRunnable captionDialog;

    /**
     * Caption input View
     */
    final EditText captionInput;

    /**
     * main image file
     */
    final File imageFile;

    /**
     * Constructor
     *
     * @param captionDialog caption dialog runnable
     * @param captionInput  caption input View
     * @param imageFile     main image file
     */
    CaptionOkListener(CaptionDialogRunnable captionDialog, EditText captionInput, File imageFile) {
        this.captionDialog = captionDialog;
        this.captionInput = captionInput;
        this.imageFile = imageFile;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        captionDialog.activity.processImage(captionInput.getText().toString(), imageFile);
    }

}
