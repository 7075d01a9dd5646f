/*
 * Builds the alphabetical side index for a list of users. refresh keeps the host's contacts that
 * have a sort text, sorts them case-insensitively by that text, and passes them to groupBySection.
 * groupBySection records in indexPositions the position where each new first letter begins.
 * refresh then wires the click and scroll handlers, reads the list height and calls build. The
 * host picker's sort text drives the filtering, the ordering and the grouping alike.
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
import java.util.Vector;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Provides the side index for the user list.
 */
class ContactSectionAdapter extends SideIndex<User> {

    /**
     * The load task whose picker supplies each user's sort text and whose allContacts is the
     * source list.
     */
    final ContactsLoadTask host;

    ContactSectionAdapter(ContactsLoadTask host, Activity act, LinearLayout sideIndex, StickyListHeadersListView l, TextView preview) {
        super(act, sideIndex, l, preview);
        this.host = host;
    }

    /**
     * Returns the users in the same order and appends the start of each first-letter run to
     * indexPositions. For sort texts "adam", "Alan", "bob" it adds 0 and 2. A user with null or
     * empty sort text gets a first name of one space before its first character is taken.
     */
    public Vector<User> groupBySection(Vector<User> contacts) {
        Vector<User> data = new Vector<>();
        User c;
        String currentKey = null;
        String k;
        for (int i = 0; i < contacts.size(); i++) {
            c = contacts.elementAt(i);
            if (host.picker.getAllContactsItemText(c) == null || host.picker.getAllContactsItemText(c).isEmpty()) {
                c.setFirstName(" ");
            }

            k = host.picker.getAllContactsItemText(c).substring(0, 1).toLowerCase();
            // remember the position where a new first letter starts
            if (!k.equalsIgnoreCase(currentKey)) {
                currentKey = k;

                indexPositions.add(i);
            }
            data.add(c);
        }

        return data;
    }

    @Override
    protected String keyOf(User data) {
        return data.getUsername().substring(0, 1);
    }

    @Override
    public void refresh() {
        // Rebuilds items from host.allContacts, keeping only users with a non-empty sort name, then
        // sorts them so groupBySection sees each letter as one run.
        items = new Vector<>();
        for (User u : host.allContacts) {
            // Only users whose sort text is non-empty are kept.
            if (!TextUtils.isEmpty(host.picker.getAllContactsItemText(u)) || !TextUtils.isEmpty(host.picker.getAllContactsItemText(u))) {
                items.add(u);
            }
        }
        // Sorting first matters because groupBySection only starts a section when the letter
        // changes, so unsorted input would split a letter into several runs.
        Collections.sort(items, new NameComparator(this));

        // groupBySection returns every kept user, so itemCount equals the number of users kept
        // above.
        itemCount = groupBySection(items).size();
        sideIndex.setOnClickListener(clickListener);
        // A list that has not been laid out yet reports a height of zero, so this needs to run
        // after layout.
        height = host.picker.getAllContactsListView().getHeight();
        gestureDetector = new GestureDetector(host.picker, new ScrollGestureListener(this));
        build();
    }

}
