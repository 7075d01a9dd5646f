// Stand-in for Google Play services' LocationServices under its shortened name
// com.google.android.gms.location.i: a = API, b = FusedLocationApi (the same objects).
package com.google.android.gms.location;

public final class i {
    public static final Object a = LocationServices.API;
    public static final FusedLocationProviderApi b = LocationServices.FusedLocationApi;

    private i() {
    }
}
