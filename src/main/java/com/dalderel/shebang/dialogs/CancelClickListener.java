/*
 * Closes the join-event screen when its cancel button is pressed.
 */
package com.dalderel.shebang.dialogs;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final JoinEventDialog dialog;

    CancelClickListener(JoinEventDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.finish();
    }
}
