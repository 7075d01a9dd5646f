package com.dalderel.shebang.activity;

import com.dalderel.shebang.model.User;

import java.util.Comparator;

class FirstNameComparator implements Comparator {
  final FirstNameSectionedContactsAdapter adapter;

  FirstNameComparator(FirstNameSectionedContactsAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public int compare(Object o1, Object o2) {
    return compareByFirstName((User) o1, (User) o2);
  }

  /**
   * Orders case-insensitively by picker.getItemText, so "adam" and "Adam" compare equal. Both
   * values must be non-null.
   */
  public int compareByFirstName(User a, User b) {
    return adapter.picker.getItemText(a).compareToIgnoreCase(adapter.picker.getItemText(b));
  }
}
