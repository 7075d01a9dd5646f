package com.dalderel.shebang.base.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.al;
import android.support.v4.app.aw;

class DoublePickerPagerAdapter extends aw {
    final ShebangBaseDoublePickerActivity activity;

    public DoublePickerPagerAdapter(ShebangBaseDoublePickerActivity owner, al fm) {
        super(fm);
        this.activity = owner;
    }

    @Override
    public Fragment a(int position) {
        // Reads activity.fragments on every call. position must be below fragments.length or the
        // array access throws.
        return activity.fragments[position];
    }

    @Override
    public int getCount() {
        return activity.fragments.length;
    }
}
