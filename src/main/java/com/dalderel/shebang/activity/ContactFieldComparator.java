/*
 * Orders users case-insensitively by the text the picker shows for them in the all-contacts list,
 * so "alex" sorts before "Bob"; the raw Comparator casts both arguments to User.
 */
package com.dalderel.shebang.activity;

import com.dalderel.shebang.model.User;

import java.util.Comparator;

class ContactFieldComparator implements Comparator {
    final ContactsFieldPickerAdapter owner;

    ContactFieldComparator(ContactsFieldPickerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByField((User) lhs, (User) rhs);
    }

    public int compareByField(User lhs, User rhs) {
        return owner.picker.getAllContactsItemText(lhs).compareToIgnoreCase(owner.picker.getAllContactsItemText(rhs));
    }
}
