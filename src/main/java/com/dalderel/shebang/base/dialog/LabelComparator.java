/*
 * Orders picker items alphabetically by comparing the labels the picker gives them.
 */
package com.dalderel.shebang.base.dialog;

import java.util.Comparator;

class LabelComparator implements Comparator {
    final PickerFragment picker;

    LabelComparator(PickerFragment picker) {
        this.picker = picker;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // String.compareTo is case-sensitive, so every uppercase label sorts before any lowercase
        // one.
        return picker.getLabel(lhs).compareTo(picker.getLabel(rhs));
    }
}
