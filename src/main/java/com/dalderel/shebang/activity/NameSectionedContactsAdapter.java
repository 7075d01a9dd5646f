/*
 * Side index over the picker's friends list. refresh copies the shebang adapter's users that have
 * item text, orders them with NameComparator2 ignoring case, and has sortIntoSections note where
 * each first letter starts. It then takes the friends list view's height, attaches the click
 * listener and a NameScrollListener gesture detector, and builds the index. The height is read
 * during refresh, so a call before layout stores zero.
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
 * Side index for contacts grouped by the first letter of picker.getItemText, case-insensitively.
 */
class NameSectionedContactsAdapter extends SideIndex<User> {
  final SingleContactsPicker3 picker;

  NameSectionedContactsAdapter(SingleContactsPicker3 picker, Activity activity, LinearLayout indexLayout, StickyListHeadersListView listView,
      TextView popupTextView) {
    super(activity, indexLayout, listView, popupTextView);
    this.picker = picker;
  }

  /**
   * Works on an already sorted vector and adds to indexPositions each position where the lowercase
   * first letter changes; for example, "bea", "Bo", "cy" add 0 and 2. Users come back in the order
   * given.
   */
  public Vector<User> sortIntoSections(Vector<User> items) {
    Vector<User> newItems = new Vector<User>();
    String lastLetter = null;

    for (int i = 0; i < items.size(); i++) {
      User user = items.elementAt(i);
      // A null or empty item text makes the user's first name a single space before its first
      // character is read.
      if (picker.getItemText(user) == null || picker.getItemText(user).isEmpty()) { user.setFirstName(" "); }
      String thisLetter = picker.getItemText(user).substring(0, 1).toLowerCase();
      if (!thisLetter.equalsIgnoreCase(lastLetter)) {
        User temp = new User();
        temp.setUsername(thisLetter.toUpperCase());
        indexPositions.add(i);
        lastLetter = thisLetter;
      }
      newItems.add(user);
    }

    return newItems;
  }

  @Override public void refresh() {
    items = new Vector<User>();
    for (User user : picker.getShebangAdapter().getItems()) {
      if (TextUtils.isEmpty(picker.getItemText(user)) && TextUtils.isEmpty(picker.getItemText(user))) { continue; }
      items.add(user);
    }
    Collections.sort(items, new NameComparator2(this));
    // itemCount is the number of users kept by the empty-text filter.
    itemCount = sortIntoSections(items).size();
    sideIndex.setOnClickListener(clickListener);
    height = picker.getShebangListView().getHeight();
    gestureDetector = new GestureDetector(picker, new NameScrollListener(this));
    build();
  }

  @Override protected String keyOf(User item) {
    // Uses the first character of the display name; an empty display name throws
    // StringIndexOutOfBoundsException.
    return item.getDisplayName().substring(0, 1);
  }
}
