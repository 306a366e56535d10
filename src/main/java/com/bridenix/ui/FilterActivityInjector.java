/*
 * Dagger members injector that writes a TransactionFilterState from its provider into a
 * FilterActivity's filterManager field. The VM type parameter lets one injector class serve a
 * FilterActivity of any FilterViewModel subtype, and create infers that type at the call site.
 */
package com.bridenix.ui;

import app.transactionsfilter.TransactionFilterState;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class FilterActivityInjector<VM extends FilterViewModel> implements MembersInjector<FilterActivity<VM>> {
  public final Provider<TransactionFilterState> filterManagerProvider;

  public FilterActivityInjector(Provider<TransactionFilterState> filterManagerProvider) {
    this.filterManagerProvider = filterManagerProvider;
  }

  public static <VM extends FilterViewModel> MembersInjector<FilterActivity<VM>> create(
      Provider<TransactionFilterState> filterManagerProvider) {
    return new FilterActivityInjector<VM>(filterManagerProvider);
  }

  @Override
  public void injectMembers(FilterActivity<VM> instance) {
    // One provider lookup per activity; whether activities share a filter state depends on how
    // that provider is bound.
    injectFilterManager(instance, filterManagerProvider.get());
  }

  @InjectedFieldSignature("com.bridenix.ui.FilterActivity.filterManager")
  public static <VM extends FilterViewModel> void injectFilterManager(
      FilterActivity<VM> instance, TransactionFilterState filterManager) {
    instance.filterManager = filterManager;
  }
}
