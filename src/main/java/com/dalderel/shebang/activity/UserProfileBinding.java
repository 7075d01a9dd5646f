/*
 * Binds UserProfileActivity's views by resource id through a ButterKnife Finder. The constructor
 * looks up five required views and stores them in the activity's fields. unbind clears the same
 * five fields after the parent binding unbinds.
 */
package com.dalderel.shebang.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.activity.MenuUnbinder;

public class UserProfileBinding<T extends UserProfileActivity> extends MenuUnbinder<T> {

    public UserProfileBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        // A required lookup fails if the view is absent or of another type; the quoted field name
        // appears in that error.
        target.cameraFrame = finder.findRequiredViewAsType(source, R.id.camera_frame, "field 'cameraFrame'", ImageView.class);
        target.userIV = finder.findRequiredViewAsType(source, R.id.user_image, "field 'userIV'", ImageView.class);
        target.options = finder.findRequiredViewAsType(source, R.id.options, "field 'options'", ImageView.class);
        target.friendsCount = finder.findRequiredViewAsType(source, R.id.friends_count, "field 'friendsCount'", TextView.class);
        target.eventsCount = finder.findRequiredViewAsType(source, R.id.events_count, "field 'eventsCount'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind, then its fields are nulled so the activity no
        // longer holds the views.
        UserProfileActivity target = (UserProfileActivity) this.activity;

        super.unbind();
        target.cameraFrame = null;
        target.userIV = null;
        target.options = null;
        target.friendsCount = null;
        target.eventsCount = null;

    }
}
