/*
 * Fills the six view fields of a CountryCodeAdapter.CountryCodeViewHolder from a given root view
 * and clears them again in unbind(). The constructor keeps the holder as target, and unbind uses a
 * null target to detect a second call.
 */
package com.bridenix.ui.countrylist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.AppResources;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class CountryCodeAdapter$CountryCodeViewHolder_ViewBinding implements Unbinder {
  public CountryCodeAdapter.CountryCodeViewHolder target;

  @UiThread
  public CountryCodeAdapter$CountryCodeViewHolder_ViewBinding(CountryCodeAdapter.CountryCodeViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredView variants throw IllegalStateException naming the field when
    // the ID is missing, and the AsType variants also throw when the view has another type.
    target.header = Utils.findRequiredViewAsType(source, AppResources.Id.header, "field 'header'", LinearLayout.class);
    target.country = Utils.findRequiredView(source, AppResources.Id.country, "field 'country'");
    target.code = Utils.findRequiredViewAsType(source, AppResources.Id.code, "field 'code'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, AppResources.Id.name, "field 'name'", TextView.class);
    target.flag = Utils.findRequiredViewAsType(source, AppResources.Id.flag, "field 'flag'", ImageView.class);
    target.divider = Utils.findRequiredView(source, AppResources.Id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryCodeAdapter.CountryCodeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails at the check above.
    this.target = null;

    target.header = null;
    target.country = null;
    target.code = null;
    target.name = null;
    target.flag = null;
    target.divider = null;
  }
}
