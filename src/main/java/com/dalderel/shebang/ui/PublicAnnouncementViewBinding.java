/*
 * Binds a PublicAnnouncementView's image and text fields plus two click handlers, on user_icon_iv
 * and lower_left_public_event_rv, to views found through ButterKnife's Finder, and unbind reverses
 * it once.
 */
package com.dalderel.shebang.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalderel.shebang.R;

public class PublicAnnouncementViewBinding<T extends PublicAnnouncementView> implements Unbinder {
  protected T target;

  /**
   * userIconView and lowerEventView keep the views carrying listeners; lowerEventView is the only
   * reference to its view, which has no target field.
   */
  private View userIconView;

  private View lowerEventView;

  /**
   * Finder throws, with the quoted description, if an ID is missing or a view has the wrong type,
   * leaving earlier assignments in place.
   */
  public PublicAnnouncementViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.user_icon_iv, "field 'userImage' and method 'onUserIconClicked'");
    target.userImage = finder.castView(view, R.id.user_icon_iv, "field 'userImage'", ImageView.class);
    userIconView = view;
    view.setOnClickListener(new PublicAnnouncementUserIconClickListener(this, target));
    target.eventImage = finder.findRequiredViewAsType(source, R.id.lower_right_public_event_iv, "field 'eventImage'", ImageView.class);
    target.usernameTV = finder.findRequiredViewAsType(source, R.id.username_tv, "field 'usernameTV'", TextView.class);
    target.timeTV = finder.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTV'", TextView.class);
    target.actionTV = finder.findRequiredViewAsType(source, R.id.action_tv, "field 'actionTV'", TextView.class);
    target.monthTV = finder.findRequiredViewAsType(source, R.id.day_tv_rsvp, "field 'monthTV'", TextView.class);
    target.yearTV = finder.findRequiredViewAsType(source, R.id.month_tv_rsvp, "field 'yearTV'", TextView.class);
    view = finder.findRequiredView(source, R.id.lower_left_public_event_rv, "method 'onLowerLiftEventClicked'");
    lowerEventView = view;
    view.setOnClickListener(new PublicAnnouncementLowerClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a completed unbind, so a second call throws here before any view
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.userImage = null;
    target.eventImage = null;
    target.usernameTV = null;
    target.timeTV = null;
    target.actionTV = null;
    target.monthTV = null;
    target.yearTV = null;

    // Detaching the listeners stops these views from holding the target through them.
    userIconView.setOnClickListener(null);
    userIconView = null;
    lowerEventView.setOnClickListener(null);
    lowerEventView = null;

    this.target = null;
  }
}
