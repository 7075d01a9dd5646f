// Stand-in for Google Play services' InstanceIDListenerService: told when the install's tokens
// must be fetched again. Nothing here invalidates them; a run or test may call onTokenRefresh.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class InstanceIDListenerService extends Service {

    public abstract void onTokenRefresh();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
