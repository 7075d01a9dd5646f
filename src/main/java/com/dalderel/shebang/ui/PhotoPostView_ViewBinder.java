/*
 * ButterKnife ViewBinder for PhotoPostView: bind delegates to createUnbinder, which returns a
 * PhotoPostViewBinding for the target. Callers keep the returned Unbinder to clear the bindings
 * later.
 */
package com.dalderel.shebang.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoPostView_ViewBinder
        implements ViewBinder<PhotoPostView> {
    @Override
    public Unbinder bind(final Finder finder, final PhotoPostView target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(final Finder finder,
                                   final PhotoPostView target, Object source) {
        return new PhotoPostViewBinding<>(target, finder, source);
    }
}
