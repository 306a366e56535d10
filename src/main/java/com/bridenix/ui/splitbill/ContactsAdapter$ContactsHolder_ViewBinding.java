/*
 * Connects a ContactsHolder's four view fields to views found by id in an item layout, and clears
 * them again on unbind.
 */
package com.bridenix.ui.splitbill;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class ContactsAdapter$ContactsHolder_ViewBinding implements Unbinder {
  public ContactsAdapter.ContactsHolder target;

  @UiThread
  public ContactsAdapter$ContactsHolder_ViewBinding(ContactsAdapter.ContactsHolder target,
      View source) {
    // The target is kept so unbind can find the holder. findRequiredViewAsType fails if a view is
    // missing or has the wrong type, and its message uses the quoted field name.
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'name'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.contact_phone_number, "field 'phoneNumber'", TextView.class);
    target.initials = Utils.findRequiredViewAsType(source, R.id.contact_initials, "field 'initials'", TextView.class);
    target.checkedContact = Utils.findRequiredViewAsType(source, R.id.checked_contact, "field 'checkedContact'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsAdapter.ContactsHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, which marks this binding as spent before the holder's fields are
    // released.
    this.target = null;

    target.name = null;
    target.phoneNumber = null;
    target.initials = null;
    target.checkedContact = null;
  }
}
