package com.dalderel.shebang.activity;

import android.view.ViewTreeObserver;

class RegistrationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final RegistrationActivity activity;

  RegistrationLayoutListener(RegistrationActivity activity) {
    this.activity = activity;
  }

  @Override public void onGlobalLayout() {
    // Removed before calling positionCameraFrame, so that call happens once and not on every later
    // layout pass.
    activity.cameraFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    activity.positionCameraFrame();
  }
}
