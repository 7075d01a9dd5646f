/*
 * Orders User objects by the picker's display text for each item, ignoring case, so the section
 * adapter can sort its rows before building letter sections.
 */
package com.dalderel.shebang.activity;

import java.util.Comparator;

import com.dalderel.shebang.model.User;

class ContactsNameComparator implements Comparator{

    final ContactsSectionAdapter adapter;

    ContactsNameComparator(ContactsSectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByName((User) lhs, (User) rhs);
    }

    public int compareByName(User lhs, User rhs) {

        // The text comes from the picker's getItemText, so changing what the picker shows also
        // changes the sort order.
        return adapter.parent.picker.getItemText(lhs).compareToIgnoreCase(adapter.parent.picker.getItemText(rhs));
    }

}
