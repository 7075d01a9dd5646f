package com.dalderel.shebang.activity;

import f.a.a.b_2;

/**
 * Maps the two b_2 callbacks onto the venue screen: a() to updateLastLocation and b() to finish.
 */
class AddVenueCallback implements b_2 {

    final AddVenueActivity activity;

    AddVenueCallback(AddVenueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.updateLastLocation();
    }

    @Override
    public void b() {
        activity.finish();
    }
}
