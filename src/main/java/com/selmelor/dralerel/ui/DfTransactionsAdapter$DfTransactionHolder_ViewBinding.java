/*
 * Binds DfTransactionHolder's nine view fields to views found by id inside a row. A missing view,
 * or a view of the wrong type, fails with a message naming the field. unbind clears all nine
 * fields and can run only once.
 */
package com.selmelor.dralerel.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmelor.pbg.ae.dubaifirst.R;

import lib.ibm.utils.ui.AmountTextView;

public class DfTransactionsAdapter$DfTransactionHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind, which sets it back to null.
   */
  public DfTransactionsAdapter.DfTransactionHolder holder;

  @UiThread
  public DfTransactionsAdapter$DfTransactionHolder_ViewBinding(DfTransactionsAdapter.DfTransactionHolder target, View source) {
    this.holder = target;

    // day and divider are looked up as plain Views; the other seven are cast to their declared
    // types.
    target.day = Utils.findRequiredView(source, R.id.cnt_day, "field 'day'");
    target.date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
    target.dayAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'dayAmount'", AmountTextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.ic_icon, "field 'icon'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'description'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'category'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amount'", AmountTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @CallSuper
  @Override
  public void unbind() {
    DfTransactionsAdapter.DfTransactionHolder holder = this.holder;
    // The first unbind sets holder to null, so a second call throws here.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.day = null;
    holder.date = null;
    holder.dayAmount = null;
    holder.icon = null;
    holder.description = null;
    holder.category = null;
    holder.amount = null;
    holder.time = null;
    holder.divider = null;
  }
}
