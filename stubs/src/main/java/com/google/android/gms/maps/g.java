// Stand-in for Google Play services' GoogleMap.OnMapLongClickListener (shortened name
// com.google.android.gms.maps.g).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public interface g {
    void b(LatLng point);
}
