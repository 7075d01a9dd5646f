/*
 * Forwards each debounced click on a comment row's user icon to that row's onUserIconClicked
 * handler.
 */
package com.dalderel.shebang.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentUserIconClickListener extends DebouncingOnClickListener {
    final CommentViewBinding binding;
    final CommentView view;

    CommentUserIconClickListener(CommentViewBinding commentViewBinding, CommentView commentView) {
        this.binding = commentViewBinding;
        this.view = commentView;
    }

    /**
     * The base class calls doClick and drops repeat clicks that arrive too close together.
     */
    @Override
    public void doClick(View p0) {
        this.view.onUserIconClicked();
    }
}
