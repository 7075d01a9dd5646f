// Stand-in for Google Play services' GoogleApiClient.ConnectionCallbacks under its shortened name
// com.google.android.gms.common.api.s: a(Bundle) = onConnected, a(int) = onConnectionSuspended.
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface s {
    void a(Bundle connectionHint);

    void a(int cause);
}
