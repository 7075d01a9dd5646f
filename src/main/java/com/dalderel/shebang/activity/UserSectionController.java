/*
 * Builds the alphabetical side index for user search results held by UserSearchRequest. refresh
 * keeps users with non-empty picker text and sorts them case-insensitively with
 * UserDisplayNameComparator. addSectionHeaders then records in indexPositions where each first
 * letter begins. refresh logs the resulting count, reads the list height, attaches a gesture
 * detector backed by UserScrollListener and calls build. Since the height is read here, refresh
 * belongs after layout, which UserLayoutListener arranges.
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

import com.dalderel.shebang.model.User;
import com.dalderel.shebang.picker.SideIndex;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

class UserSectionController extends SideIndex<User> {
    final UserSearchRequest request;


    UserSectionController(UserSearchRequest p_, Activity activity_, LinearLayout layout_, StickyListHeadersListView listView_, TextView emptyView_)
    {
        super(activity_, layout_, listView_, emptyView_);
        request = p_;
    }

    /**
     * Needs input sorted by item text. For Eve, emma, Finn it adds 0 and 2 to indexPositions,
     * since the lowercased first letters are e, e, f. The returned vector keeps the input order.
     */
    public Vector<User> addSectionHeaders(Vector<User> unsortedUsers) {
        Vector<User> result = new Vector<>();
        String lastHeader = null;
        int size = unsortedUsers.size();
        for (int i = 0; i < size; i++) {
            User t = unsortedUsers.elementAt(i);
            String header = null;
            if (request.picker.getItemText(t) == null || request.picker.getItemText(t).isEmpty()) {
                // give a nameless user a blank name so a first letter can be taken
                t.setFirstName(" ");
                header = request.picker.getItemText(t).substring(0, 1).toLowerCase();
            } else {
                header = request.picker.getItemText(t).substring(0, 1).toLowerCase();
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
        // A new vector on every refresh keeps earlier results from piling up.
        items = new Vector<>();
        for (User singleUser : request.users) {
            if (!TextUtils.isEmpty(request.picker.getItemText(singleUser))
                    || !TextUtils.isEmpty(request.picker.getItemText(singleUser))) {
                items.add(singleUser);
            }
        }

        // Sorting first makes all users with the same letter adjacent, which addSectionHeaders
        // relies on to find section starts.
        Collections.sort(items, new UserDisplayNameComparator(this));
        itemCount = addSectionHeaders(items).size();
        Log.e("totalListSize", String.valueOf(itemCount));
        sideIndex.setOnClickListener(clickListener);
        // Height in pixels of the list view, which is zero if read before layout.
        height = request.picker.getShebangListView().getHeight();
        gestureDetector = new GestureDetector(request.picker, new UserScrollListener(this));
        build();

    }


    @Override
    protected String keyOf(User singleUser) {
        // The key is the display name's first character, so the display name must be non-empty.
        return singleUser.getDisplayName().substring(0, 1);
    }
}
