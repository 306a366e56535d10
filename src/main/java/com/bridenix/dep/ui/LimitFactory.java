/*
 * Supplies AddressListViews.AddressListPresenter to Dagger through LimitModule.provideLimit. That
 * method falls back to the shared empty account listener when no billing object is registered.
 */
package com.bridenix.dep.ui;

import app.view.AddressListViews;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class LimitFactory implements Factory<AddressListViews.AddressListPresenter> {
    public final LimitModule module;

    public LimitFactory(LimitModule module) {
        this.module = module;
    }

    @Override
    public AddressListViews.AddressListPresenter get() {
        return provideLimit(module);
    }

    public static LimitFactory create(LimitModule module) {
        return new LimitFactory(module);
    }

    /**
     * Throws NullPointerException if the module returns null.
     */
    public static AddressListViews.AddressListPresenter provideLimit(LimitModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideLimit());
    }
}
