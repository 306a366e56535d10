/*
 * Fills a FaqsCategoriesAdapter.FaqCategoryHolder's title and icon from its row view, and clears
 * them again. Both lookups check the view type and throw when the id is missing or the type is
 * wrong. unbind nulls both fields and can run only once.
 */
package com.bridenix.ui.faqs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.AppResources;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class FaqsCategoriesAdapter$FaqCategoryHolder_ViewBinding implements Unbinder {

  public FaqsCategoriesAdapter.FaqCategoryHolder target;

  @UiThread
  public FaqsCategoriesAdapter$FaqCategoryHolder_ViewBinding(FaqsCategoriesAdapter.FaqCategoryHolder target,
      View source) {
    this.target = target;

    // The title field is bound to the tv_category id, the same id name FaqHolder uses for its
    // category label.
    target.title = Utils.findRequiredViewAsType(source, AppResources.Id.tv_category, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, AppResources.Id.iv_icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqsCategoriesAdapter.FaqCategoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.icon = null;
  }
}
