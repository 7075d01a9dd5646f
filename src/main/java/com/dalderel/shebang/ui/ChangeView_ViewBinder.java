/*
 * ButterKnife entry point for ChangeView: bind returns a ChangeViewBinding built from target,
 * finder and source as the Unbinder.
 */
package com.dalderel.shebang.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeView_ViewBinder implements ViewBinder<ChangeView> {
    @Override
    public Unbinder bind(Finder finder, ChangeView target, Object source) {
        return new ChangeViewBinding<>(target, finder, source);
    }
}
