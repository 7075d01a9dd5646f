/*
 * Binds an AppointmentView's image, text and row fields and five click handlers to views found by
 * ID through ButterKnife's Finder, and undoes that in unbind. The constructor fills the target's
 * fields, gives each clickable view a listener that calls back into the target, and keeps those
 * views in private fields. unbind clears the same fields, detaches those listeners and then drops
 * target, so it can run only once per binding.
 */
package com.dalderel.shebang.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalderel.shebang.R;

public class AppointmentViewBinding<T extends AppointmentView> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null here is how a repeat unbind
   * call is detected.
   */
  protected T target;

  /**
   * userIconView and the four fields after it keep the views that carry listeners, because unbind
   * nulls the target's fields before detaching them and lower_comment_rv has no target field at
   * all.
   */
  private View userIconView;

  private View firstAppointedView;

  private View secondAppointedView;

  private View thirdAppointedView;

  private View lowerCommentView;

  /**
   * Finder throws when an ID is not found in source, or when findRequiredViewAsType or castView
   * meets another widget type, and the quoted text names the binding in that error; a throw
   * partway leaves earlier fields and listeners set, with no Unbinder returned.
   */
  public AppointmentViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Clickable views are looked up uncast once, so the same View can be cast into its field,
    // stored for unbind and given its listener.
    view = finder.findRequiredView(source, R.id.user_icon_iv, "field 'userImage' and method 'onUserIconClicked'");
    target.userImage = finder.castView(view, R.id.user_icon_iv, "field 'userImage'", ImageView.class);
    userIconView = view;
    view.setOnClickListener(new AppointmentUserIconClickListener(this, target));
    view = finder.findRequiredView(source, R.id.first_icon_appointed, "field 'firstAppointedImage' and method 'onFirstAppointedClicked'");
    target.firstAppointedImage = finder.castView(view, R.id.first_icon_appointed, "field 'firstAppointedImage'", ImageView.class);
    firstAppointedView = view;
    view.setOnClickListener(new AppointmentFirstClickListener(this, target));
    view = finder.findRequiredView(source, R.id.second_icon_appointed, "field 'secondAppointedImage' and method 'oSecondAppointedClicked'");
    target.secondAppointedImage = finder.castView(view, R.id.second_icon_appointed, "field 'secondAppointedImage'", ImageView.class);
    secondAppointedView = view;
    view.setOnClickListener(new AppointmentSecondClickListener(this, target));
    view = finder.findRequiredView(source, R.id.third_icon_appointed, "field 'thirdAppointedImage' and method 'onThirdAppointedClicked'");
    target.thirdAppointedImage = finder.castView(view, R.id.third_icon_appointed, "field 'thirdAppointedImage'", ImageView.class);
    thirdAppointedView = view;
    view.setOnClickListener(new AppointmentThirdClickListener(this, target));
    // The views from here through third_appointed_rv get target fields only and no listeners, so
    // unbind just nulls them.
    target.eventImage = finder.findRequiredViewAsType(source, R.id.event_pic_comment, "field 'eventImage'", ImageView.class);
    target.usernameTV = finder.findRequiredViewAsType(source, R.id.username_tv, "field 'usernameTV'", TextView.class);
    target.timeTV = finder.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTV'", TextView.class);
    target.actionTV = finder.findRequiredViewAsType(source, R.id.action_tv, "field 'actionTV'", TextView.class);
    target.otherAppointedTV = finder.findRequiredViewAsType(source, R.id.others_appointed_tv, "field 'otherAppointedTV'", TextView.class);
    target.firstAppointedTV = finder.findRequiredViewAsType(source, R.id.first_tv_appointed, "field 'firstAppointedTV'", TextView.class);
    target.secondAppointedTV = finder.findRequiredViewAsType(source, R.id.second_tv_appointed, "field 'secondAppointedTV'", TextView.class);
    target.thirdAppointedTV = finder.findRequiredViewAsType(source, R.id.third_tv_appointed, "field 'thirdAppointedTV'", TextView.class);
    target.eventCreatorTV = finder.findRequiredViewAsType(source, R.id.event_creator_tv, "field 'eventCreatorTV'", TextView.class);
    target.eventTypeTV = finder.findRequiredViewAsType(source, R.id.event_name_tv, "field 'eventTypeTV'", TextView.class);
    // The three *_appointed_rv views are stored as plain View, so no type check is made for them.
    target.firstAppointedRV = finder.findRequiredView(source, R.id.first_appointed_rv, "field 'firstAppointedRV'");
    target.secondAppointedRV = finder.findRequiredView(source, R.id.second_appointed_rv, "field 'secondAppointedRV'");
    target.thirdAppointedRV = finder.findRequiredView(source, R.id.third_appointed_rv, "field 'thirdAppointedRV'");
    view = finder.findRequiredView(source, R.id.lower_comment_rv, "method 'onLowerCommentClicked'");
    lowerCommentView = view;
    view.setOnClickListener(new AppointmentLowerCommentClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a completed unbind, so any second call throws here before touching
    // a view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.userImage = null;
    target.firstAppointedImage = null;
    target.secondAppointedImage = null;
    target.thirdAppointedImage = null;
    target.eventImage = null;
    target.usernameTV = null;
    target.timeTV = null;
    target.actionTV = null;
    target.otherAppointedTV = null;
    target.firstAppointedTV = null;
    target.secondAppointedTV = null;
    target.thirdAppointedTV = null;
    target.eventCreatorTV = null;
    target.eventTypeTV = null;
    target.firstAppointedRV = null;
    target.secondAppointedRV = null;
    target.thirdAppointedRV = null;

    // Each listener holds target, so detaching them means a later click no longer reaches the
    // target through these views.
    userIconView.setOnClickListener(null);
    userIconView = null;
    firstAppointedView.setOnClickListener(null);
    firstAppointedView = null;
    secondAppointedView.setOnClickListener(null);
    secondAppointedView = null;
    thirdAppointedView.setOnClickListener(null);
    thirdAppointedView = null;
    lowerCommentView.setOnClickListener(null);
    lowerCommentView = null;

    // Cleared last; from here on unbind throws instead of running again.
    this.target = null;
  }
}
