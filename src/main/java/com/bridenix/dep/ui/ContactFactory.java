/*
 * Supplies TransferSuccessViewModel.Actions to Dagger through TransferModule.provideContactSource.
 * That method prefers the media helper's transferFormView and otherwise uses the top-up store's
 * transfer-success actions.
 */
package com.bridenix.dep.ui;

import app.transfer.viewmodel.TransferSuccessViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ContactFactory implements Factory<TransferSuccessViewModel.Actions> {
    public final TransferModule module;

    public ContactFactory(TransferModule module) {
        this.module = module;
    }

    @Override
    public TransferSuccessViewModel.Actions get() {
        return provideContact(module);
    }

    public static ContactFactory create(TransferModule module) {
        return new ContactFactory(module);
    }

    /**
     * Rejects a null module result with NullPointerException, so no view model receives null
     * actions.
     */
    public static TransferSuccessViewModel.Actions provideContact(TransferModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideContactSource());
    }
}
