/*
 * One callback type joining OnActionSelectedListener and ValueListener, passed to the side-menu
 * row views.
 */
package com.dalderel.shebang.adapter;

import com.dalderel.shebang.ui.OnActionSelectedListener;
import com.dalderel.shebang.ui.ValueListener;

public interface SideMenuCallbacks extends OnActionSelectedListener,
		ValueListener {

}
