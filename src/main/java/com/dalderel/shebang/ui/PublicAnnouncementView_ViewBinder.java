/*
 * ButterKnife ViewBinder for PublicAnnouncementView: bind delegates to createUnbinder, which
 * returns a PublicAnnouncementViewBinding for the target. The returned Unbinder later clears those
 * bindings.
 */
package com.dalderel.shebang.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublicAnnouncementView_ViewBinder
        implements ViewBinder<PublicAnnouncementView> {
    @Override
    public Unbinder bind(final Finder finder, final PublicAnnouncementView target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(
            final Finder finder, final PublicAnnouncementView target, Object source) {
        return new PublicAnnouncementViewBinding<>(target, finder, source);
    }
}
