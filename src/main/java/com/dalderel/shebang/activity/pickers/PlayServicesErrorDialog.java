/*
 * Shows the Google Play services error dialog for the error code stored in the fragment's
 * arguments. On dismissal it notifies whichever of the two supported host activities is showing
 * it.
 */
package com.dalderel.shebang.activity.pickers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dalderel.shebang.activity.AddVenueActivity;
import com.google.android.gms.common.GooglePlayServicesUtil;

    /* A fragment to display an error dialog */
    public class PlayServicesErrorDialog extends DialogFragment {

        /**
         * A DialogFragment needs a public no-argument constructor so the system can re-create it,
         * which is also why the error code travels in the arguments.
         */
        public PlayServicesErrorDialog() {

        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Arguments holding the dialog_error int must be set before showing; a missing key
            // reads as 0.
            int errorCode = getArguments().getInt("dialog_error");
            // Request code 1001 matches the branch in VenuePickerActivity.onActivityResult that
            // clears resolvingError and reconnects on RESULT_OK.
            return GooglePlayServicesUtil.getErrorDialog(errorCode, getActivity(), 1001);
        }

        /**
         * A VenuePickerActivity or AddVenueActivity host is told that the dialog was dismissed.
         */
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (getActivity() instanceof VenuePickerActivity) {
                ((VenuePickerActivity)getActivity()).onErrorDialogDismissed();
            } else if (getActivity() instanceof AddVenueActivity) {
                ((AddVenueActivity)getActivity()).onDialogDismissed();
            }
        }
    }
