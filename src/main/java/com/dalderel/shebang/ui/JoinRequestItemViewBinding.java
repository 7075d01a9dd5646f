/*
 * Finds a join-request row's image and three text views and stores them on the target. unbind
 * clears all four and throws if it is called again.
 */
package com.dalderel.shebang.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalderel.shebang.R;

public class JoinRequestItemViewBinding<T extends JoinRequestItemView> implements Unbinder {
    protected T target;

    public JoinRequestItemViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Every lookup here is required, so a layout missing any of these ids fails when the
        // binding is constructed.
        target.userImage = (ImageView) finder.findRequiredViewAsType(source, R.id.notif_user_image, "field 'userImage'", ImageView.class);
        target.eventNameTV = (TextView) finder.findRequiredViewAsType(source, R.id.notification_event_name, "field 'eventNameTV'", TextView.class);
        target.notificationActionTV = (TextView) finder.findRequiredViewAsType(source, R.id.notification_event_date, "field 'notificationActionTV'", TextView.class);
        target.notificationChangeTV = (TextView) finder.findRequiredViewAsType(source, R.id.notification_event_change, "field 'notificationChangeTV'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared by an earlier unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.userImage = null;
        target.eventNameTV = null;
        target.notificationActionTV = null;
        target.notificationChangeTV = null;
        this.target = null;
    }
}
