/*
 * Pager adapter that serves the double picker's fragments array directly. A position indexes the
 * array and the page count is its length, so the array must exist before the pager queries the
 * adapter.
 */
package com.dalderel.shebang.base.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class DoublePickerPagerAdapter extends FragmentPagerAdapter {
    final ShebangBaseDoublePickerActivity activity;

    public DoublePickerPagerAdapter(ShebangBaseDoublePickerActivity owner, FragmentManager fm) {
        super(fm);
        this.activity = owner;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments[position];
    }

    @Override
    public int getCount() {
        return activity.fragments.length;
    }
}
