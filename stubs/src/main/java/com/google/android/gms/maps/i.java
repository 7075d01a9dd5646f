// Stand-in for Google Play services' OnMapReadyCallback under its shortened name
// com.google.android.gms.maps.i.
package com.google.android.gms.maps;

public interface i {
    void a(c_2 map);
}
