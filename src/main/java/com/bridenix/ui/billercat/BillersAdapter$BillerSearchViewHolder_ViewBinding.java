/*
 * Butter Knife binding that, when constructed, finds the holder's two text views and its divider
 * in the source view and assigns them to the holder's fields. The find calls throw if a view is
 * missing or has the wrong type. unbind clears the fields, and a second unbind throws
 * IllegalStateException.
 */
package com.bridenix.ui.billercat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.AppResources;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class BillersAdapter$BillerSearchViewHolder_ViewBinding implements Unbinder {
  public BillersAdapter.BillerSearchViewHolder target;

  @UiThread
  public BillersAdapter$BillerSearchViewHolder_ViewBinding(BillersAdapter.BillerSearchViewHolder target,
      View source) {
    this.target = target;

    target.billerName = Utils.findRequiredViewAsType(source, AppResources.Id.biller_name, "field 'billerName'", TextView.class);
    target.billerType = Utils.findRequiredViewAsType(source, AppResources.Id.biller_type, "field 'billerType'", TextView.class);
    target.divider = Utils.findRequiredView(source, AppResources.Id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BillersAdapter.BillerSearchViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first makes any later unbind call hit the already-cleared check.
    this.target = null;

    target.billerName = null;
    target.billerType = null;
    target.divider = null;
  }
}
