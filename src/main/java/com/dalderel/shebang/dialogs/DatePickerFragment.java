package com.dalderel.shebang.dialogs;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

@SuppressLint("ValidFragment")
public class DatePickerFragment extends DialogFragment {

    /**
     * This flag is shared by every instance. It turns true when a picker is made with a listener
     * and false when the picker is dismissed or onDestroy runs.
     */
    public static boolean active = false;


    DatePickerDialog.OnDateSetListener dateSetListener;

    public DatePickerFragment(DatePickerDialog.OnDateSetListener dateSetListener) {
        this.dateSetListener = dateSetListener;
        active = true;
    }

    /**
     * Used when the framework recreates the fragment; it does not set active, and the host
     * activity becomes the listener when the dialog is made.
     */
    public DatePickerFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar months start at 0, which is the form DatePickerDialog takes.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        if (dateSetListener == null) dateSetListener = (DatePickerDialog.OnDateSetListener) getActivity();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), dateSetListener, year, month, day);
        if (Build.VERSION.SDK_INT >= 11) {
        }

        return datePickerDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        active = false;
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        active = false;
        super.onDestroy();
    }
}
