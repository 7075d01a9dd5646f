/*
 * Shows the Google Play services error dialog for the error code in the arguments, and tells
 * VenuePickerActivity when it is dismissed.
 */
package com.dalderel.shebang.activity.pickers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.google.android.gms.common.GooglePlayServicesUtil;

    /* A fragment to display an error dialog */
    public class VenueErrorDialog extends DialogFragment {

        /**
         * DialogFragment requires this public no-argument constructor for re-creation; the error
         * code comes through setArguments instead.
         */
        public VenueErrorDialog() {

        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // showErrorDialog in VenuePickerActivity stores the code under dialog_error. onDismiss
            // casts the host to VenuePickerActivity, so it may only be shown from there.
            int errorCode = getArguments().getInt("dialog_error");
            return GooglePlayServicesUtil.getErrorDialog(errorCode, getActivity(), 1001);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            ((VenuePickerActivity)getActivity()).onErrorDialogDismissed();
        }
    }
