/*
 * Shows the Google Play services error dialog for the code stored under the "dialog_error"
 * argument, passing 1001 as the request code. When dismissed, it notifies the host activity, which
 * must be an AddVenueActivity or the cast fails.
 */
package com.dalderel.shebang.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.google.android.gms.common.GooglePlayServicesUtil;

public class PlayServicesErrorDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        int errorCode = args.getInt("dialog_error");

        return GooglePlayServicesUtil.getErrorDialog(errorCode, getActivity(), 1001);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((AddVenueActivity) getActivity()).onDialogDismissed();
    }
}
