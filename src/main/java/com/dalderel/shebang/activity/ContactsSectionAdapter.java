/*
 * Builds the alphabetical side index for the user-search results. refresh keeps the parent task's
 * users that have non-empty display text, sorts them by that text and records where each new first
 * letter starts. It then measures the list, wires click and scroll gestures and calls build.
 * refresh needs a measured list height, so it is started from a layout listener.
 */
package com.dalderel.shebang.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.Vector;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import com.dalderel.shebang.model.User;
import com.dalderel.shebang.picker.SideIndex;

class ContactsSectionAdapter extends SideIndex<User> {


    /**
     * Search task whose users list supplies the rows and whose picker supplies the display text
     * and list views.
     */
    final UserSearchTask parent;

    ContactsSectionAdapter(UserSearchTask parent, Activity activity, LinearLayout sideIndex, StickyListHeadersListView listView, TextView selectedSectionText) {
        super(activity, sideIndex, listView, selectedSectionText);

        this.parent = parent;
    }

    /**
     * Expects items already sorted by display text, so each first letter starts exactly one
     * section.
     */
    public Vector<User> buildSections(Vector<User> cachedObjects) {
        Vector<User> tempIndexedLetter = new Vector<>();

        String lastFirstName = null;

        // For example, sorted items "Alex", "anna", "Bob" give first letters a, a and b, so
        // section starts 0 and 2 are recorded in indexPositions.
        for (int i = 0; i < cachedObjects.size(); i++) {
            User o = cachedObjects.elementAt(i);

            if (parent.picker.getItemText(o) == null || parent.picker.getItemText(o).isEmpty()) {
                // Items with blank text get a single-space first name before their first character
                // is read, so the substring call has a character to work with.
                o.setFirstName(" ");
            }
            String firstName = parent.picker.getItemText(o).substring(0, 1).toLowerCase();
            if (!firstName.equalsIgnoreCase(lastFirstName)) {
                lastFirstName = firstName;

                indexPositions.add(i);

            }
            tempIndexedLetter.add(o);
        }

        return tempIndexedLetter;
    }


    @Override
    public void refresh() {

        items = new Vector<>();


        for (User user:parent.users) {
                // Users whose display text is null or empty are skipped, so the comparator and the
                // substring in buildSections only see non-empty text.
                if (!TextUtils.isEmpty(parent.picker.getItemText(user)) || !TextUtils.isEmpty(parent.picker.getItemText(user))) {
                items.add(user);
            }
        }

            Collections.sort(items, new ContactsNameComparator(this));
            // Only the size of the returned vector is used; the side effect that matters is the
            // filled indexPositions.
            itemCount = buildSections(items).size();
            Log.e("totalListSize", String.valueOf(itemCount));


        sideIndex.setOnClickListener(clickListener);
        // The height read here is zero until layout has happened, which is why refresh is only
        // called once the list has a height.
        height = parent.picker.getShebangListView().getHeight();
        gestureDetector = new GestureDetector(parent.picker, new ContactsScrollListener(this));

        build();
    }

    @Override
    protected String keyOf(User entity) {
        // Uses the first character of the display name; an empty display name throws here.
        return entity.getDisplayName().substring(0, 1);
    }


}
