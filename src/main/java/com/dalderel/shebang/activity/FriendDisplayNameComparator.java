/*
 * Sorts friend users for FriendSectionController by the text the picker shows for each,
 * case-insensitively, so "ann" and "Ann" compare as equal and return zero.
 */
package com.dalderel.shebang.activity;

import java.util.Comparator;

import com.dalderel.shebang.model.User;

class FriendDisplayNameComparator implements Comparator {
    final FriendSectionController controller;


    FriendDisplayNameComparator(FriendSectionController controller_)
    {
        controller = controller_;
    }


    @Override
    public int compare(Object lhs, Object rhs)
    {
        return compareDisplayNames((User) lhs, (User) rhs);
    }


    public int compareDisplayNames(User lhs, User rhs) {
        int ret = 0;
        ret = controller.picker.picker.getItemText(lhs).compareToIgnoreCase(controller.picker.picker.getItemText(rhs));
        return ret;
    }
}
