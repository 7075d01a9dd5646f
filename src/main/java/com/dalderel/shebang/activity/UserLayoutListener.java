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
        if (request.picker.getFriendsListView().getHeight() != 0) {
            request.picker.getFriendSectionController().refresh();
            request.picker.getFriendsLayout()
                    .getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
