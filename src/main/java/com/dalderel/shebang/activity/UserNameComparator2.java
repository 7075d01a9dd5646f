/*
 * Orders User objects by display name, ignoring case, when sorting search results; the parent task
 * is only stored.
 */
package com.dalderel.shebang.activity;

import java.util.Comparator;

import com.dalderel.shebang.model.User;

class UserNameComparator2 implements Comparator{

    final UserSearchTask parent;

    UserNameComparator2(UserSearchTask parent) {
        this.parent = parent;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByName((User) lhs, (User) rhs);
    }

    public int compareByName(User lhs, User rhs) {

        // Compares getDisplayName directly instead of the picker's item text, so this order can
        // differ from the section adapter's.
        return lhs.getDisplayName().compareToIgnoreCase(rhs.getDisplayName());
    }

}
