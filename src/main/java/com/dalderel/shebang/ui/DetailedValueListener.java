/*
 * Extends the max and min callbacks with a callback for detail changes.
 */
package com.dalderel.shebang.ui;

public interface DetailedValueListener extends ValueListener {
    void onDetailChanged(int i);
}
