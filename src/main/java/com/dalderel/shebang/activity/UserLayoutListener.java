/*
 * Refreshes the search results' section controller once the shebang list has a nonzero height,
 * which refresh needs. It then removes itself through the side index view's observer, so it fires
 * only once.
 */
package com.dalderel.shebang.activity;

import android.view.ViewTreeObserver;

class UserLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final UserSearchRequest request;


    UserLayoutListener(
            UserSearchRequest p_
    ) {
        super();
        request = p_;
    }

    @Override
    public void onGlobalLayout() {
        if (request.picker.getShebangListView().getHeight() != 0) {
            request.picker.getShebangFilter().refresh();
            request.picker.getSideIndex()
                    .getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
