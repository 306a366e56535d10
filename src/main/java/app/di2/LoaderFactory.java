/*
 * Supplies a FilterTransactionsView from TransferRequestModule.provideRequestBuilder, which takes
 * no arguments, so the factory holds only the module and needs no providers.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.usecase.FilterTransactions.FilterTransactionsView;

@dagger.internal.QualifierMetadata
public final class LoaderFactory implements Factory<FilterTransactionsView> {
  public final TransferRequestModule module;

  public LoaderFactory(TransferRequestModule module) {
    this.module = module;
  }

  @Override
  public FilterTransactionsView get() {
    return provideLoader(module);
  }

  public static LoaderFactory create(TransferRequestModule module) {
    return new LoaderFactory(module);
  }

  public static FilterTransactionsView provideLoader(TransferRequestModule module) {
    // A null from the module throws a NullPointerException here instead of reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(module.provideRequestBuilder());
  }
}
