// Stand-in for Google Play services' maps CameraUpdateFactory under its shortened name
// com.google.android.gms.maps.b_2: a(LatLng, float) = newLatLngZoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class b_2 {
    private b_2() {
    }

    public static CameraUpdate a(LatLng target, float zoom) {
        return CameraUpdateFactory.newLatLngZoom(target, zoom);
    }
}
