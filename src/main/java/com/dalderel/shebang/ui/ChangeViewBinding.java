/*
 * Looks up four required child views of a change row and stores them in the target's fields.
 * unbind clears those fields so the target no longer holds the views, and it must run at most once
 * per binding.
 */
package com.dalderel.shebang.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalderel.shebang.R;

public class ChangeViewBinding<T extends ChangeView> implements Unbinder {
    protected T target;

    public ChangeViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup fails at bind time if the view is missing or of another type, and the quoted
        // field name goes into that error.
        target.changeText = (TextView) finder.findRequiredViewAsType(source, R.id.change_text, "field 'changeText'", TextView.class);
        target.changeText2 = (TextView) finder.findRequiredViewAsType(source, R.id.change_text2, "field 'changeText2'", TextView.class);
        target.eventName = (TextView) finder.findRequiredViewAsType(source, R.id.event_name, "field 'eventName'", TextView.class);
        target.imageView = (ImageView) finder.findRequiredViewAsType(source, R.id.change_post_icon, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChangeView target = this.target;
        if (target == null) {
            // A second unbind fails loudly instead of doing nothing, because the target was
            // already cleared on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.changeText = null;
        target.changeText2 = null;
        target.eventName = null;
        target.imageView = null;
        this.target = null;
    }
}
