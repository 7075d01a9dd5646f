// Stand-in for Google Play services' GoogleMap.OnMapClickListener (shortened name
// com.google.android.gms.maps.f_2).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public interface f_2 {
    void a(LatLng point);
}
