// Stand-in for the support ActionBar: hands each call on to the activity's framework ActionBar.
package android.support.v7.app;

import android.view.View;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** The custom view. */
    public View a() {
        return bar.getCustomView();
    }

    /** Sets the custom view from a layout. */
    public void a(int layoutId) {
        bar.setCustomView(layoutId);
    }

    /** Title. */
    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    /** Shows the home button as "up". */
    public void a(boolean show) {
        bar.setDisplayHomeAsUpEnabled(show);
    }

    /** Shows the title. */
    public void b(boolean show) {
        bar.setDisplayShowTitleEnabled(show);
    }

    /** Shows the home button. */
    public void c(boolean show) {
        bar.setDisplayShowHomeEnabled(show);
    }

    /** Shows the custom view. */
    public void d(boolean show) {
        bar.setDisplayShowCustomEnabled(show);
    }
}
