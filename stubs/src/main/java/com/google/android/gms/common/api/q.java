// Stand-in for Google Play services' GoogleApiClient under its shortened name
// com.google.android.gms.common.api.q: b() = connect, c() = disconnect, d() = isConnected,
// e() = isConnecting. The services are always there: a connect succeeds on the main thread a
// moment later (binding to them takes a while, so a screen's map is ready first).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class q {
    private static final long CONNECT_MILLIS = 100;
    final Context context;
    private final s callbacks;
    private boolean connecting;
    private boolean connected;

    q(Context context, s callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    /** The context the client was built with. */
    public Context getContext() {
        return context;
    }

    /**
     * Connects; the callbacks hear of it on the main thread, unless c() came first.
     */
    public void b() {
        if (connecting || connected) {
            return;
        }
        connecting = true;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (connecting) {
                connecting = false;
                connected = true;
                onConnected();
            }
        }, CONNECT_MILLIS);
    }

    /** Tells the callbacks that the client is connected. */
    void onConnected() {
        if (callbacks != null) {
            callbacks.a((Bundle) null);
        }
    }

    public void c() {
        connecting = false;
        connected = false;
    }

    public boolean d() {
        return connected;
    }

    public boolean e() {
        return connecting;
    }
}
