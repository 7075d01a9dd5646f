/*
 * Forwards each debounced click on a comment row's lower area to that row's
 * onLowerLiftEventClicked handler.
 */
package com.dalderel.shebang.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentLowerLiftClickListener extends DebouncingOnClickListener {
    final CommentViewBinding binding;
    final CommentView view;

    CommentLowerLiftClickListener(CommentViewBinding commentViewBinding, CommentView commentView) {
        this.binding = commentViewBinding;
        this.view = commentView;
    }

    /**
     * The base class calls doClick and drops repeat clicks that arrive too close together.
     */
    @Override
    public void doClick(View p0) {
        this.view.onLowerLiftEventClicked();
    }
}
