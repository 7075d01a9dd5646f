/*
 * Builds the letter side index for the name list on the SideIndex base. refresh takes the picker's
 * name-list contacts that have item text, sorts them with ContactNameComparator, records each
 * letter's start position and then sets up the click listener, measured height and gesture
 * detector before build runs. ContactNameLayoutListener calls refresh only once the side index has
 * a non-zero height, so the height read here is a laid-out value.
 */
package com.dalderel.shebang.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalderel.shebang.model.User;
import com.dalderel.shebang.picker.SideIndex;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

class ContactsNamePickerAdapter extends SideIndex<User> {
    final ContactsPicker3 picker;

    ContactsNamePickerAdapter(ContactsPicker3 picker, Activity activity, LinearLayout layout, StickyListHeadersListView stickyList, TextView sideIndex) {
        super(activity, layout, stickyList, sideIndex);
        this.picker = picker;
    }

    /**
     * Items must arrive sorted; the list comes back unchanged in order, and the group start
     * positions go into indexPositions.
     */
    public Vector<User> groupByLetter(Vector<User> items) {
        Vector<User> groupedItems = new Vector<>();
        String currentFirstLetter = null;
        for (int i = 0; i < items.size(); i++) {
            User item = items.elementAt(i);
            // Give items without a sort key a blank first name
            if (picker.getItemText(item) == null || picker.getItemText(item).isEmpty()) {
                item.setFirstName(" ");
            }
            // The first character, lower-cased, is the group key; the null starting key never
            // matches, so index 0 always opens a group, and sorted names Amy, ben, Bill record
            // positions 0 and 1.
            String firstLetter = picker.getItemText(item).substring(0, 1).toLowerCase();

            if (!firstLetter.equalsIgnoreCase(currentFirstLetter)) {
                User separator = new User();
                separator.setUsername(firstLetter.toUpperCase());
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

        List<User> contacts = picker.getShebangAdapter().getItems();
        for (User contact : contacts) {
            // Contacts with null or empty item text are skipped and never reach the index.
            if (TextUtils.isEmpty(picker.getItemText(contact)) && TextUtils.isEmpty(picker.getItemText(contact)))
                continue;
            items.add(contact);
        }
        Collections.sort(items, new ContactNameComparator(this));
        itemCount = groupByLetter(items).size();
        // Logs the item count under an error-level tag.
        Log.e("totalListSize", String.valueOf(itemCount));
        sideIndex.setOnClickListener(clickListener);
        this.height = picker.getSideIndex().getHeight();
        this.gestureDetector = new GestureDetector(picker, new ContactNameScrollListener(this));
        build();
    }

    @Override
    protected String keyOf(User item) {
        // The key is the first character of the display name.
        return item.getDisplayName().substring(0, 1);
    }
}
