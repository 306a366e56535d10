/*
 * Binds the seven view fields of a TransactionsAdapter.TransactionHolder from a row view, and
 * nulls them again on unbind. The constructor looks up each view by id and fails immediately if a
 * view is missing or has the wrong type, so the row layout must contain every id. unbind may run
 * only once.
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

public class TransactionsAdapter$TransactionHolder_ViewBinding implements Unbinder {
  public TransactionsAdapter.TransactionHolder target;

  @UiThread
  public TransactionsAdapter$TransactionHolder_ViewBinding(TransactionsAdapter.TransactionHolder target,
      View source) {
    this.target = target;

    // day is bound as a plain View with no type check, which is enough because the adapter only
    // toggles its visibility.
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
    TransactionsAdapter.TransactionHolder target = this.target;
    // A second unbind throws instead of silently repeating; target is cleared before the fields,
    // so the binding no longer holds the holder.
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
