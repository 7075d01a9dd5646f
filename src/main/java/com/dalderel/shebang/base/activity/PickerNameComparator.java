/*
 * Orders picker items by getItemText using case-sensitive compareTo, so uppercase letters sort
 * first. For example, "Zed" comes before "adam" because 'Z' is 90 and 'a' is 97.
 */
package com.dalderel.shebang.base.activity;

import java.util.Comparator;

class PickerNameComparator implements Comparator {
    final ShebangBasePickerActivity activity;

    PickerNameComparator(ShebangBasePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(final Object lhs, final Object rhs) {
        String lhs_strNumber = activity.getItemText(lhs);
        String rhs_strNumber = activity.getItemText(rhs);
        return lhs_strNumber.compareTo(rhs_strNumber);
    }
}
