/*
 * Links a FaqsAdapter.FaqHolder's four view fields to the views in its row layout, and clears them
 * again. The constructor finds each view by id in the row view and throws if one is missing.
 * unbind drops the holder reference and nulls the fields, and it can run only once.
 */
package com.bridenix.ui.faqs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.AppResources;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class FaqsAdapter$FaqHolder_ViewBinding implements Unbinder {

  public FaqsAdapter.FaqHolder target;

  @UiThread
  public FaqsAdapter$FaqHolder_ViewBinding(FaqsAdapter.FaqHolder target, View source) {
    this.target = target;

    // categorySection needs only a plain View, so it is found without a type check. The string
    // names the field in the exception thrown when the id is absent.
    target.categorySection = Utils.findRequiredView(source, AppResources.Id.v_category, "field 'categorySection'");
    target.category = Utils.findRequiredViewAsType(source, AppResources.Id.tv_category, "field 'category'", TextView.class);
    target.question = Utils.findRequiredViewAsType(source, AppResources.Id.tv_question, "field 'question'", TextView.class);
    target.answer = Utils.findRequiredViewAsType(source, AppResources.Id.tv_answer, "field 'answer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqsAdapter.FaqHolder target = this.target;
    // A second unbind finds target null and throws, so each binding is cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categorySection = null;
    target.category = null;
    target.question = null;
    target.answer = null;
  }
}
