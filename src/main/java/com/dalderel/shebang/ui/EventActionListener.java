/*
 * Callbacks for three event actions, each given the item's position.
 */
package com.dalderel.shebang.ui;

public interface EventActionListener extends ValueListener {
    public void onPrimaryAction(int position);
    public void onSecondaryAction(int position);
    public void onTertiaryAction(int position);
}
