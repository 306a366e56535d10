/*
 * Supplies TransferContracts.TransferPresenter to Dagger through
 * TransferModule.provideProfileStatus: the transition helper's presenter, or the shared empty
 * beneficiary listener. ProfileStatusFactory supplies the same type from TopUpStatusModule, so
 * Dagger would reject a component that installs both modules as a duplicate binding.
 */
package com.bridenix.dep.ui;

import app.billpayment.callback.TransferContracts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class TransferProfileStatusFactory implements Factory<TransferContracts.TransferPresenter> {
    public final TransferModule module;

    public TransferProfileStatusFactory(TransferModule module) {
        this.module = module;
    }

    @Override
    public TransferContracts.TransferPresenter get() {
        return provideProfileStatus(module);
    }

    public static TransferProfileStatusFactory create(TransferModule module) {
        return new TransferProfileStatusFactory(module);
    }

    public static TransferContracts.TransferPresenter provideProfileStatus(TransferModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideProfileStatus());
    }
}
