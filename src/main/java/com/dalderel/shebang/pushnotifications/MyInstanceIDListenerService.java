package com.dalderel.shebang.pushnotifications;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class MyInstanceIDListenerService extends InstanceIDListenerService {

    /**
     * A refreshed token is handled by dropping the stored registration id and rerunning
     * RegistrationIntentService, which then gets and sends a new token.
     */
    @Override
    public void onTokenRefresh() {
        getSharedPreferences("SHEBANG_SHARED", MODE_PRIVATE).edit().remove("registration_id").apply();
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }

}
