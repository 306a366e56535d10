/*
 * Supplies a LoginViews.LoginPresenter to Dagger by passing a LoginComponent from sessionProvider
 * to ListenerModule.provideCallbacks. Each get call reads the provider again and calls the module
 * again, and this class caches neither result.
 */
package com.bridenix.dep.ui;

import app.login.di.LoginComponent;

import app.view.LoginViews;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class BankAccountFactory implements Factory<LoginViews.LoginPresenter> {
    public final ListenerModule module;

    public final Provider<LoginComponent> sessionProvider;

    public BankAccountFactory(ListenerModule module, Provider<LoginComponent> sessionProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public LoginViews.LoginPresenter get() {
        // The session is fetched before the module call on every get, so the presenter is always
        // built from the session the provider returns at that moment.
        return provideBankAccount(module, sessionProvider.get());
    }

    public static BankAccountFactory create(ListenerModule module,
                                            Provider<LoginComponent> sessionProvider) {
        return new BankAccountFactory(module, sessionProvider);
    }

    /**
     * Throws NullPointerException if the module returns null, so a null presenter never reaches an
     * injection site.
     */
    public static LoginViews.LoginPresenter provideBankAccount(ListenerModule instance,
                                                    LoginComponent session) {
        return Preconditions.checkNotNullFromProvides(instance.provideCallbacks(session));
    }
}
