/*
 * Reads the device address book on a background thread and returns one Contact per distinct phone
 * number. doInBackground fills contacts. onPreExecute and onPostExecute, which AsyncTask runs on
 * the main thread, notify the listener before and after the load. Both callbacks call the listener
 * directly, so it must be non-null.
 */
package com.bridenix.ui.splitbill;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeMap;

import lib.ibm.model.Contact;

public class ContactsLoadTask extends AsyncTask<Void, Void, Void> {
	public ContentResolver resolver = null;
	public ArrayList<Contact> contacts = new ArrayList<>();
	public ContactsLoadListener listener;

	public ContactsLoadTask(ContentResolver resolver, ContactsLoadListener listener) {
		this.resolver = resolver;
		this.listener = listener;
	}

	@Override
	public Void doInBackground(Void... voids) {
		loadContacts();
		return null;
	}

	public final void loadContacts() {
		// loadContacts starts from a fresh list on each call.
		contacts = new ArrayList<>();
		// The key is the number with spaces removed, so "12 34" and "1234" collapse to one entry
		// and the later row replaces the earlier one.
		TreeMap<String, Contact> hashmap = new TreeMap<>();
		Cursor phones = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
		if (phones != null && phones.getCount() > 0) {
			while (phones.moveToNext()) {
				// Contacts without a phone number are skipped; HAS_PHONE_NUMBER is read as a
				// string and parsed.
				if (Integer.parseInt(phones.getString(phones.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
					String contactId = phones.getString(phones.getColumnIndex(ContactsContract.Contacts._ID));
					String contactName = phones.getString(phones.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					// One sub-query per contact fetches all of its phone rows by CONTACT_ID.
					Cursor phoneNumber = resolver.query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
							new String[]{contactId},
							null
					);
					while (phoneNumber != null && phoneNumber.moveToNext()) {
						Contact currentContact = new Contact();
						// Each number of a contact becomes its own Contact with the same display
						// name.
						currentContact.name = contactName;
						currentContact.mobile = phoneNumber.getString(phoneNumber.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						hashmap.put(currentContact.mobile.replace(" ", ""), currentContact);
					}
					if (phoneNumber != null) {
						phoneNumber.close();
					}
				}
			}
		}
		if (phones != null) {
			phones.close();
		}
		// The final order comes from Contact's natural ordering, which replaces the map's key
		// order.
		contacts.addAll(hashmap.values());
		Collections.sort(contacts);
	}

	@Override
	public void onPostExecute(Void aVoid) {
		super.onPostExecute(aVoid);
		listener.onContactsLoaded(contacts);
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
		listener.onContactsLoading();
	}
}
