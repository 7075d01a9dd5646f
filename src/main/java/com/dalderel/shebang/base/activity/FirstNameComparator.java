/*
 * Orders contacts by the text the activity's getAllContactsItemText returns, ignoring case. For
 * example, "anna" sorts before "Bob" even though the uppercase B has the lower code point.
 */
package com.dalderel.shebang.base.activity;

import java.util.Comparator;

class FirstNameComparator implements Comparator {
    final ShebangBaseContactsPicker3Activity activity;

    FirstNameComparator(ShebangBaseContactsPicker3Activity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(final Object lhs, final Object rhs) {
        String lhs_strNumber = activity.getAllContactsItemText(lhs);
        String rhs_strNumber = activity.getAllContactsItemText(rhs);

        return lhs_strNumber.compareToIgnoreCase(rhs_strNumber);
    }
}
