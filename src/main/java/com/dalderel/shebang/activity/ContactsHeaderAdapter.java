/*
 * Builds the alphabetical side index for the friends list of the picker held by the fetcher.
 * refresh keeps friends with non-empty picker text, sorts them with PickerNameComparator, then
 * addSectionHeaders adds to the inherited indexPositions the list index where each new first
 * letter begins. It then hooks up the side index click listener and a gesture detector and calls
 * build, so items, itemCount, indexPositions and height are all set before build runs.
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
import java.util.Iterator;
import java.util.Vector;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

class ContactsHeaderAdapter extends SideIndex<User> {
    final FriendsFetcher fetcher;

    ContactsHeaderAdapter(FriendsFetcher friendsFetcher, Activity activity, LinearLayout linearLayout, StickyListHeadersListView stickyListHeadersListView, TextView textView) {
        super(activity, linearLayout, stickyListHeadersListView, textView);
        fetcher = friendsFetcher;
    }

    // Records the positions at which a new first letter starts
    public Vector<User> addSectionHeaders(Vector<User> users) {
        int i = 0;
        Vector<User> result = new Vector();
        String previousLetter = null;
        while (i < users.size()) {
            String letter;
            User user = (User) users.elementAt(i);
            // A user with null or empty picker text gets a first name of a single space before its
            // first character is taken below.
            if (fetcher.picker.getItemText(user) == null || fetcher.picker.getItemText(user).isEmpty()) {
                user.setFirstName(" ");
            }
            letter = fetcher.picker.getItemText(user).substring(0, 1).toLowerCase();
            // Letters compare case-insensitively, and the null start never matches, so index 0 is
            // always recorded for a non-empty list. Example: sorted texts "Anna", "amir", "Bob"
            // give letters a, a, b and record positions 0 and 2.
            if (letter.equalsIgnoreCase(previousLetter)) {
                previousLetter = letter;
            } else {
                previousLetter = letter;
                new User().setUsername(letter.toUpperCase());
                indexPositions.add(Integer.valueOf(i));
            }
            i++;
            result.add(user);
        }
        return result;
    }

    @Override
    public void refresh() {
        items = new Vector();
        Iterator it = fetcher.friends.iterator();
        while (it.hasNext()) {
            User user = (User) it.next();
            if (!TextUtils.isEmpty(fetcher.picker.getItemText(user)) || !TextUtils.isEmpty(fetcher.picker.getItemText(user)))
                items.add(user);
        }
        Collections.sort(items, new PickerNameComparator(this));
        // addSectionHeaders returns every user it was given, so itemCount equals the number of
        // kept friends.
        itemCount = addSectionHeaders(items).size();
        Log.e("totalListSize", String.valueOf(itemCount));
        sideIndex.setOnClickListener(clickListener);
        height = fetcher.picker.getShebangListView().getHeight();
        gestureDetector = new GestureDetector(fetcher.picker, new PickerScrollListener(this));
        build();
    }
    @Override
    protected String keyOf(User user) {
        // The key is the first character of the display name, so an empty display name makes
        // substring throw.
        return user.getDisplayName().substring(0, 1);
    }
}
