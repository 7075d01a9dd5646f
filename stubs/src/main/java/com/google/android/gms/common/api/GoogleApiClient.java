// Stand-in for Google Play services' GoogleApiClient under its own name. It is the client q with
// the method and callback names of the real API.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient extends q {

    /** Told when the client has connected. */
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /** Told when connecting has failed; it never does here. */
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    /** Builds a client. */
    public static class Builder {
        private final Context context;
        private ConnectionCallbacks callbacks;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        /** Adds an API; every API is there. */
        public Builder addApi(Object api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, callbacks);
        }
    }

    private final ConnectionCallbacks connectionCallbacks;

    GoogleApiClient(Context context, ConnectionCallbacks callbacks) {
        super(context, null);
        this.connectionCallbacks = callbacks;
    }

    @Override
    void onConnected() {
        if (connectionCallbacks != null) {
            connectionCallbacks.onConnected(null);
        }
    }

    public void connect() {
        b();
    }

    public void disconnect() {
        c();
    }

    public boolean isConnected() {
        return d();
    }

    public boolean isConnecting() {
        return e();
    }
}
