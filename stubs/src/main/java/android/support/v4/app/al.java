// Stand-in for the support FragmentManager (shortened name al): wraps the activity's framework
// FragmentManager.
package android.support.v4.app;

import android.app.FragmentManager;

public class al {
    final FragmentManager manager;

    public al(FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment with this id, or its container's id. */
    public Fragment a(int id) {
        return (Fragment) manager.findFragmentById(id);
    }
}
