/*
 * Binds the four views of a notification row into a NotificationItemView's fields by id, and nulls
 * them again on unbind. Each lookup is required, so construction throws if the source lacks one of
 * the views. The quoted string names the field in that error.
 */
package com.dalderel.shebang.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalderel.shebang.R;

public class NotificationItemViewBinder<T extends NotificationItemView> implements Unbinder {
  protected T target;

  public NotificationItemViewBinder(final T target, final Finder finder, final Object source) {
    this.target = target;

    target.userImage = finder.findRequiredViewAsType(source, R.id.notif_user_image, "field 'userImage'", ImageView.class);
    target.eventNameTV = finder.findRequiredViewAsType(source, R.id.notification_event_name, "field 'eventNameTV'", TextView.class);
    target.notificationActionTV = finder.findRequiredViewAsType(source, R.id.notification_event_date, "field 'notificationActionTV'", TextView.class);
    target.notificationChangeTV = finder.findRequiredViewAsType(source, R.id.notification_event_change, "field 'notificationChangeTV'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbind works once: it nulls target at the end, so a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userImage = null;
    target.eventNameTV = null;
    target.notificationActionTV = null;
    target.notificationChangeTV = null;

    this.target = null;
  }
}
