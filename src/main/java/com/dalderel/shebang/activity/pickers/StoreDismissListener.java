/*
 * Dialog button listener for StorePickerActivity: it dismisses the dialog, then finishes the
 * activity it holds.
 */
package com.dalderel.shebang.activity.pickers;

import android.content.DialogInterface;

class StoreDismissListener implements DialogInterface.OnClickListener {
    final StorePickerActivity activity;

    StoreDismissListener(StorePickerActivity volleyHolderFragment) {
        this.activity = volleyHolderFragment;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
