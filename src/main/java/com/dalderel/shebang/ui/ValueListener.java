/*
 * Callbacks for changes to a maximum value and a minimum value.
 */
package com.dalderel.shebang.ui;

public interface ValueListener {
    void onMaxChanged(int i);

    void onMinChanged(int i);
}
