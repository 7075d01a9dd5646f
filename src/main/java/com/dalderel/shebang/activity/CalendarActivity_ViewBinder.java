/*
 * Casts the target to CalendarActivity and returns a new CalendarActivityBinding built from the
 * target, finder and source; a target of another type throws ClassCastException.
 */
package com.dalderel.shebang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CalendarActivity_ViewBinder implements ViewBinder<Object> {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (CalendarActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, CalendarActivity target, Object source) {
    return new CalendarActivityBinding<>(target, finder, source);
  }
}
