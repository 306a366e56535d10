/*
 * Supplies TransferContracts.TransferPresenter to Dagger through
 * TopUpStatusModule.provideTopUpStatus. That method returns the session handler's transfer
 * presenter when the handler is an app.di2 BeneficiaryComponent, and the shared empty beneficiary
 * listener otherwise.
 */
package com.bridenix.dep.ui;

import app.billpayment.callback.TransferContracts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ProfileStatusFactory implements Factory<TransferContracts.TransferPresenter> {
    public final TopUpStatusModule module;

    public ProfileStatusFactory(TopUpStatusModule module) {
        this.module = module;
    }

    @Override
    public TransferContracts.TransferPresenter get() {
        return provideProfileStatus(module);
    }

    public static ProfileStatusFactory create(TopUpStatusModule module) {
        return new ProfileStatusFactory(module);
    }

    /**
     * Throws NullPointerException if that presenter is null.
     */
    public static TransferContracts.TransferPresenter provideProfileStatus(TopUpStatusModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideTopUpStatus());
    }
}
