package com.dalderel.shebang.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Ok" of UpdateDialog: opens the app's page in the app store, where the newest version is
 * installed.
 */
class UpdateClickListener implements DialogInterface.OnClickListener {
    final UpdateDialog dialog;

    UpdateClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        dialog.getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + dialog.getActivity().getPackageName())));
    }
}
