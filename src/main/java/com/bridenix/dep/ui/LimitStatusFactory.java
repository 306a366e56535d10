/*
 * Supplies ReceiptContracts.ReceiptPresenter to Dagger through TransferModule.provideLimitStatus.
 * That method returns the auth session's receipt presenter or, when there is no session, the
 * shared empty confirm listener.
 */
package com.bridenix.dep.ui;

import app.billpayment.callback.ReceiptContracts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class LimitStatusFactory implements Factory<ReceiptContracts.ReceiptPresenter> {
    public final TransferModule module;

    public LimitStatusFactory(TransferModule module) {
        this.module = module;
    }

    @Override
    public ReceiptContracts.ReceiptPresenter get() {
        return provideLimitStatus(module);
    }

    public static LimitStatusFactory create(TransferModule module) {
        return new LimitStatusFactory(module);
    }

    /**
     * A null from the module surfaces here as a NullPointerException.
     */
    public static ReceiptContracts.ReceiptPresenter provideLimitStatus(TransferModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideLimitStatus());
    }
}
