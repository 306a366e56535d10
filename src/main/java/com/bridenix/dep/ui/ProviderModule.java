/*
 * Dagger module that returns the PhonePresenter passed to its constructor, so whoever builds the
 * module chooses the presenter.
 */
package com.bridenix.dep.ui;

import app.view.PhoneViews;

import app.di.ApplicationScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ProviderModule {

    public PhoneViews.PhonePresenter provider;

    public ProviderModule(PhoneViews.PhonePresenter provider){
        this.provider = provider;
    }

    @Provides
    @ApplicationScope
    public PhoneViews.PhonePresenter provideUiBinding() {
        return  provider;
    }
}
