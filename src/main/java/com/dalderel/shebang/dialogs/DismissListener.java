/*
 * Dismisses the dialog it holds whenever the view it is attached to is clicked.
 */
package com.dalderel.shebang.dialogs;

import android.app.Dialog;
import android.view.View;

final class DismissListener implements View.OnClickListener {
    final Dialog dialog;

    DismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
