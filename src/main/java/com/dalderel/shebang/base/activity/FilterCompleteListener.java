/*
 * Receives the number of matches when a filter finishes. It logs that count and passes it to the
 * contacts picker's onSectionSelected.
 */
package com.dalderel.shebang.base.activity;

import android.widget.Filter;

import com.dalderel.shebang.utils.Logger;

class FilterCompleteListener implements Filter.FilterListener {
    final ShebangBaseContactsPicker3Activity activity;

    FilterCompleteListener(ShebangBaseContactsPicker3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterComplete(int count) {
        Logger.debug("onFilterComplete", String.valueOf(count));

        activity.onSectionSelected(count);
    }
}
