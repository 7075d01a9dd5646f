/*
 * Orders User objects by display name, ignoring case. UserSearchRequest sorts parsed results with
 * it before the side index re-sorts them by item text.
 */
package com.dalderel.shebang.activity;

import java.util.Comparator;

import com.dalderel.shebang.model.User;

class UserNameComparator implements Comparator {
    final UserSearchRequest request;


    UserNameComparator(UserSearchRequest p_)
    {
        request = p_;
    }

    @Override
    public int compare(Object lhs, Object rhs)
    {
        return compareNames((User) lhs, (User) rhs);
    }

    public int compareNames(User lhs, User rhs) {
        return lhs.getDisplayName().compareToIgnoreCase(rhs.getDisplayName());
    }
}
