/*
 * Holds the activity that asked for READ_CONTACTS in SyncContactsService.requestContactsPermission
 * and acts on the answer, using that activity to start the service.
 */
package com.dalderel.shebang.utils.contactsutils;

import android.content.Intent;

import com.dalderel.shebang.base.activity.ShebangBaseActivity;
import com.dalderel.shebang.utils.Logger;

/**
 * a() starts the contact sync; b() leaves the contacts unsynced.
 */
class ContactsPermissionCallback implements f.a.a.b_2 {
    final ShebangBaseActivity activity;

    ContactsPermissionCallback(ShebangBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // The IntentService reads and uploads the contacts on its own worker thread, not on this
        // activity's main thread.
        activity.startService(new Intent(activity, SyncContactsService.class));
    }

    @Override
    public void b() {
        // Logged under the service's tag, so it appears among the sync's own log lines.
        Logger.debug("SyncContactsService", "contacts permission denied");
    }
}
