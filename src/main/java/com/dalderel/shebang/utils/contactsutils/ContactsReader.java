package com.dalderel.shebang.utils.contactsutils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.dalderel.shebang.model.AuthMethod;
import com.dalderel.shebang.model.User;
import com.dalderel.shebang.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the e-mail addresses of the phone book.
 */
public final class ContactsReader {

    private ContactsReader() {
    }

    /**
     * One EMAIL user for each address of the phone book, sorted by contact name, with the
     * contact's name as username (the address when the contact has no name). Needs the
     * READ_CONTACTS permission.
     */
    public static List<User> readEmails(Context context) {
        List<User> users = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.Contacts.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Email.ADDRESS},
                null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String address = cursor.getString(1);
                    if (address == null || address.trim().isEmpty()) {
                        continue;
                    }
                    String name = cursor.getString(0);
                    User user = new User();
                    user.setEmail(address);
                    user.setUsername(name == null || name.isEmpty() ? address : name);
                    user.setAccountType(AuthMethod.EMAIL);
                    users.add(user);
                }
            } finally {
                cursor.close();
            }
        }
        Logger.debug("ContactsReader", "e-mail contacts: " + users.size());
        return users;
    }
}
