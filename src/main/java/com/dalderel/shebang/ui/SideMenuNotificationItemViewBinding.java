/*
 * Binds a SideMenuNotificationItemView's image and three text fields, plus one click handler on
 * notification_view, to views found through ButterKnife's Finder; unbind clears them and may run
 * only once.
 */
package com.dalderel.shebang.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalderel.shebang.R;

public class SideMenuNotificationItemViewBinding<T extends SideMenuNotificationItemView> implements Unbinder {
  protected T target;

  /**
   * Only reference to notification_view, which has no target field, so unbind can still detach its
   * listener.
   */
  private View notificationView;

  /**
   * Throws from Finder, quoting the description, if any ID is missing or its view has the wrong
   * type.
   */
  public SideMenuNotificationItemViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.userImage = finder.findRequiredViewAsType(source, R.id.notif_user_image, "field 'userImage'", ImageView.class);
    target.eventNameTV = finder.findRequiredViewAsType(source, R.id.notification_event_name, "field 'eventNameTV'", TextView.class);
    target.notificationActionTV = finder.findRequiredViewAsType(source, R.id.notification_event_date, "field 'notificationActionTV'", TextView.class);
    target.notificationChangeTV = finder.findRequiredViewAsType(source, R.id.notification_event_change, "field 'notificationChangeTV'", TextView.class);
    view = finder.findRequiredView(source, R.id.notification_view, "method 'onNotificationClicked'");
    notificationView = view;
    view.setOnClickListener(new SideMenuNotificationClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.userImage = null;
    target.eventNameTV = null;
    target.notificationActionTV = null;
    target.notificationChangeTV = null;

    // Removing the listener drops the view's path to the target.
    notificationView.setOnClickListener(null);
    notificationView = null;

    this.target = null;
  }
}
