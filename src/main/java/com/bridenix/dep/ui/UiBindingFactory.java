/*
 * Supplies PhoneViews.PhonePresenter to Dagger by returning, through provideUiBinding, whatever
 * ProviderModule was constructed with.
 */
package com.bridenix.dep.ui;

import app.view.PhoneViews;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class UiBindingFactory implements Factory<PhoneViews.PhonePresenter> {
    public final ProviderModule module;

    public UiBindingFactory(ProviderModule module) {
        this.module = module;
    }

    @Override
    public PhoneViews.PhonePresenter get() {
        return provideUiBinding(module);
    }

    public static UiBindingFactory create(ProviderModule module) {
        return new UiBindingFactory(module);
    }

    /**
     * If the module was built with a null presenter, this throws NullPointerException at the first
     * request, not when the module is constructed.
     */
    public static PhoneViews.PhonePresenter provideUiBinding(ProviderModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideUiBinding());
    }
}
