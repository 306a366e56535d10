/*
 * Supplies TransferBeneficiariesViewModel.TransferActions to Dagger through
 * TransferModule.provideTransferFlow. That method tries the media helper first, then the top-up
 * store, then an empty anonymous implementation.
 */
package com.bridenix.dep.ui;

import com.bridenix.ui.transfer.TransferBeneficiariesViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class TransferFlowFactory implements Factory<TransferBeneficiariesViewModel.TransferActions> {
    public final TransferModule module;

    public TransferFlowFactory(TransferModule module) {
        this.module = module;
    }

    @Override
    public TransferBeneficiariesViewModel.TransferActions get() {
        return provideTransferFlow(module);
    }

    public static TransferFlowFactory create(TransferModule module) {
        return new TransferFlowFactory(module);
    }

    /**
     * Throws NullPointerException if the chosen registry source returns null.
     */
    public static TransferBeneficiariesViewModel.TransferActions provideTransferFlow(TransferModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideTransferFlow());
    }
}
