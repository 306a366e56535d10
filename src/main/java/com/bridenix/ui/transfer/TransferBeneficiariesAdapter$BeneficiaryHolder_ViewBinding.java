/*
 * Connects a transfer beneficiary row's views to the fields of its BeneficiaryHolder, in the
 * ButterKnife binding form. The constructor looks up each view in the row by id and stores it in
 * the holder; unbind clears those fields and the held target.
 */
package com.bridenix.ui.transfer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.AppResources;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class TransferBeneficiariesAdapter$BeneficiaryHolder_ViewBinding implements Unbinder {
  public TransferBeneficiariesAdapter.BeneficiaryHolder target;

  @UiThread
  public TransferBeneficiariesAdapter$BeneficiaryHolder_ViewBinding(
      TransferBeneficiariesAdapter.BeneficiaryHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once when a view id is missing or has another type, naming
    // the field in the message.
    target.initials = Utils.findRequiredViewAsType(source, AppResources.Id.tv_initials, "field 'initials'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, AppResources.Id.iv_image, "field 'image'", ImageView.class);
    target.flag = Utils.findRequiredViewAsType(source, AppResources.Id.iv_flag, "field 'flag'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, AppResources.Id.tv_name, "field 'name'", TextView.class);
    target.accountNumber = Utils.findRequiredViewAsType(source, AppResources.Id.tv_account_number, "field 'accountNumber'", TextView.class);
    target.bankName = Utils.findRequiredViewAsType(source, AppResources.Id.tv_bank_name, "field 'bankName'", TextView.class);
    target.fab = Utils.findRequiredViewAsType(source, AppResources.Id.iv_fab, "field 'fab'", ImageView.class);
    // divider is looked up with no type check because the field is a plain View.
    target.divider = Utils.findRequiredView(source, AppResources.Id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferBeneficiariesAdapter.BeneficiaryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again.
    this.target = null;

    target.initials = null;
    target.image = null;
    target.flag = null;
    target.name = null;
    target.accountNumber = null;
    target.bankName = null;
    target.fab = null;
    target.divider = null;
  }
}
