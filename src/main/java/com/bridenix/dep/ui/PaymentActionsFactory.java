package com.bridenix.dep.ui;

import app.billpayment.callback.PaymentContracts;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies PaymentActions from StatusByFlagModule.provideStatusByFlag. Nothing is cached here, so
 * each get() repeats the module call.
 */
@DaggerGenerated
public final class PaymentActionsFactory implements Factory<PaymentContracts.PaymentActions> {
  public final StatusByFlagModule module;

  public PaymentActionsFactory(StatusByFlagModule module) {
    this.module = module;
  }

  @Override
  public PaymentContracts.PaymentActions get() {
    return provideStatusByFlag(module);
  }

  public static PaymentActionsFactory create(StatusByFlagModule module) {
    return new PaymentActionsFactory(module);
  }

  public static PaymentContracts.PaymentActions provideStatusByFlag(StatusByFlagModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideStatusByFlag());
  }
}
