package com.dalderel.shebang.activity;

import com.dalderel.shebang.model.User;

import java.util.Comparator;

class NameComparator2 implements Comparator {
  final NameSectionedContactsAdapter adapter;

  NameComparator2(NameSectionedContactsAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public int compare(Object o1, Object o2) {
    return compareByName((User) o1, (User) o2);
  }

  /**
   * Orders case-insensitively by picker.getItemText, so "adam" and "Adam" compare equal. Both names
   * must be non-null.
   */
  public int compareByName(User a, User b) {
    return adapter.picker.getItemText(a).compareToIgnoreCase(adapter.picker.getItemText(b));
  }
}
