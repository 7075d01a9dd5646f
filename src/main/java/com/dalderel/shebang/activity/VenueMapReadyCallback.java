/*
 * Sets up the venue map once Google Maps delivers it. It stores the map on VenueDisplayActivity,
 * turns off the map toolbar and drops a marker titled with the venue name at the venue's latitude
 * and longitude. It then centres the camera there at zoom level 13 and routes map clicks to the
 * activity.
 */
package com.dalderel.shebang.activity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

class VenueMapReadyCallback implements OnMapReadyCallback {
    final VenueDisplayActivity activity;

    VenueMapReadyCallback(VenueDisplayActivity p_)
    {
        activity = p_;
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        activity.googleMap = googleMap;
        activity.googleMap.getUiSettings().setMapToolbarEnabled(false);
        activity.googleMap.addMarker(new MarkerOptions()
                .title(activity.venue.getName())
                .position(new LatLng(activity.venue.getLatitude(),
                        activity.venue.getLongitude())));

        activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom
                (new LatLng(activity.venue.getLatitude(), activity.venue.getLongitude()), 13.0F));
        // The activity itself serves as the map click listener, so it must implement
        // GoogleMap.OnMapClickListener.
        activity.googleMap.setOnMapClickListener(activity);
    }
}
