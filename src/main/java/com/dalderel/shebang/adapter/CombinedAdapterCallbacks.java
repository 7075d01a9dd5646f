/*
 * Joins the event action, photo post and detailed value listener interfaces into one type, adding
 * no members of its own.
 */
package com.dalderel.shebang.adapter;

import com.dalderel.shebang.ui.DetailedValueListener;
import com.dalderel.shebang.ui.EventActionListener;
import com.dalderel.shebang.ui.PhotoPostListener;

public interface CombinedAdapterCallbacks extends EventActionListener, PhotoPostListener, DetailedValueListener {

}
