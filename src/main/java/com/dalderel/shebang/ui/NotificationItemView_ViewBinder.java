/*
 * Lets ButterKnife bind NotificationItemView: bind forwards the finder, target and source to
 * createUnbinder, which returns a new NotificationItemViewBinder as the Unbinder.
 */
package com.dalderel.shebang.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NotificationItemView_ViewBinder implements ViewBinder<NotificationItemView> {
  @Override
  public Unbinder bind(Finder finder, NotificationItemView target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, NotificationItemView target,
      Object source) {
    return new NotificationItemViewBinder<>(target, finder, source);
  }
}
