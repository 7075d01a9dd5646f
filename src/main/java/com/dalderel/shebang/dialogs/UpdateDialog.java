/*
 * Asks the user whether to install a newer app version. Title and message travel in the arguments
 * Bundle, while Skip runs the caller's listener and Ok runs an UpdateClickListener.
 */
package com.dalderel.shebang.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class UpdateDialog extends DialogFragment {

    /**
     * Held only in this field, not in the arguments, so a fragment the framework rebuilds from its
     * arguments has it null.
     */
    DialogInterface.OnClickListener negativeListener;

    public static UpdateDialog newInstance(DialogInterface.OnClickListener negativeListener) {
        UpdateDialog f = new UpdateDialog();

        Bundle args = new Bundle();
        args.putString("title", "A New Version of Shebang is Available!");
        args.putString("message","You've been sent an invitation that requires updating to the newest version of Shebang to view, do you want to install the newest version?");

        f.negativeListener = negativeListener;
        f.setArguments(args);

        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Both strings were put in the arguments by newInstance.
        String strtitle = getArguments().getString("title");
        String message = getArguments().getString("message");

        AlertDialog.Builder builder;
        // Above API 10 the dialog uses the dark Holo theme; older devices get the default theme.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_DARK);
        } else {
            builder = new AlertDialog.Builder(getActivity());
        }

        return builder
                .setTitle(strtitle).setMessage(message).setNegativeButton("Skip", negativeListener)
                .setPositiveButton("Ok", new UpdateClickListener(this)).create();
    }
}
