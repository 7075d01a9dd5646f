/*
 * Binds an RSVPView's image and text fields and two click handlers, on user_icon_iv and
 * lower_right_comment_iv, to views found through ButterKnife's Finder; unbind nulls those fields,
 * detaches both listeners and clears target, after which another unbind throws.
 */
package com.dalderel.shebang.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalderel.shebang.R;

public class RSVPViewBinding<T extends RSVPView> implements Unbinder {
  /**
   * Non-null between construction and the end of unbind.
   */
  protected T target;

  private View userIconView;

  private View lowerView;

  /**
   * Each lookup throws from Finder, quoting its description, when the ID is missing or the type
   * does not match; a throw leaves earlier fields and listeners as already set.
   */
  public RSVPViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // user_icon_iv is found uncast once, so the same view fills userImage, is kept in userIconView
    // and gets its listener.
    view = finder.findRequiredView(source, R.id.user_icon_iv, "field 'userImage' and method 'onUserIconClicked'");
    target.userImage = finder.castView(view, R.id.user_icon_iv, "field 'userImage'", ImageView.class);
    userIconView = view;
    view.setOnClickListener(new RSVPUserIconClickListener(this, target));
    target.usernameTV = finder.findRequiredViewAsType(source, R.id.username_tv, "field 'usernameTV'", TextView.class);
    target.timeTV = finder.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTV'", TextView.class);
    target.eventCreatorTV = finder.findRequiredViewAsType(source, R.id.event_creator_rsvp, "field 'eventCreatorTV'", TextView.class);
    target.eventTypeTV = finder.findRequiredViewAsType(source, R.id.event_type_rsvp, "field 'eventTypeTV'", TextView.class);
    target.actionTV = finder.findRequiredViewAsType(source, R.id.action_tv, "field 'actionTV'", TextView.class);
    target.monthTV = finder.findRequiredViewAsType(source, R.id.month_tv_rsvp, "field 'monthTV'", TextView.class);
    target.dayTV = finder.findRequiredViewAsType(source, R.id.day_tv_rsvp, "field 'dayTV'", TextView.class);
    // The target keeps no field for lower_right_comment_iv, so lowerView is the only reference
    // left for unbinding.
    view = finder.findRequiredView(source, R.id.lower_right_comment_iv, "method 'onLowerCommentClicked'");
    lowerView = view;
    view.setOnClickListener(new RSVPLowerCommentClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.userImage = null;
    target.usernameTV = null;
    target.timeTV = null;
    target.eventCreatorTV = null;
    target.eventTypeTV = null;
    target.actionTV = null;
    target.monthTV = null;
    target.dayTV = null;

    // userIconView is used because target.userImage was nulled just above.
    userIconView.setOnClickListener(null);
    userIconView = null;
    lowerView.setOnClickListener(null);
    lowerView = null;

    // Nulled last; the null check at the start of unbind depends on it.
    this.target = null;
  }
}
