/*
 * Looks up the seven views of a TransactionsDetailsAdapter.TransactionHolder by id in a row view
 * and assigns them to its fields, then nulls them on unbind. A lookup throws when a required view
 * is absent or has a different type, so the row layout must contain every id.
 */
package com.bridenix.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.AppResources;

import lib.ibm.utils.ui.AmountTextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class TransactionsDetailsAdapter$TransactionHolder_ViewBinding implements Unbinder {
  public TransactionsDetailsAdapter.TransactionHolder target;

  @UiThread
  public TransactionsDetailsAdapter$TransactionHolder_ViewBinding(
      TransactionsDetailsAdapter.TransactionHolder target, View source) {
    this.target = target;

    // Only day is left as a plain View, which is enough because the adapter just shows or hides
    // it.
    target.day = Utils.findRequiredView(source, AppResources.Id.f_day, "field 'day'");
    target.date = Utils.findRequiredViewAsType(source, AppResources.Id.f_date, "field 'date'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, AppResources.Id.f_icon, "field 'icon'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, AppResources.Id.f_description, "field 'description'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, AppResources.Id.f_category, "field 'category'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, AppResources.Id.f_amount, "field 'amount'", AmountTextView.class);
    target.time = Utils.findRequiredViewAsType(source, AppResources.Id.f_time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionsDetailsAdapter.TransactionHolder target = this.target;
    // Unbinding works once only: the second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.day = null;
    target.date = null;
    target.icon = null;
    target.description = null;
    target.category = null;
    target.amount = null;
    target.time = null;
  }
}
