/*
 * Handles the join screen's OK button: it either reports an empty code or sends the code in a join
 * request.
 */
package com.dalderel.shebang.dialogs;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class JoinClickListener implements View.OnClickListener {
    final JoinEventDialog dialog;
    final EditText invitationField;

    JoinClickListener(JoinEventDialog dialog, EditText invitationField) {
        this.dialog = dialog;
        this.invitationField = invitationField;
    }

    @Override
    public void onClick(View v) {

        // Text is read twice, once to check it and again when the request is built.
        if (TextUtils.isEmpty(invitationField.getText().toString())) {
            Toast.makeText(dialog, "Invitation code can't be empty", Toast.LENGTH_LONG).show();
        } else {

            // The dialog is passed both as the screen to close on success and as the task's
            // Context.
            JoinRequestTask joinRequestTask = new JoinRequestTask(dialog, dialog);
            joinRequestTask.putParam("invitation_code", invitationField.getText().toString());
            joinRequestTask.execute();
        }
    }
}
