/*
 * Dialog button handler whose click does nothing beyond the dialog's own dismissal.
 */
package com.dalderel.shebang.activity;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener{
    final EventActivity activity;

    NoOpDialogListener(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
