/*
 * Orders contact users for the contact side index by comparing the text the picker shows for each,
 * ignoring case. ContactPickerSectionController passes itself in so the comparator can reach that
 * picker.
 */
package com.dalderel.shebang.activity;

import java.util.Comparator;

import com.dalderel.shebang.model.User;

class ContactDisplayNameComparator implements Comparator {
    final ContactPickerSectionController controller;


    ContactDisplayNameComparator(ContactPickerSectionController controller_)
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
        ret = controller.task.picker.getItemText(lhs)
                .compareToIgnoreCase(controller.task.picker.getItemText(rhs));
        return ret;
    }
}
