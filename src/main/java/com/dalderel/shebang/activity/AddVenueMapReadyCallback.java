/*
 * Stores the ready map in the add-venue activity's map field first, because the listener wiring
 * that follows goes through that field, then turns off the map toolbar.
 */
package com.dalderel.shebang.activity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

class AddVenueMapReadyCallback implements OnMapReadyCallback {

  final AddVenueActivity activity;

  AddVenueMapReadyCallback(AddVenueActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMapReady(GoogleMap map) {
    activity.map = map;
    // The activity takes both the map's clicks and its long clicks.
    activity.map.setOnMapClickListener(this.activity);
    activity.map.setOnMapLongClickListener(this.activity);
    activity.map.getUiSettings().setMapToolbarEnabled(false);
  }

}
