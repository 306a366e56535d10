/*
 * ContactsLoadTask notifies this when loading begins and again with the resulting contact list.
 */
package com.bridenix.ui.splitbill;

import java.util.List;

import lib.ibm.model.Contact;

public interface ContactsLoadListener {

    void onContactsLoading();
    void onContactsLoaded(List<Contact> contacts);

}
