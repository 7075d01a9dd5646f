/*
 * Passes each touch on the side index strip to its SideIndex. It records the point in static
 * fields shared by all instances, scrolls the list, and clears the preview when the finger lifts.
 */
package com.dalderel.shebang.picker;

import android.view.MotionEvent;
import android.view.View;

class SideIndexTouchListener implements View.OnTouchListener {
		final SideIndex sideIndex;
		SideIndexTouchListener(SideIndex sideIndex){
			this.sideIndex = sideIndex;
		}
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			SideIndex.touchX = event.getX();
			SideIndex.touchY = event.getY();
			sideIndex.scrollToTouch();
			if (event.getActionMasked() == MotionEvent.ACTION_UP)
				sideIndex.previewText.setText("");

			return false;
		}
	}
