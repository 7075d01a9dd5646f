package com.dalderel.shebang.activity;

import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.f_2;
import com.google.android.gms.maps.i;

/**
 * Stores the ready map on the activity and registers the activity as its listener.
 */
class AddVenueMapReadyCallback implements i {

  final AddVenueActivity activity;

  AddVenueMapReadyCallback(AddVenueActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(c_2 map) {
    activity.map = map;
    // The activity must implement both listener types, or these casts throw ClassCastException.
    activity.map.a((f_2) this.activity);
    activity.map.a((com.google.android.gms.maps.g) this.activity);
    activity.map.b().a(false);
  }

}
