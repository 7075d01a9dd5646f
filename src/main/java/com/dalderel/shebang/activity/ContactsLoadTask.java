/*
 * Loads the device's phone contacts and email contacts in the background, merges them into one
 * User list for the picker, and works out which of them match guests chosen earlier. Background
 * work fills the picker's items and posts the listener setup to the UI thread. Then onPostExecute
 * builds the adapter and the side-index filter and hands the adapter two sets. The pending set
 * holds contacts matching alreadySelectedMobileGuests, and the selected set holds contacts
 * matching selectedMobileGuests.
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

public class ContactsLoadTask extends AsyncTask {

    List<ContactEntry> phoneContacts;
    List<User> emailContacts;
    /**
     * Holds the phone-derived users first; email contacts are appended only after the matching
     * loops have run.
     */
    List<User> allContacts = new ArrayList<>();
    /**
     * Contacts matching the picker's already-selected guests; they become the adapter's pending
     * items.
     */
    List<User> matchedContacts = new ArrayList<>();

    final ContactsPicker3 picker;
    /**
     * Contacts matching the picker's currently selected guests; they become the adapter's selected
     * items.
     */
    List<User> preselectedContacts = new ArrayList<>();


    public ContactsLoadTask(ContactsPicker3 picker) {
        super();

        this.picker = picker;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadContacts((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object aVoid) {
        showResults((Void) aVoid);
    }

    protected Void loadContacts( Void... voids) {

            try {
                phoneContacts = ContactEntry.loadSavedContacts(picker);
                emailContacts = ContactsReader.readEmails(picker);

                for (ContactEntry contact:phoneContacts) {
                    User user = new User();
                    // Only the first phone number of each contact is kept; a contact with no
                    // numbers throws here, and the catch below stops the whole load partway
                    // through.
                    user.setMobileNumber((String) contact.getPhoneNumbers().get(0));
                    user.setUsername(contact.getName());
                    user.setAccountType(AuthMethod.MOBILE);
                    allContacts.add(user);
                }
            // Nested scans compare every guest with every contact, so a guest matching two
            // contacts adds both, and the same contact can appear more than once in the match
            // lists.
            for (User preselected:picker.alreadySelectedMobileGuests) {
                for (User user : allContacts) {
                    if (User.isSameAccount(preselected,user))
                        matchedContacts.add(user);
                }
            }
            for (User preselected:picker.alreadySelectedMobileGuests) {
                for (User user : emailContacts) {
                    if (User.isSameAccount(preselected,user))
                        matchedContacts.add(user);
                }
            }

            for (User preselected:picker.selectedMobileGuests) {
                for (User user : allContacts) {
                    if (User.isSameAccount(preselected, user)) {
                        Log.e("selectedMobile",user.getUsername());
                        preselectedContacts.add(user);
                    }
                }
            }
            for (User preselected:picker.selectedMobileGuests) {
                for (User user : emailContacts) {
                    if (User.isSameAccount(preselected, user)) {
                        Log.e("contactsEmail",user.getUsername());
                        preselectedContacts.add(user);
                    }
                }
            }
            // The email contacts are appended only now, after the phone-only loops, so the two
            // matching passes above do not scan them twice.
            allContacts.addAll(emailContacts);
            // These calls run after the append, so they receive the fully merged contact list.
            ContactsPicker3.addMissing(picker.alreadySelectedMobileGuests, allContacts, matchedContacts);
            ContactsPicker3.addMissing(picker.selectedMobileGuests, allContacts, preselectedContacts);

                picker.setAllContactsItems(allContacts);
                // The listener setup is posted rather than run here because views may only be
                // touched on the UI thread.
                picker.runOnUiThread(new ContactsListSetupRunnable(this));


            } catch (Exception e) {

                e.printStackTrace();


            }


        // Always null, whether loading succeeded or failed, so showResults cannot tell the two
        // apart.
        return null;
    }



    /**
     * Runs on the UI thread after loading; the adapter is built from whatever items the picker
     * holds, so a failed load leaves it with the earlier contents.
     */
    protected void showResults(Void voids) {

        picker.showSecondHeader();

        picker.setAllContactsAdapter(new ContactPickerAdapter(picker, picker.getAllContactsItems()));

        picker.setAllContactsFilter(new ContactSectionAdapter(this, (Activity) picker.getContext(), picker.getSideIndex2(), picker.getAllContactsListView(), picker.getSelectedIndexTextView()));

        // The side index needs the list's measured size, so its setup is deferred to a layout
        // listener instead of being done here.
        picker.getAllContactsListView().getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));



        picker.getAllContactsAdapter().setPendingItems(matchedContacts);

        picker.getAllContactsAdapter().setSelectedItems(preselectedContacts);
    }

}
