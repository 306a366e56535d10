package com.bridenix.dep.ui;

import app.billpayment.callback.ReceiptContracts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Unscoped: each get() asks the module, and so the registry, again. UiComponentImpl wraps it in
 * DoubleCheck to keep the first receipt presenter.
 */
@DaggerGenerated
public final class ConfigSourceFactory implements Factory<ReceiptContracts.ReceiptPresenter> {
  public final AppModule2 module;

  public ConfigSourceFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public ReceiptContracts.ReceiptPresenter get() {
    return provideConfigSource(module);
  }

  public static ConfigSourceFactory create(AppModule2 module) {
    return new ConfigSourceFactory(module);
  }

  /**
   * A null presenter from the module throws NullPointerException.
   */
  public static ReceiptContracts.ReceiptPresenter provideConfigSource(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigSource());
  }
}
