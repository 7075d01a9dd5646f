// Stand-in for the support DrawerLayout.DrawerListener (shortened name z): a(drawer, offset) when it
// moves, a(drawer) when opened, b(drawer) when closed, a(state) when its state changes.
package android.support.v4.widget;

import android.view.View;

public interface z {
    void a(View drawerView, float slideOffset);

    void a(View drawerView);

    void b(View drawerView);

    void a(int newState);
}
