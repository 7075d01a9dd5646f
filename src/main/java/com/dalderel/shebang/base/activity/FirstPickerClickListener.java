/*
 * Plain click listener that forwards the clicked view to the double picker's showFirstPicker.
 */
package com.dalderel.shebang.base.activity;

import android.view.View;

class FirstPickerClickListener implements View.OnClickListener {
    final ShebangBaseDoublePickerActivity activity;

    FirstPickerClickListener(ShebangBaseDoublePickerActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View view) {
        activity.showFirstPicker(view);
    }
}
