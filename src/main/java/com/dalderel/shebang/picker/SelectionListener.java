/*
 * Receives a picked name and value, plus whether they came from typed text.
 */
package com.dalderel.shebang.picker;

public interface SelectionListener {
	public void onSelected(String name, String value, boolean other);
}
