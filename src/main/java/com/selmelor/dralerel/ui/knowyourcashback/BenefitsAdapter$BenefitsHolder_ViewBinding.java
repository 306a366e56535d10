/*
 * Binds and releases the benefit label of a BenefitsHolder. The constructor looks up the
 * lbl_benefit TextView in the row view and stores it on the holder, and unbind clears both the
 * stored holder and that field.
 */
package com.selmelor.dralerel.ui.knowyourcashback;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class BenefitsAdapter$BenefitsHolder_ViewBinding implements Unbinder {
  public BenefitsAdapter.BenefitsHolder target;

  @UiThread
  public BenefitsAdapter$BenefitsHolder_ViewBinding(BenefitsAdapter.BenefitsHolder target,
      View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is missing or the view is not a TextView, so
    // a layout without lbl_benefit fails at bind time rather than later.
    target.benefit = Utils.findRequiredViewAsType(source, R.id.lbl_benefit, "field 'benefit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BenefitsAdapter.BenefitsHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.benefit = null;
  }
}
