// Stand-in for Google Play services' GoogleMap under its own name: the map c_2, with addMarker.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap extends c_2 {

    GoogleMap(Context context) {
        super(context);
    }

    public void addMarker(MarkerOptions options) {
        a(options);
    }
}
