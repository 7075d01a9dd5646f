// Stand-in for the support DialogFragment. Added to a container it is a plain fragment page; shown
// through show(manager, tag) it puts its view (or the dialog that onCreateDialog makes) into a
// dialog that lives as long as the fragment.
package android.support.v4.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class DialogFragment extends Fragment implements DialogInterface.OnDismissListener {
    public static final int STYLE_NO_TITLE = 1;

    private int style;
    private int theme;
    private Dialog dialog;
    private boolean removed;

    /** Shows this fragment as a dialog. */
    public void show(FragmentManager manager, String tag) {
        removed = false;
        manager.manager.beginTransaction().add(this, tag).commit();
    }

    /** Sets the dialog's style (STYLE_NO_TITLE or 0) and theme (0 for the activity's). */
    public void setStyle(int style, int theme) {
        this.style = style;
        this.theme = theme;
    }

    /** Makes the dialog; by default an empty one that takes the fragment's view. */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), theme);
    }

    /** The dialog, while shown. */
    public Dialog getDialog() {
        return dialog;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        remove();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        remove();
    }

    private void remove() {
        if (!removed && getFragmentManager() != null) {
            removed = true;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /** As in the support library, a dialog fragment's dialog exists before its view is made. */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        if (getId() == 0 && dialog == null) {
            dialog = onCreateDialog(savedInstanceState);
        }
        return super.onGetLayoutInflater(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a fragment added without a container (getId() == 0) is shown as a dialog.
        if (getId() != 0) {
            return;
        }
        if (dialog == null) {
            dialog = onCreateDialog(savedInstanceState);
        }
        if (style == STYLE_NO_TITLE) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (getView() != null) {
            dialog.setContentView(getView());
        }
        dialog.setOwnerActivity(getActivity());
        dialog.setOnDismissListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dialog != null) {
            dialog.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            removed = true;
            dialog.dismiss();
            dialog = null;
        }
    }
}
