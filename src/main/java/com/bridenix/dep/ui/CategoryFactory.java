/*
 * Supplies PaymentViews.TransferFormView to Dagger through TransferModule.provideCategoryBuckets.
 * That method returns the media helper's transferFormView or, when no media helper is registered,
 * the top-up store's navigation.
 */
package com.bridenix.dep.ui;

import app.view.PaymentViews;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class CategoryFactory implements Factory<PaymentViews.TransferFormView> {
    public final TransferModule module;

    public CategoryFactory(TransferModule module) {
        this.module = module;
    }

    @Override
    public PaymentViews.TransferFormView get() {
        return provideCategory(module);
    }

    public static CategoryFactory create(TransferModule module) {
        return new CategoryFactory(module);
    }

    /**
     * A null from the module becomes a NullPointerException here instead of being injected.
     */
    public static PaymentViews.TransferFormView provideCategory(TransferModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideCategoryBuckets());
    }
}
