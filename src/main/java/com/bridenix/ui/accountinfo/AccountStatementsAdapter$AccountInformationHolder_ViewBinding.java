/*
 * Binds an AccountInformationHolder's title TextView by id from the given view, and clears that
 * field again on unbind.
 */
package com.bridenix.ui.accountinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.AppResources;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class AccountStatementsAdapter$AccountInformationHolder_ViewBinding implements Unbinder {
  public AccountStatementsAdapter.AccountInformationHolder target;

  @UiThread
  public AccountStatementsAdapter$AccountInformationHolder_ViewBinding(
      AccountStatementsAdapter.AccountInformationHolder target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a TextView; the message names field 'title'.
    target.title = Utils.findRequiredViewAsType(source, AppResources.Id.statement_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountStatementsAdapter.AccountInformationHolder target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
