/*
 * Binds a check-in row. Three icon views each get a field on the target and a debounced click
 * listener that calls the matching handler on the target. Five text views are stored as fields
 * only. The binding keeps its own references to the three clickable views because unbind must
 * detach their listeners, and each listener holds the target. unbind then nulls every field and
 * fails if it is called twice.
 */
package com.dalderel.shebang.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalderel.shebang.R;

public class CheckInViewBinding<T extends CheckInView> implements Unbinder {
    protected T target;
    /**
     * These three fields exist only so that unbind can reach the views again and remove their
     * click listeners.
     */
    private View userIconView;
    private View hotelIconView;
    private View ellipseIconView;

    public CheckInViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Finding the plain View first and then casting it keeps one reference for wiring the
        // listener, while the field receives the typed ImageView.
        View view = finder.findRequiredView(source, R.id.user_icon_iv, "field 'userImage' and method 'onUserIconClicked'");
        target.userImage = (ImageView) finder.castView(view, R.id.user_icon_iv, "field 'userImage'", ImageView.class);
        this.userIconView = view;
        view.setOnClickListener(new CheckInUserIconClickListener(this, target));
        view = finder.findRequiredView(source, R.id.hotel_icon_checking, "field 'eventImage' and method 'onHotelIconClicked'");
        target.eventImage = (ImageView) finder.castView(view, R.id.hotel_icon_checking, "field 'eventImage'", ImageView.class);
        this.hotelIconView = view;
        view.setOnClickListener(new CheckInHotelIconClickListener(this, target));
        view = finder.findRequiredView(source, R.id.ellipse_check_in_icon, "field 'ellipseImage' and method 'onEllipseIconClicked'");
        target.ellipseImage = (ImageView) finder.castView(view, R.id.ellipse_check_in_icon, "field 'ellipseImage'", ImageView.class);
        this.ellipseIconView = view;
        view.setOnClickListener(new CheckInEllipseIconClickListener(this, target));
        // The text views have no click handler, so each is found and cast in one step and the
        // binding does not keep it.
        target.usernameTV = (TextView) finder.findRequiredViewAsType(source, R.id.username_tv, "field 'usernameTV'", TextView.class);
        target.timeTV = (TextView) finder.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTV'", TextView.class);
        target.actionTV = (TextView) finder.findRequiredViewAsType(source, R.id.action_tv, "field 'actionTV'", TextView.class);
        target.hotelTV = (TextView) finder.findRequiredViewAsType(source, R.id.day_tv_rsvp, "field 'hotelTV'", TextView.class);
        target.ballroomTV = (TextView) finder.findRequiredViewAsType(source, R.id.month_tv_rsvp, "field 'ballroomTV'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.userImage = null;
        target.eventImage = null;
        target.ellipseImage = null;
        target.usernameTV = null;
        target.timeTV = null;
        target.actionTV = null;
        target.hotelTV = null;
        target.ballroomTV = null;
        // Removing the listeners drops the views' path back to the target through the listener
        // objects. The view references themselves are released after that.
        this.userIconView.setOnClickListener(null);
        this.userIconView = null;
        this.hotelIconView.setOnClickListener(null);
        this.hotelIconView = null;
        this.ellipseIconView.setOnClickListener(null);
        this.ellipseIconView = null;
        // Clearing target last is what makes the null check above reject a second unbind.
        this.target = null;
    }
}
