/*
 * Refreshes the friends section controller once the shebang list view reports a nonzero height,
 * because refresh reads that height. The listener then removes itself through the side index
 * view's tree observer, so later layouts skip it.
 */
package com.dalderel.shebang.activity;

import android.view.ViewTreeObserver;

class FriendLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final FriendsLoadTask picker;

    FriendLayoutListener
            (FriendsLoadTask p_
            ) {
        super();
        picker = p_;
    }

    @Override
    public void onGlobalLayout() {
        if (picker.picker.getShebangListView().getHeight() != 0) {
            picker.picker.getShebangFilter().refresh();
            picker.picker.getSideIndex()
                    .getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

}
