/*
 * Refreshes the picker's search filter once the main list has a non-zero height, then unregisters
 * itself through the side index's tree observer.
 */
package com.dalderel.shebang.activity;

import android.view.ViewTreeObserver;

class UserSearchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        final UserSearchTask parent;

        UserSearchLayoutListener(UserSearchTask parent) {
            this.parent = parent;
        }

    @Override
    public void onGlobalLayout() {

        // A zero height means layout is not done, and refresh needs the height to size the side
        // index.
        if(parent.picker.getShebangListView().getHeight()!=0) {

            parent.picker.getShebangFilter().refresh();

            parent.picker.getSideIndex().getViewTreeObserver().removeGlobalOnLayoutListener(this);


        }
    }

}
