/*
 * Supplies PaymentContracts.PaymentActions to Dagger through
 * StatusByFlagModule.provideStatusByFlag. The actions returned depend on the enabled flag the
 * module was built with and on the registry state when the call is made.
 */
package com.bridenix.dep.ui;

import app.billpayment.callback.PaymentContracts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class EnabledStatusFactory implements Factory<PaymentContracts.PaymentActions> {
    public final StatusByFlagModule module;

    public EnabledStatusFactory(StatusByFlagModule module) {
        this.module = module;
    }

    @Override
    public PaymentContracts.PaymentActions get() {
        return provideEnabledStatus(module);
    }

    public static EnabledStatusFactory create(StatusByFlagModule module) {
        return new EnabledStatusFactory(module);
    }

    /**
     * A null result is turned into a NullPointerException instead of being injected.
     */
    public static PaymentContracts.PaymentActions provideEnabledStatus(StatusByFlagModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideStatusByFlag());
    }
}
