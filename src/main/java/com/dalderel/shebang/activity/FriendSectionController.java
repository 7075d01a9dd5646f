/*
 * Builds the alphabetical side index for the friends list from the users held by FriendsLoadTask.
 * refresh filters out users with empty picker text and sorts the rest case-insensitively with
 * FriendDisplayNameComparator. addSectionHeaders then records in indexPositions where each first
 * letter starts. Finally refresh reads the list height, attaches a gesture detector using
 * FriendScrollListener and calls build. refresh depends on layout having happened, since it reads
 * the list view's height.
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

class FriendSectionController extends SideIndex<User> {
    final FriendsLoadTask picker;

    FriendSectionController(FriendsLoadTask p_, Activity activity_, LinearLayout layout_, StickyListHeadersListView listView_, TextView emptyView_)
    {
        super(activity_, layout_, listView_, emptyView_);
        picker = p_;
    }


    /**
     * Input must already be sorted. For Carl, cora, Dan it adds 0 and 2 to indexPositions, because
     * the lowercased first letters are c, c, d. Only the size of the returned vector is used by
     * refresh.
     */
    public Vector<User> addSectionHeaders(Vector<User> unsortedUsers) {
        Vector<User> result = new Vector<>();
        String lastHeader = null;
        int size = unsortedUsers.size();
        for (int i = 0; i < size; i++) {
            User t = unsortedUsers.elementAt(i);
            String header = null;
            if (picker.picker.getItemText(t) == null || picker.picker.getItemText(t).isEmpty()) {
                // give a nameless user a blank name so a first letter can be taken
                t.setFirstName(" ");
                header = picker.picker.getItemText(t).substring(0, 1).toLowerCase();
            } else {
                header = picker.picker.getItemText(t).substring(0, 1).toLowerCase();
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
        // Starts from a new vector each time, so a second refresh does not add users twice.
        items = new Vector<>();
        for (User singleUser : picker.users) {
            if (!TextUtils.isEmpty(picker.picker.getItemText(singleUser))
                    || !TextUtils.isEmpty(picker.picker.getItemText(singleUser))) {
                items.add(singleUser);
            }
        }

        // The sort must precede addSectionHeaders, which only notices a letter change relative to
        // the previous user.
        Collections.sort(items, new FriendDisplayNameComparator(this));
        itemCount = addSectionHeaders(items).size();
        sideIndex.setOnClickListener(clickListener);
        // Height in pixels of the list view, which is zero if read before layout.
        height = picker.picker.getShebangListView().getHeight();

        gestureDetector = new GestureDetector(picker.picker, new FriendScrollListener(this));
        build();

    }


    @Override
    protected String keyOf(User singleUser) {
        // The key uses the display name's first character and expects a non-empty display name.
        return singleUser.getDisplayName().substring(0, 1);
    }


}
