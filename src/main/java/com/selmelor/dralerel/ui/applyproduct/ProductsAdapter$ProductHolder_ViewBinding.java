/*
 * Binds and unbinds the five views of a ProductsAdapter.ProductHolder for ButterKnife. The
 * constructor looks up each view by id in the row and stores it in the holder, and unbind clears
 * them again. Each lookup uses findRequiredViewAsType, which throws an exception naming the field
 * when the view is missing or has the wrong type.
 */
package com.selmelor.dralerel.ui.applyproduct;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmelor.pbg.ae.dubaifirst.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class ProductsAdapter$ProductHolder_ViewBinding implements Unbinder {
  public ProductsAdapter.ProductHolder holder;

  @UiThread
  public ProductsAdapter$ProductHolder_ViewBinding(ProductsAdapter.ProductHolder holder,
      View source) {
    this.holder = holder;

    holder.image = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'image'", ImageView.class);
    holder.cardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'cardName'", TextView.class);
    holder.cardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'cardNumber'", TextView.class);
    holder.title = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'title'", TextView.class);
    holder.description = Utils.findRequiredViewAsType(source, R.id.tv_card_description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsAdapter.ProductHolder holder = this.holder;
    // A second unbind finds the holder already null and throws, so each binding can be cleared
    // only once.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.image = null;
    holder.cardName = null;
    holder.cardNumber = null;
    holder.title = null;
    holder.description = null;
  }
}
