/*
 * Assigns CountryListActivity's five bound view fields from a root view and nulls them again in
 * unbind(). The one-argument constructor uses the activity window's decor view as that root, so
 * the content view must already be set; setupViews calls setContentView before
 * ButterKnife.bind(this).
 */
package com.bridenix.ui.countrylist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.AppResources;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class CountryListActivity_ViewBinding implements Unbinder {
  public CountryListActivity target;

  @UiThread
  public CountryListActivity_ViewBinding(CountryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryListActivity_ViewBinding(CountryListActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the ID is absent from the view
    // tree.
    target.countriesView = Utils.findRequiredView(source, AppResources.Id.countries_view, "field 'countriesView'");
    target.countries = Utils.findRequiredViewAsType(source, AppResources.Id.countries, "field 'countries'", RecyclerView.class);
    target.indexer = Utils.findRequiredViewAsType(source, AppResources.Id.indexer, "field 'indexer'", RecyclerView.class);
    target.emptyMessage = Utils.findRequiredView(source, AppResources.Id.empty_message, "field 'emptyMessage'");
    target.header = Utils.findRequiredView(source, AppResources.Id.header, "field 'header'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() throw at the check above.
    this.target = null;

    target.countriesView = null;
    target.countries = null;
    target.indexer = null;
    target.emptyMessage = null;
    target.header = null;
  }
}
