/*
 * ContactsAdapter calls this when the last row is bound, and passes the position of each tapped
 * row.
 */
package com.bridenix.ui.splitbill;

public interface ContactSelectionListener {

    void onLastContactBound();
    void onContactToggled(int index);

}
