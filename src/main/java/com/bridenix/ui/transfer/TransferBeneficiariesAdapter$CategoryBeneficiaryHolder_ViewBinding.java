/*
 * Binds the category row's title text view to its CategoryBeneficiaryHolder in the ButterKnife
 * form, failing at once if the id is missing, and unbind clears it again.
 */
package com.bridenix.ui.transfer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.AppResources;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class TransferBeneficiariesAdapter$CategoryBeneficiaryHolder_ViewBinding implements Unbinder {
  public TransferBeneficiariesAdapter.CategoryBeneficiaryHolder target;

  @UiThread
  public TransferBeneficiariesAdapter$CategoryBeneficiaryHolder_ViewBinding(
      TransferBeneficiariesAdapter.CategoryBeneficiaryHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, AppResources.Id.tv_category_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferBeneficiariesAdapter.CategoryBeneficiaryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field means a second unbind call throws.
    this.target = null;

    target.title = null;
  }
}
