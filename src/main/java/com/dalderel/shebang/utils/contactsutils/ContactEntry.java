package com.dalderel.shebang.utils.contactsutils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.dalderel.shebang.utils.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A contact saved in the phone book, with its name and phone numbers.
 */
public class ContactEntry {

    final String name;
    final List<String> phoneNumbers = new ArrayList<>();

    ContactEntry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Every number of the contact, in the phone book's order; never empty.
     */
    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    /**
     * Reads the phone book's contacts that have at least one phone number, sorted by name. A
     * contact with several numbers gives one entry holding all of them. Needs the READ_CONTACTS
     * permission.
     */
    public static List<ContactEntry> loadSavedContacts(Context context) {
        Map<Long, ContactEntry> entries = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String number = cursor.getString(2);
                    if (number == null || number.trim().isEmpty()) {
                        continue;
                    }
                    ContactEntry entry = entries.get(cursor.getLong(0));
                    if (entry == null) {
                        entry = new ContactEntry(cursor.getString(1));
                        entries.put(cursor.getLong(0), entry);
                    }
                    entry.phoneNumbers.add(number);
                }
            } finally {
                cursor.close();
            }
        }
        Logger.debug("ContactEntry", "phone contacts: " + entries.size());
        return new ArrayList<>(entries.values());
    }
}
