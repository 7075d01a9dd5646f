/*
 * ButterKnife entry point for AppointmentView: bind wraps the target, finder and source in an
 * AppointmentViewBinding returned as its Unbinder.
 */
package com.dalderel.shebang.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppointmentView_ViewBinder implements ViewBinder<AppointmentView> {
    @Override
    public Unbinder bind(Finder finder, AppointmentView target, Object source) {
        return new AppointmentViewBinding<>(target, finder, source);
    }
}
