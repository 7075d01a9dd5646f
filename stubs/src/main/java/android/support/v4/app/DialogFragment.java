// Stand-in for the support DialogFragment under its real name: the same fragment as aa, whose
// dialog comes from onCreateDialog and which is shown by show(manager, tag).
package android.support.v4.app;

import android.app.Dialog;
import android.os.Bundle;

public class DialogFragment extends aa {

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.c(savedInstanceState);
    }

    @Override
    public Dialog c(Bundle savedInstanceState) {
        return onCreateDialog(savedInstanceState);
    }

    public void show(al manager, String tag) {
        a(manager, tag);
    }
}
