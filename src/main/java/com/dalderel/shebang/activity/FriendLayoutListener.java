package com.dalderel.shebang.activity;

import android.view.ViewTreeObserver;

class FriendLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final FriendsPicker picker;

    FriendLayoutListener
            (FriendsPicker p_
            ) {
        super();
        picker = p_;
    }

    @Override
    public void onGlobalLayout() {
        if (picker.picker.getFriendsListView().getHeight() != 0) {
            picker.picker.getFriendSectionController().refresh();
            picker.picker.getFriendsLayout()
                    .getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

}
