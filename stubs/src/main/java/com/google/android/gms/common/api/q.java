// Stand-in for Google Play services' GoogleApiClient under its shortened name
// com.google.android.gms.common.api.q: b() = connect, c() = disconnect, d() = isConnected,
// e() = isConnecting. The services are always there: a connect succeeds on the next turn of the
// main thread.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class q {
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
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connecting) {
                connecting = false;
                connected = true;
                onConnected();
            }
        });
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
