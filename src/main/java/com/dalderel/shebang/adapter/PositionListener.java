/*
 * Callback invoked with the position a user selected.
 */
package com.dalderel.shebang.adapter;

public interface PositionListener {
	public void onPositionSelected(int position);
}
