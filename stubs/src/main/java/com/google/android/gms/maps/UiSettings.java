// Stand-in for Google Play services' maps UiSettings: the one switch the app sets, kept as state.
package com.google.android.gms.maps;

public final class UiSettings {
    boolean enabled = true;

    /** Turns the map's on-map controls on or off. */
    public void a(boolean enabled) {
        this.enabled = enabled;
    }
}
