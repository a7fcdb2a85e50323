package com.raltenia.y001.phone.location;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.Contacts;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/**
 * Test contacts provider holding one contact as Android stores it: contact id 7 over raw contact id 3,
 * with its phone numbers. The legacy "contacts" authority lists people by raw contact id, as Android's
 * legacy API does. {@link #picked} answers a pick as a contact picker would.
 */
public class TestContacts extends ContentProvider {

    private static final long CONTACT_ID = 7;
    private static final long RAW_CONTACT_ID = 3;
    private static String[] sNumbers;

    /** Registers the provider for both authorities with a contact holding these numbers. */
    public static void install(String... numbers) {
        sNumbers = numbers;
        Robolectric.setupContentProvider(TestContacts.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(TestContacts.class, Contacts.AUTHORITY);
    }

    /** The picker's answer: the contact's row under the URI picked from (the contacts list for a type). */
    public static Intent picked(Intent pick) {
        Uri list = pick.getData() != null ? pick.getData() : ContactsContract.Contacts.CONTENT_URI;
        long id = ContactsContract.AUTHORITY.equals(list.getAuthority()) ? CONTACT_ID : RAW_CONTACT_ID;
        return new Intent().setData(ContentUris.withAppendedId(list, id));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
            MatrixCursor phones = new MatrixCursor(new String[]{
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER});
            String contactId = selectionArgs != null ? selectionArgs[0] : selection.substring(selection.indexOf('=') + 1).trim();
            for (int i = 0; contactId.equals(CONTACT_ID + "") && i < sNumbers.length; i++) {
                phones.addRow(new Object[]{CONTACT_ID, sNumbers[i]});
            }
            return phones;
        }
        MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
        contact.addRow(new Object[]{ContentUris.parseId(uri), "联系人"});
        return contact;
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
