/*
 * Binds each view field of a DfTransactionHolder to its view in an inflated transaction row, and
 * clears those fields again on unbind. The constructor looks up every id inside the source view
 * and stores the result straight into the holder's public fields. unbind nulls the same nine
 * fields and drops the holder reference, so each binding can be released only once.
 */
package com.selmelor.dralerel.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmelor.pbg.ae.dubaifirst.R;

import lib.ibm.utils.ui.AmountTextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class DfTransactionsDetailsAdapter$DfTransactionHolder_ViewBinding implements Unbinder {
  public DfTransactionsDetailsAdapter.DfTransactionHolder target;

  @UiThread
  public DfTransactionsDetailsAdapter$DfTransactionHolder_ViewBinding(
      DfTransactionsDetailsAdapter.DfTransactionHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, and the quoted field name goes into
    // the error message. The row's layout must therefore contain every id bound here.
    target.day = Utils.findRequiredView(source, R.id.cnt_day, "field 'day'");
    // findRequiredViewAsType also casts to the given class, so a layout view of another type fails
    // here at bind time rather than at first use.
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
    target.dayAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'dayAmount'", AmountTextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.ic_icon, "field 'icon'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'description'", TextView.class);
    // The ids bound to time and category here match the @BindView annotations on the holder's
    // fields.
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'time'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amount'", AmountTextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'category'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DfTransactionsDetailsAdapter.DfTransactionHolder target = this.target;
    // Reading and clearing the target before nulling the fields makes a second unbind throw
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.day = null;
    target.date = null;
    target.dayAmount = null;
    target.icon = null;
    target.description = null;
    target.time = null;
    target.amount = null;
    target.category = null;
    target.divider = null;
  }
}
