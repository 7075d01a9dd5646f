// Stand-in for Google Play services' location LocationListener under its shortened name
// com.google.android.gms.location.g: a(Location) = onLocationChanged.
package com.google.android.gms.location;

import android.location.Location;

public interface g {
    void a(Location location);
}
