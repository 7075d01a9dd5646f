package com.dalderel.shebang.utils.contactsutils;

import android.Manifest;
import android.app.IntentService;
import android.content.Intent;

import com.dalderel.shebang.R;
import com.dalderel.shebang.base.HttpMethod;
import com.dalderel.shebang.base.activity.ShebangBaseActivity;
import com.dalderel.shebang.utils.AuthStore;
import com.dalderel.shebang.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the phone book's contacts to the backend, which finds the app's users among them, as
 * {"contacts": [{"name", "phone_numbers": [...]}]}.
 */
public class SyncContactsService extends IntentService {

    SyncContactsTask syncTask;

    public SyncContactsService() {
        super("SyncContactsService");
    }

    /**
     * Asks for the contacts permission and starts the sync once it is granted; without it nothing
     * is synced.
     */
    public static void requestContactsPermission(ShebangBaseActivity activity) {
        activity.requestPermission(Manifest.permission.READ_CONTACTS, new ContactsPermissionCallback(activity),
                "Contacts Permission", activity.getString(R.string.contacts_permission_rationale));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            JSONArray contacts = new JSONArray();
            for (ContactEntry entry : ContactEntry.loadSavedContacts(this)) {
                contacts.put(new JSONObject().put("name", entry.getName())
                        .put("phone_numbers", new JSONArray(entry.getPhoneNumbers())));
            }
            // Runs synchronously on the service's worker thread.
            syncTask = new SyncContactsTask(this, this, AuthStore.getToken(this),
                    new JSONObject().put("contacts", contacts), HttpMethod.POST);
            syncTask.execute();
        } catch (JSONException e) {
            Logger.error(e, true);
        }
    }
}
