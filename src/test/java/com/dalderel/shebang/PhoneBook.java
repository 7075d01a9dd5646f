package com.dalderel.shebang;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The device's phone book for runs and tests: a contacts provider answering ContactsContract's
 * phone-number and e-mail queries from the contacts that add() puts in.
 */
public class PhoneBook extends ContentProvider {
    private static final List<String[]> CONTACTS = new ArrayList<>();

    /** Empties the phone book and installs it as the device's contacts provider. */
    public static void install() {
        CONTACTS.clear();
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
    }

    /** Adds a contact with one phone number or e-mail address. */
    public static void add(String name, String numberOrAddress) {
        CONTACTS.add(new String[] {String.valueOf(CONTACTS.size() + 1), name, numberOrAddress});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The rows of the phones or emails table, sorted by name; columns as the projection asks. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        boolean emails = uri.getPath().endsWith("/emails");
        List<String[]> rows = new ArrayList<>();
        for (String[] contact : CONTACTS) {
            if (contact[2].contains("@") == emails) {
                rows.add(contact);
            }
        }
        rows.sort((a, b) -> a[1].compareToIgnoreCase(b[1]));
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String[] contact : rows) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = projection[i].equals("contact_id") ? contact[0]
                        : projection[i].equals("display_name") ? contact[1] : contact[2];
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
