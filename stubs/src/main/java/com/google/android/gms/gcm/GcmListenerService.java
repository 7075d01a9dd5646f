// Stand-in for Google Play services' GcmListenerService: the service that push messages reach.
// No push service exists here; a run or test delivers a push by calling onMessageReceived on the
// app's service (e.g. Robolectric.setupService(...).onMessageReceived(from, data)).
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    /**
     * A push message from the sender, with its data.
     */
    public abstract void onMessageReceived(String from, Bundle data);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
