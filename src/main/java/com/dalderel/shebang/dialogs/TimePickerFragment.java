package com.dalderel.shebang.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

@SuppressLint("ValidFragment")
public class TimePickerFragment extends DialogFragment {


    /**
     * Class-wide flag. It is set when a picker is made with a listener and cleared only on
     * dismiss.
     */
    public static boolean active = false;

    TimePickerDialog.OnTimeSetListener timeSetListener;

    public TimePickerFragment(TimePickerDialog.OnTimeSetListener timeSetListener) {
        this.timeSetListener = timeSetListener;
        active = true;
    }

    /**
     * Used when the framework recreates the fragment; it does not set active, and the host
     * activity becomes the listener when the dialog is made.
     */
    public TimePickerFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        // HOUR_OF_DAY runs from 0 to 23, which matches the 24-hour picker requested below.
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Create a new instance of TimePickerDialog and return it
        if (timeSetListener == null) timeSetListener = (TimePickerDialog.OnTimeSetListener) getActivity();
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), timeSetListener, hour, minute,
                true);
        return timePickerDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        active = false;
        super.onDismiss(dialog);
    }
}
