/*
 * A ViewPager that ignores touch while pagingEnabled is false, which it is from construction until
 * setPagingEnabled(true). Declining to intercept lets child views still get touches, and page
 * changes made in code are unaffected.
 */
package com.dalderel.shebang.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NonSwipeableViewPager extends ViewPager {

  private boolean pagingEnabled = false;

  public NonSwipeableViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    if (pagingEnabled) {
      return super.onTouchEvent(event);
    } else {
      return false;
    }
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent event) {
    if (pagingEnabled) {
      return super.onInterceptTouchEvent(event);
    }
    return false;
  }

  public void setPagingEnabled(boolean pagingEnabled) {
    this.pagingEnabled = pagingEnabled;
  }

}
