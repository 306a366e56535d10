/*
 * Binds the letter text view of a header row to its HeaderBeneficiaryHolder in the ButterKnife
 * form; the constructor fails at once if the view id is missing, and unbind clears the field.
 */
package com.bridenix.ui.transfer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.AppResources;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class TransferBeneficiariesAdapter$HeaderBeneficiaryHolder_ViewBinding implements Unbinder {
  public TransferBeneficiariesAdapter.HeaderBeneficiaryHolder target;

  @UiThread
  public TransferBeneficiariesAdapter$HeaderBeneficiaryHolder_ViewBinding(
      TransferBeneficiariesAdapter.HeaderBeneficiaryHolder target, View source) {
    this.target = target;

    target.letter = Utils.findRequiredViewAsType(source, AppResources.Id.tv_letter, "field 'letter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferBeneficiariesAdapter.HeaderBeneficiaryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the holder is released, and calling unbind again throws.
    this.target = null;

    target.letter = null;
  }
}
