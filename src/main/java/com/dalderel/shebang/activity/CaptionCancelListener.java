package com.dalderel.shebang.activity;

import android.content.DialogInterface;

/**
 * Caption Dialog Cancel Button listener
 */
class CaptionCancelListener implements DialogInterface.OnClickListener {
    /**
     * Caption dialog
     */
    final CaptionDialogRunnable captionDialog;

    /**
     * Constructor
     *
     * @param captionDialog caption dialog runnable
     */
    CaptionCancelListener(CaptionDialogRunnable captionDialog) {
        this.captionDialog = captionDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
