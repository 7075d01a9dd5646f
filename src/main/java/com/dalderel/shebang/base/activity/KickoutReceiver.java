/*
 * Finishes its activity when it receives a broadcast whose action is exactly "kickout". Intents
 * with any other action leave the activity running.
 */
package com.dalderel.shebang.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class KickoutReceiver extends BroadcastReceiver {
    final ShebangBaseActivity activity;

    KickoutReceiver(ShebangBaseActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("kickout"))
            activity.finish();
    }
}
