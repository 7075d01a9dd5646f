/*
 * Gives the picker's cancel button its click action, which empties the search field.
 */
package com.dalderel.shebang.base.dialog;

import android.view.View;

class ClearSearchListener implements View.OnClickListener {
    final PickerFragment picker;

    ClearSearchListener(PickerFragment picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.clearSearch(null);
    }
}
