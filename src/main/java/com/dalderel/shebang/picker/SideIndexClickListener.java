/*
 * Click listener that each SideIndex creates for itself, holding a reference back to that index.
 */
package com.dalderel.shebang.picker;

import android.view.View;

class SideIndexClickListener implements View.OnClickListener {
	final SideIndex sideIndex;
	SideIndexClickListener(SideIndex sideIndex){
		this.sideIndex = sideIndex;
	}
	@Override
	public void onClick(View v) {
	}
}
