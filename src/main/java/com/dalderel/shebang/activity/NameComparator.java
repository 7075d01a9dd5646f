/*
 * Orders users case-insensitively by the sort text the host picker gives for each, so "bob" and
 * "Bob" compare equal. ContactSectionAdapter depends on this order to group users by first letter.
 * As a raw Comparator, it casts both arguments to User.
 */
package com.dalderel.shebang.activity;

import com.dalderel.shebang.model.User;

import java.util.Comparator;

class NameComparator implements Comparator {

    final ContactSectionAdapter adapter;

    NameComparator(ContactSectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object oo, Object oo1) {
        User o = (User) oo;
        User o1 = (User) oo1;
        return compareNames(o, o1);
    }

    public int compareNames(User o, User o1) {
        return adapter.host.picker.getAllContactsItemText(o).compareToIgnoreCase(adapter.host.picker.getAllContactsItemText(o1));
    }

}
