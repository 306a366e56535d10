/*
 * Finds the two required TextViews of a StatementsAdapter row holder by id and assigns them to its
 * date and title fields; unbind clears both and drops the holder.
 */
package com.selmelor.dralerel.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class StatementsAdapter$AccountInformationHolder_ViewBinding implements Unbinder {
  public StatementsAdapter.AccountInformationHolder target;

  @UiThread
  public StatementsAdapter$AccountInformationHolder_ViewBinding(
      StatementsAdapter.AccountInformationHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or of another type, naming the field in
    // its message.
    target.date = Utils.findRequiredViewAsType(source, R.id.lbl_year, "field 'date'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.lbl_statement, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatementsAdapter.AccountInformationHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.title = null;
  }
}
