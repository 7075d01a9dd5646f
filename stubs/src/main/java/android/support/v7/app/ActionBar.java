// Stand-in for the support ActionBar: hands each call on to the activity's framework ActionBar.
package android.support.v7.app;

import android.view.View;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public View getCustomView() {
        return bar.getCustomView();
    }

    /** Sets the custom view from a layout. */
    public void setCustomView(int layoutId) {
        bar.setCustomView(layoutId);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    /** Shows the home button as "up". */
    public void setDisplayHomeAsUpEnabled(boolean show) {
        bar.setDisplayHomeAsUpEnabled(show);
    }

    public void setDisplayShowTitleEnabled(boolean show) {
        bar.setDisplayShowTitleEnabled(show);
    }

    public void setDisplayShowHomeEnabled(boolean show) {
        bar.setDisplayShowHomeEnabled(show);
    }

    /** Shows the custom view. */
    public void setDisplayShowCustomEnabled(boolean show) {
        bar.setDisplayShowCustomEnabled(show);
    }
}
