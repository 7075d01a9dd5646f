// Stand-in for Google Play services' maps LatLng: a position in degrees. a and b are latitude and
// longitude under their shortened names.
package com.google.android.gms.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;
    public final double a;
    public final double b;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.a = latitude;
        this.b = longitude;
    }
}
