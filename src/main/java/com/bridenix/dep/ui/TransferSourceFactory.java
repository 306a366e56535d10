/*
 * Supplies ConfirmTransferViewModel.Actions to Dagger through
 * TransferModule.provideTransferManager. That method returns the media helper's transferFormView
 * or the top-up store's confirm-transfer actions.
 */
package com.bridenix.dep.ui;

import app.transfer2.ConfirmTransferViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class TransferSourceFactory implements Factory<ConfirmTransferViewModel.Actions> {
    public final TransferModule module;

    public TransferSourceFactory(TransferModule module) {
        this.module = module;
    }

    @Override
    public ConfirmTransferViewModel.Actions get() {
        return provideTransferSource(module);
    }

    public static TransferSourceFactory create(TransferModule module) {
        return new TransferSourceFactory(module);
    }

    /**
     * A null module result is replaced by a NullPointerException.
     */
    public static ConfirmTransferViewModel.Actions provideTransferSource(TransferModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideTransferManager());
    }
}
