/*
 * Loads phone contacts and server users in the background and shows them in the single contacts
 * picker. The background step turns each saved phone contact into a mobile-type User, appends the
 * server users and hands the combined list to the picker. It also posts ItemClickInstaller to the
 * UI thread. onPostExecute then hides progress, builds the adapter and the contact side index, and
 * registers ContactLayoutListener so the index refreshes after layout. The section controller and
 * its comparator read contacts and picker through this task.
 */
package com.dalderel.shebang.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.dalderel.shebang.adapter.ContactPickerAdapter;
import com.dalderel.shebang.model.AuthMethod;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.contactsutils.ContactEntry;
import com.dalderel.shebang.utils.contactsutils.ContactsReader;

public class LoadContactsTask extends AsyncTask<Void, Void, Void> {
    final SingleContactsPicker3 picker;
    /**
     * Combined list: phone contacts first, then server users. The side index later re-sorts it by
     * item text.
     */
    List<User> contacts = new ArrayList<>();
    List<ContactEntry> phoneContacts;
    List<User> serverUsers;
    /**
     * Both lists start empty and are handed to the adapter in showContacts.
     */
    List<User> selectedUsers = new ArrayList<>();
    List<User> unselectedUsers = new ArrayList<>();


    public LoadContactsTask(SingleContactsPicker3 p_)
    {
        super();
        picker = p_;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadContacts(params);
    }

    protected Void loadContacts(Void... params) {
        try {
            phoneContacts = ContactEntry.loadSavedContacts(picker);
            serverUsers = ContactsReader.readEmails(picker);
            for (ContactEntry entry : phoneContacts) {
                User user = new User();
                // Only the first phone number of each entry is kept; an entry with no numbers
                // throws here, ending the loop early.
                user.setMobileNumber(entry.getPhoneNumbers().get(0));
                user.setUsername(entry.getName());
                user.setAccountType(AuthMethod.MOBILE);
                // Any exception is only printed. setAllContactsItems and the click installer are then
                // skipped, but onPostExecute still runs.
                contacts.add(user);
            }
            contacts.addAll(serverUsers);
            picker.setAllContactsItems(contacts);
            // Posted to the UI thread because list views may only be changed there.
            picker.runOnUiThread(new ItemClickInstaller(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    protected void onPostExecute(Void result) {
        showContacts(result);
    }

    protected void showContacts(Void result) {
        picker.hideProgress();
        int position = 0;
        Log.v("onPostExecute", String.valueOf(position));
        picker.setAllContactsAdapter(new ContactPickerAdapter(picker, picker.getAllContactsItems()));
        // The controller is created here but only filled later by ContactLayoutListener, once the
        // list has a height.
        picker.setAllContactsFilter(new ContactPickerSectionController(this, picker,
                picker.getSideIndex2(), picker.getAllContactsListView(), picker.getSelectedIndexTextView()));
        picker.getAllContactsListView().getViewTreeObserver().addOnGlobalLayoutListener(new ContactLayoutListener(this));
        picker.getAllContactsAdapter().setSelectedItems(selectedUsers);
        picker.getAllContactsAdapter().setUnSelectedItems(unselectedUsers);
    }


}
