/*
 * Links FaqsCategoriesActivity's five annotated view fields to views in its layout, and clears
 * them again. The one-argument constructor searches the activity window's decor view, so it works
 * only after setContentView. Each lookup checks the view type and throws an exception naming the
 * field when the id is missing or the type is wrong. unbind nulls the fields and the target and
 * throws if it is called a second time.
 */
package com.bridenix.ui.faqs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.AppResources;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class FaqsCategoriesActivity_ViewBinding implements Unbinder {

  public FaqsCategoriesActivity target;

  @UiThread
  public FaqsCategoriesActivity_ViewBinding(FaqsCategoriesActivity target) {
    // The decor view is the root of the whole window, so views anywhere in the content layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaqsCategoriesActivity_ViewBinding(FaqsCategoriesActivity target, View source) {
    this.target = target;

    // The string names the field in the exception thrown when this id is missing or is not a
    // TextView.
    target.emptyMessage = Utils.findRequiredViewAsType(source, AppResources.Id.tv_empty_message, "field 'emptyMessage'", TextView.class);
    target.categoriesContainer = Utils.findRequiredViewAsType(source, AppResources.Id.ll_categories_container, "field 'categoriesContainer'", LinearLayout.class);
    target.categories = Utils.findRequiredViewAsType(source, AppResources.Id.rv_categories, "field 'categories'", RecyclerView.class);
    target.faqsContainer = Utils.findRequiredViewAsType(source, AppResources.Id.ll_faqs_container, "field 'faqsContainer'", LinearLayout.class);
    target.faqs = Utils.findRequiredViewAsType(source, AppResources.Id.rv_faqs, "field 'faqs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqsCategoriesActivity target = this.target;
    // A null target means the bindings were already cleared; throwing keeps unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyMessage = null;
    target.categoriesContainer = null;
    target.categories = null;
    target.faqsContainer = null;
    target.faqs = null;
  }
}
