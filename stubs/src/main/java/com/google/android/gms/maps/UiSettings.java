// Stand-in for Google Play services' maps UiSettings: the one switch the app sets, kept as state.
package com.google.android.gms.maps;

public final class UiSettings {
    boolean mapToolbarEnabled = true;

    /** Turns the map toolbar (shown when a marker is tapped) on or off. */
    public void setMapToolbarEnabled(boolean enabled) {
        this.mapToolbarEnabled = enabled;
    }
}
