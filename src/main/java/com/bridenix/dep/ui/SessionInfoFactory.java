/*
 * Supplies SettingsViews.SettingsControllerView to Dagger. Each get reads a LoginComponent from
 * sessionProvider and passes it to ListenerModule.provideEvents. It has the same shape as
 * BankAccountFactory and differs only in the module method it calls and the type it returns.
 */
package com.bridenix.dep.ui;

import app.login.di.LoginComponent;

import app.view.SettingsViews;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SessionInfoFactory implements Factory<SettingsViews.SettingsControllerView> {
    public final ListenerModule module;

    public final Provider<LoginComponent> sessionProvider;

    public SessionInfoFactory(ListenerModule module, Provider<LoginComponent> sessionProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public SettingsViews.SettingsControllerView get() {
        // The session is fetched on each call, so a provider that returns a new LoginComponent
        // passes that new session to provideEvents.
        return provideSessionInfo(module, sessionProvider.get());
    }

    public static SessionInfoFactory create(ListenerModule module,
                                            Provider<LoginComponent> sessionProvider) {
        return new SessionInfoFactory(module, sessionProvider);
    }

    /**
     * A null controller is rejected with NullPointerException.
     */
    public static SettingsViews.SettingsControllerView provideSessionInfo(ListenerModule instance,
                                                            LoginComponent session) {
        return Preconditions.checkNotNullFromProvides(instance.provideEvents(session));
    }
}
