/*
 * Sorts users for UserSectionController by the picker's item text, ignoring case, so equal texts
 * in any case return zero.
 */
package com.dalderel.shebang.activity;

import java.util.Comparator;

import com.dalderel.shebang.model.User;

class UserDisplayNameComparator implements Comparator {
    final UserSectionController controller;


    UserDisplayNameComparator(UserSectionController controller_)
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
        ret = controller.request.picker.getItemText(lhs).compareToIgnoreCase(controller.request.picker.getItemText(rhs));
        return ret;
    }
}
