/*
 * Lets ButterKnife bind OwnedEventItemView: bind forwards the finder, target and source to
 * createUnbinder, which returns a new OwnedEventItemViewBinder as the Unbinder.
 */
package com.dalderel.shebang.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OwnedEventItemView_ViewBinder implements ViewBinder<OwnedEventItemView> {
  @Override
  public Unbinder bind(Finder finder, OwnedEventItemView target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, OwnedEventItemView target,
      Object source) {
    return new OwnedEventItemViewBinder<>(target, finder, source);
  }
}
