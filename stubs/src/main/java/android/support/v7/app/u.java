// Stand-in for the support AppCompatActivity (shortened name u): a framework Activity whose support
// Toolbar becomes its action bar and whose fragments the framework FragmentManager shows.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

public class u extends Activity {

    /** setSupportActionBar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** getSupportFragmentManager. */
    public FragmentManager f() {
        return new FragmentManager(getFragmentManager());
    }

    public FragmentManager getSupportFragmentManager() {
        return f();
    }

    /** getSupportActionBar; null when the activity has no action bar. */
    public ActionBar g() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    public ActionBar getSupportActionBar() {
        return g();
    }
}
