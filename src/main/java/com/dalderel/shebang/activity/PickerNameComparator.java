package com.dalderel.shebang.activity;

import java.util.Comparator;

import com.dalderel.shebang.model.User;

/**
 * Orders User objects by the picker's display text, ignoring case, reaching the picker through the
 * header adapter's fetcher for the sort.
 */
class PickerNameComparator implements Comparator{

        final ContactsHeaderAdapter picker;

    PickerNameComparator(ContactsHeaderAdapter picker) {
        this.picker = picker;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByName((User) lhs, (User) rhs);
    }

    public int compareByName(User lhs, User rhs) {

        // Reads the text through the fetcher's picker, so it follows whatever getItemText the
        // active picker returns.
        return picker.fetcher.picker.getItemText(lhs).compareToIgnoreCase(picker.fetcher.picker.getItemText(rhs));
    }

}
