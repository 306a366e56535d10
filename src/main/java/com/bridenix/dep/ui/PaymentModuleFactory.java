/*
 * Dagger factory that calls PaymentModule.providePaymentCallbacks on every get(). Each call checks
 * the registry again, and any caching must come from a wrapping provider.
 */
package com.bridenix.dep.ui;

import app.view.LocationViews;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class PaymentModuleFactory implements Factory<LocationViews.LocationPresenter> {
  private final PaymentModule module;

  public PaymentModuleFactory(PaymentModule module) {
    this.module = module;
  }

  @Override
  public LocationViews.LocationPresenter get() {
    return provideProxy(module);
  }

  public static PaymentModuleFactory create(PaymentModule module) {
    return new PaymentModuleFactory(module);
  }

  public static LocationViews.LocationPresenter provideProxy(PaymentModule instance) {
    // A null from the module becomes a NullPointerException here rather than being returned to the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentCallbacks());
  }
}
