/*
 * ButterKnife ViewBinder for RSVPView: bind delegates to createUnbinder, which returns an
 * RSVPViewBinding for the target. Callers keep that Unbinder to clear bindings.
 */
package com.dalderel.shebang.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RSVPView_ViewBinder
        implements ViewBinder<RSVPView> {
    @Override
    public Unbinder bind(final Finder finder, final RSVPView target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(
            final Finder finder, final RSVPView target, Object source) {
        return new RSVPViewBinding<>(target, finder, source);
    }
}
