/*
 * Orders users case-insensitively by the picker's item text for the name list, so "alex" sorts
 * before "Bob"; both arguments are cast to User.
 */
package com.dalderel.shebang.activity;

import com.dalderel.shebang.model.User;

import java.util.Comparator;

class ContactNameComparator implements Comparator {
    final ContactsNamePickerAdapter owner;

    ContactNameComparator(ContactsNamePickerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByName((User) lhs, (User) rhs);
    }

    public int compareByName(User lhs, User rhs) {
        return owner.picker.getItemText(lhs).compareToIgnoreCase(owner.picker.getItemText(rhs));
    }
}
