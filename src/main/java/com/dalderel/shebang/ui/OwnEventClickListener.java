/*
 * Click handler that forwards a click on an owned event row to the bound view's onOwnEventClicked.
 * DebouncingOnClickListener drops rapid repeat clicks before doClick is reached.
 */
package com.dalderel.shebang.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OwnEventClickListener extends DebouncingOnClickListener {

    final OwnedEventItemViewBinder binder;
    final OwnedEventItemView view;

    OwnEventClickListener(OwnedEventItemViewBinder binder, OwnedEventItemView view) {
        this.binder = binder;
        this.view = view;
    }

    @Override
    public void doClick(View clicked) {
        view.onOwnEventClicked();
    }
}
