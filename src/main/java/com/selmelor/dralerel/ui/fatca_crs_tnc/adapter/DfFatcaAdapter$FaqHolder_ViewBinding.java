/*
 * Wires a FaqHolder to its row layout. The constructor finds six views in the inflated row by id
 * and stores each in the matching holder field, and unbind clears those fields and the held
 * target. The holder must be bound before its fields are used, and unbind may run only once per
 * binding.
 */
package com.selmelor.dralerel.ui.fatca_crs_tnc.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;

public class DfFatcaAdapter$FaqHolder_ViewBinding implements Unbinder {
  public DfFatcaAdapter.FaqHolder target;

  @UiThread
  public DfFatcaAdapter$FaqHolder_ViewBinding(DfFatcaAdapter.FaqHolder target, View source) {
    this.target = target;

    // Each lookup fails at once with a message naming the field if the id is absent from source or
    // the view has another class, so a layout change shows up here rather than as a later null.
    target.dropDownCountry = Utils.findRequiredViewAsType(source, R.id.spn_country, "field 'dropDownCountry'", DropDownLayout.class);
    target.taxOutline = Utils.findRequiredViewAsType(source, R.id.ti_tax, "field 'taxOutline'", ActionableTextInputLayout.class);
    target.reasonOutline = Utils.findRequiredViewAsType(source, R.id.ti_reason, "field 'reasonOutline'", ActionableTextInputLayout.class);
    target.whyOutline = Utils.findRequiredViewAsType(source, R.id.ti_why, "field 'whyOutline'", ActionableTextInputLayout.class);
    target.noTaxCheckBox = Utils.findRequiredViewAsType(source, R.id.check_no_tax, "field 'noTaxCheckBox'", CheckBox.class);
    target.remove = Utils.findRequiredViewAsType(source, R.id.tv_remove, "field 'remove'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DfFatcaAdapter.FaqHolder target = this.target;
    // The target is cleared before its fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dropDownCountry = null;
    target.taxOutline = null;
    target.reasonOutline = null;
    target.whyOutline = null;
    target.noTaxCheckBox = null;
    target.remove = null;
  }
}
