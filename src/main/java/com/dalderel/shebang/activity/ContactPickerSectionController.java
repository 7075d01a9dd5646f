/*
 * Builds the alphabetical side index for the contact picker from the users LoadContactsTask
 * gathered. refresh keeps users whose picker text is non-empty and sorts them by that text,
 * ignoring case. It records in indexPositions where each new first letter begins, then stores the
 * item count, the list height and a gesture detector before calling build. The list must already
 * be laid out, which is why ContactLayoutListener delays refresh.
 */
package com.dalderel.shebang.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.Vector;

import com.dalderel.shebang.model.User;
import com.dalderel.shebang.picker.SideIndex;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Side index for phone and server contacts. Names come from task.picker.getItemText.
 */
class ContactPickerSectionController extends SideIndex<User> {

    final LoadContactsTask task;

    ContactPickerSectionController(LoadContactsTask p_, Activity activity_, LinearLayout layout_, StickyListHeadersListView listView_, TextView emptyView_)
    {
        super(activity_, layout_, listView_, emptyView_);
        task = p_;
    }

    /**
     * Expects users already sorted by item text. For Ann, alex, Bob it adds 0 and 2 to
     * indexPositions, because Ann and alex share the lowercased letter a. The result holds the
     * same users in the same order.
     */
    public Vector<User> addSectionHeaders(Vector<User> unsortedUsers) {
        Vector<User> result = new Vector<>();
        String lastHeader = null;
        int size = unsortedUsers.size();
        for (int i = 0; i < size; i++) {
            User t = unsortedUsers.elementAt(i);
            String header = null;
            if (task.picker.getItemText(t) == null || task.picker.getItemText(t).isEmpty()) {
                // give a nameless user a blank name so a first letter can be taken
                t.setFirstName(" ");
                header = task.picker.getItemText(t).substring(0, 1).toLowerCase();
            } else {
                header = task.picker.getItemText(t)
                        .substring(0, 1).toLowerCase();
            }

            // remember the position where each new first letter starts
            if (!header.equalsIgnoreCase(lastHeader)) {
                lastHeader = header;
                indexPositions.add(Integer.valueOf(i));
            }
            result.add(t);
        }
        return result;
    }


    // Here is where the sorting goes down.
    @Override
    public void refresh() {
        // Each refresh starts from a new vector, so repeated refreshes do not duplicate users.
        items = new Vector<>();
        for (User singleUser : task.contacts) {
            if (!TextUtils.isEmpty(task.picker.getItemText(singleUser))
                    || !TextUtils.isEmpty(task.picker.getItemText(singleUser))) {
                items.add(singleUser);
            }
        }

        // Sorting must come first, because addSectionHeaders starts a section only when the first
        // letter differs from the previous user's.
        Collections.sort(items, new ContactDisplayNameComparator(this));
        itemCount = addSectionHeaders(items).size();
        sideIndex.setOnClickListener(clickListener);
        height = task.picker.getAllContactsListView().getHeight();

        // Scrolls on the index go to ContactScrollListener, which moves the touch point and calls
        // scrollToTouch.
        gestureDetector = new GestureDetector(task.picker, new ContactScrollListener(this));
        build();

    }


    @Override
    protected String keyOf(User singleUser) {
        // The key comes from the username's first character, not the picker text used for sorting;
        // it expects a non-empty username.
        return singleUser.getUsername().substring(0, 1);
    }

}
