// Stand-in for the support DialogFragment (shortened name aa). Added to a container it is a plain
// fragment page; shown through a(manager, tag) it puts its view (or the dialog that c(Bundle)
// makes) into a dialog that lives as long as the fragment.
package android.support.v4.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class aa extends Fragment implements DialogInterface.OnDismissListener {
    public static final int STYLE_NO_TITLE = 1;

    private int style;
    private int theme;
    private Dialog dialog;
    private boolean removed;

    /** Shows this fragment as a dialog. */
    public void a(al manager, String tag) {
        removed = false;
        manager.manager.beginTransaction().add(this, tag).commit();
    }

    /** Sets the dialog's style (STYLE_NO_TITLE or 0) and theme (0 for the activity's). */
    public void a(int style, int theme) {
        this.style = style;
        this.theme = theme;
    }

    /** Makes the dialog; by default an empty one that takes the fragment's view. */
    public Dialog c(Bundle savedInstanceState) {
        return new Dialog(getActivity(), theme);
    }

    /** The dialog, while shown. */
    public Dialog a() {
        return dialog;
    }

    /** Creates the fragment's view; none by default. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Called once the fragment's view exists. */
    public void a(View view, Bundle savedInstanceState) {
    }

    /** Called when the fragment's view goes. */
    public void u() {
    }

    /** Called when the fragment is destroyed. */
    public void f() {
    }

    public String a(int resId) {
        return getString(resId);
    }

    public void g(Bundle args) {
        setArguments(args);
    }

    public Bundle h() {
        return getArguments();
    }

    public Activity i() {
        return getActivity();
    }

    public Resources j() {
        return getResources();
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
            dialog = c(savedInstanceState);
        }
        return super.onGetLayoutInflater(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a fragment added without a container (getId() == 0) is shown as a dialog.
        if (getId() != 0) {
            return;
        }
        if (dialog == null) {
            dialog = c(savedInstanceState);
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
        u();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        f();
    }
}
