/*
 * Plain click listener that forwards the clicked view to the double picker's showSecondPicker.
 */
package com.dalderel.shebang.base.activity;

import android.view.View;

class SecondPickerClickListener implements View.OnClickListener {
    final ShebangBaseDoublePickerActivity activity;

    SecondPickerClickListener(ShebangBaseDoublePickerActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onClick(View view) {
        activity.showSecondPicker(view);
    }
}
