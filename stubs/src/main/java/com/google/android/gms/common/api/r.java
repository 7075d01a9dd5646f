// Stand-in for Google Play services' GoogleApiClient.Builder under its shortened name
// com.google.android.gms.common.api.r.
package com.google.android.gms.common.api;

import android.content.Context;

public class r {
    private final Context context;
    private s callbacks;

    public r(Context context) {
        this.context = context;
    }

    /** Adds the connection callbacks. */
    public r a(s callbacks) {
        this.callbacks = callbacks;
        return this;
    }

    /** Adds the failure listener; connecting never fails here. */
    public r a(t listener) {
        return this;
    }

    /** Adds an API; every API is there. */
    public r a(Object api) {
        return this;
    }

    /** Builds the client. */
    public q b() {
        return new q(context, callbacks);
    }
}
