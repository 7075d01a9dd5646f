/*
 * Handles the profile options dialog. Choice 0 puts the screen in edit mode by making the name and
 * email fields focusable and the avatar clickable, and choice 1 signs out. UpdateProfileTask
 * undoes the edit state after a successful save.
 */
package com.dalderel.shebang.activity;

import android.content.DialogInterface;

class ProfileEditDialogListener implements DialogInterface.OnClickListener {
    final MyProfileActivity activity;

    ProfileEditDialogListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int selected) {
        if (selected == 0) {
            activity.editMode = true;

            activity.firstNameField.setFocusable(true);
            activity.firstNameField.setFocusableInTouchMode(true);
            activity.lastNameField.setFocusable(true);
            activity.lastNameField.setFocusableInTouchMode(true);
            activity.emailField.setFocusable(true);
            activity.emailField.setFocusableInTouchMode(true);
            activity.avatarView.setClickable(true);

            // Rebuilds the options menu so it can reflect the new editMode.
            activity.invalidateOptionsMenu();
        }
        if (selected == 1) {
            activity.onSignOutClicked(null);
        }
    }
}
