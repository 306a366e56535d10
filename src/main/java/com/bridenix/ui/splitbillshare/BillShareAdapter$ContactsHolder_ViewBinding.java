/*
 * Connects the view fields of a contacts row holder to the views inside the row, and clears them
 * again. The constructor looks up each child view by id and type and assigns it to the holder.
 * unbind drops the binding's own reference and nulls every field, and it may run only once per
 * binding.
 */
package com.bridenix.ui.splitbillshare;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.AppResources;
import com.bridenix.ui.comp.ActionableTextInputLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class BillShareAdapter$ContactsHolder_ViewBinding implements Unbinder {
  public BillShareAdapter.ContactsHolder target;

  @UiThread
  public BillShareAdapter$ContactsHolder_ViewBinding(BillShareAdapter.ContactsHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row or the
    // view has another type, so a layout mismatch fails at binding time rather than as a later
    // null.
    target.name = Utils.findRequiredViewAsType(source, AppResources.Id.contact_name, "field 'name'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, AppResources.Id.contact_phone, "field 'phoneNumber'", TextView.class);
    target.initials = Utils.findRequiredViewAsType(source, AppResources.Id.contact_initials, "field 'initials'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, AppResources.Id.share_button, "field 'share'", ImageButton.class);
    target.amount = Utils.findRequiredViewAsType(source, AppResources.Id.amount_input, "field 'amount'", ActionableTextInputLayout.class);
    target.contactPicture = Utils.findRequiredViewAsType(source, AppResources.Id.contact_picture, "field 'contactPicture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillShareAdapter.ContactsHolder target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that the check above catches any later call.
    this.target = null;

    target.name = null;
    target.phoneNumber = null;
    target.initials = null;
    target.share = null;
    target.amount = null;
    target.contactPicture = null;
  }
}
