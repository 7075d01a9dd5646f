// Stand-in for Google Play services' OnMapReadyCallback under its own name.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
