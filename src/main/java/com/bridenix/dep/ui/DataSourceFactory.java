/*
 * Supplies the TransferContracts.TransferPresenter by calling BillDetailsModule.provideDataSource
 * on each get() and throws NullPointerException on a null result. UiComponentImpl wraps it in
 * DoubleCheck, so the feature lookup runs once per component and the result is shared.
 */
package com.bridenix.dep.ui;

import app.billpayment.callback.TransferContracts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DataSourceFactory implements Factory<TransferContracts.TransferPresenter> {
  public final BillDetailsModule module;

  public DataSourceFactory(BillDetailsModule module) {
    this.module = module;
  }

  @Override
  public TransferContracts.TransferPresenter get() {
    return provideDataSource(module);
  }

  public static DataSourceFactory create(BillDetailsModule module) {
    return new DataSourceFactory(module);
  }

  public static TransferContracts.TransferPresenter provideDataSource(BillDetailsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataSource());
  }
}
