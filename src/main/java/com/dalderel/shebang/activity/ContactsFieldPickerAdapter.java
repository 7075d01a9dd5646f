/*
 * Builds the letter side index for the all-contacts list on the SideIndex base. refresh collects
 * the picker's contacts that have display text, sorts them with ContactFieldComparator and records
 * where each first letter starts. It then wires the click listener, gesture detector and measured
 * height before calling build. The height it reads is the one ContactFieldLayoutListener waits to
 * become non-zero before calling refresh.
 */
package com.dalderel.shebang.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalderel.shebang.model.User;
import com.dalderel.shebang.picker.SideIndex;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

class ContactsFieldPickerAdapter extends SideIndex<User> {
    final ContactsPicker3 picker;

    ContactsFieldPickerAdapter(ContactsPicker3 picker, Activity activity, LinearLayout linearLayout, StickyListHeadersListView stickyHeader, TextView sideIndex) {
        super(activity, linearLayout, stickyHeader, sideIndex);
        this.picker = picker;
    }

    /**
     * Returns the items in their given order with nothing inserted; the real output is the group
     * start positions added to indexPositions. The input must already be sorted, or one letter can
     * open several groups.
     */
    public Vector<User> groupByLetter(Vector<User> items) {
        Vector<User> groupedItems = new Vector<>();
        String currentFirstLetter = null;
        for (int i = 0; i < items.size(); i++) {
            User item = items.elementAt(i);
            // Give items without a sort key a blank first name
            if (this.picker.getAllContactsItemText(item) == null || this.picker.getAllContactsItemText(item).isEmpty()) {
                item.setFirstName(" ");
            }
            // equalsIgnoreCase(null) is false, so index 0 always opens a group; for sorted texts
            // Alex, anna, bob the recorded positions are 0 and 2.
            String firstLetter = picker.getAllContactsItemText(item).substring(0, 1).toLowerCase();
            if (!firstLetter.equalsIgnoreCase(currentFirstLetter)) {
                indexPositions.add(i);
                currentFirstLetter = firstLetter;
            }
            groupedItems.add(item);
        }
        return groupedItems;
    }

    @Override
    public void refresh() {
        items = new Vector<>();

        List<User> contacts = picker.getAllContactsAdapter().getItems();
        for (User contact : contacts) {
            // Contacts whose all-contacts text is null or empty are left out of the index
            // entirely.
            if (TextUtils.isEmpty(picker.getAllContactsItemText(contact)) && TextUtils.isEmpty(picker.getAllContactsItemText(contact)))
                continue;
            items.add(contact);
        }
        Collections.sort(items, new ContactFieldComparator(this));
        itemCount = groupByLetter(items).size();
        sideIndex.setOnClickListener(clickListener);
        // This height is only meaningful after layout, which is why refresh is triggered from the
        // layout listener.
        this.height = picker.getSideIndex2().getHeight();
        this.gestureDetector = new GestureDetector(this.picker, new ContactFieldScrollListener(this));
        build();
    }

    @Override
    protected String keyOf(User item) {
        // The key is the first character of the username, not of the text used for sorting.
        return item.getUsername().substring(0, 1);
    }
}
