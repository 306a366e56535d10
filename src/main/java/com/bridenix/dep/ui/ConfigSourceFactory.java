/*
 * Supplies the ReceiptContracts.ReceiptPresenter by calling BillDetailsModule.provideConfigSource
 * on each get() and throws NullPointerException on a null result. UiComponentImpl wraps it in
 * DoubleCheck, so the feature-or-fallback choice is made once per component.
 */
package com.bridenix.dep.ui;

import app.billpayment.callback.ReceiptContracts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ConfigSourceFactory implements Factory<ReceiptContracts.ReceiptPresenter> {
  public final BillDetailsModule module;

  public ConfigSourceFactory(BillDetailsModule module) {
    this.module = module;
  }

  @Override
  public ReceiptContracts.ReceiptPresenter get() {
    return provideConfigSource(module);
  }

  public static ConfigSourceFactory create(BillDetailsModule module) {
    return new ConfigSourceFactory(module);
  }

  public static ReceiptContracts.ReceiptPresenter provideConfigSource(BillDetailsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigSource());
  }
}
