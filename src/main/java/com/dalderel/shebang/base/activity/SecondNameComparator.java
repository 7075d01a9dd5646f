/*
 * Orders items by getItemText, ignoring case. Unlike FirstNameComparator, it reads getItemText
 * rather than getAllContactsItemText, so "bob" and "Bob" compare equal.
 */
package com.dalderel.shebang.base.activity;

import java.util.Comparator;

class SecondNameComparator implements Comparator {
    final ShebangBaseContactsPicker3Activity activity;

    SecondNameComparator(ShebangBaseContactsPicker3Activity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(final Object lhs, final Object rhs) {
        String lhs_strNumber = activity.getItemText(lhs);
        String rhs_strNumber = activity.getItemText(rhs);

        return lhs_strNumber.compareToIgnoreCase(rhs_strNumber);
    }
}
