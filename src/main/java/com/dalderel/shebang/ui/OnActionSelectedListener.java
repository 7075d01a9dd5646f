/*
 * Callback contract that reports a chosen action by its integer ID.
 */
package com.dalderel.shebang.ui;

public interface OnActionSelectedListener {
    void onActionSelected(int actionId);
}
