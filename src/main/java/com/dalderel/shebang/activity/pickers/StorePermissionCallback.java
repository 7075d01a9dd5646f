/*
 * Implements f.a.a.b_2 for StorePickerActivity: a() calls loadLastLocation and b() finishes the
 * activity.
 */
package com.dalderel.shebang.activity.pickers;

class StorePermissionCallback implements  f.a.a.b_2 {
    final StorePickerActivity activity;

    StorePermissionCallback(StorePickerActivity volleyHolderFragment) {
        this.activity = volleyHolderFragment;
    }

    @Override
    public void a() {
        activity.loadLastLocation();
    }

    @Override
    public void b() {
      activity.finish();
    }
}
