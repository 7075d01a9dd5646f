// Stand-in for the support Fragment: the framework Fragment, shown by the framework FragmentManager.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
