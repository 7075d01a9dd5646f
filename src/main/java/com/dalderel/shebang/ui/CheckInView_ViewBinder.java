/*
 * Lets ButterKnife bind CheckInView: bind forwards the finder, target and source to
 * createUnbinder, which returns a new CheckInViewBinding as the Unbinder.
 */
package com.dalderel.shebang.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckInView_ViewBinder implements ViewBinder<CheckInView> {
  @Override
  public Unbinder bind(Finder finder, CheckInView target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, CheckInView target,
      Object source) {
    return new CheckInViewBinding<>(target, finder, source);
  }
}
