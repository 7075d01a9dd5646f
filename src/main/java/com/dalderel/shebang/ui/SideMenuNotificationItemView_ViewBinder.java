/*
 * ButterKnife ViewBinder for SideMenuNotificationItemView: bind delegates to createUnbinder, which
 * returns a SideMenuNotificationItemViewBinding for the target. Callers keep the returned Unbinder
 * to clear those bindings later.
 */
package com.dalderel.shebang.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SideMenuNotificationItemView_ViewBinder
        implements ViewBinder<SideMenuNotificationItemView> {
    @Override
    public Unbinder bind(final Finder finder, final SideMenuNotificationItemView target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(
            final Finder finder, final SideMenuNotificationItemView target, Object source) {
        return new SideMenuNotificationItemViewBinding<>(target, finder, source);
    }
}
