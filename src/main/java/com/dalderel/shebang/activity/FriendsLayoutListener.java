/*
 * Waits for the picker's main list to be laid out with a non-zero height, then refreshes its
 * filter and removes itself through the side index's tree observer.
 */
package com.dalderel.shebang.activity;

import android.util.Log;
import android.view.ViewTreeObserver;

class FriendsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        final FriendsFetcher fragment;

        FriendsLayoutListener(FriendsFetcher fragment) {
            this.fragment = fragment;

        }

    @Override
    public void onGlobalLayout() {
        Log.v("GetShebangFriendsTask", "onGlobalLayout");

        // Global layout can fire before measurement, so a zero height means layout is not finished
        // and the next callback is awaited.
        if(fragment.picker.getShebangListView().getHeight()!=0) {

            fragment.picker.getShebangFilter().refresh();

            fragment.picker.getSideIndex().getViewTreeObserver().removeGlobalOnLayoutListener(this);


        }
    }

}
