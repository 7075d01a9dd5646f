/*
 * Lets ButterKnife bind CommentView: bind forwards the finder, target and source to
 * createUnbinder, which returns a new CommentViewBinding as the Unbinder.
 */
package com.dalderel.shebang.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentView_ViewBinder implements ViewBinder<CommentView> {
  @Override
  public Unbinder bind(Finder finder, CommentView target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, CommentView target,
      Object source) {
    return new CommentViewBinding<>(target, finder, source);
  }
}
