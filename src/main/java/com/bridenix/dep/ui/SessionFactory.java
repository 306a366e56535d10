/*
 * Supplies a LoginComponent to Dagger by calling ListenerModule.provideListener.
 * BankAccountFactory and SessionInfoFactory each need a Provider of this type as input.
 */
package com.bridenix.dep.ui;

import app.login.di.LoginComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class SessionFactory implements Factory<LoginComponent> {
    public final ListenerModule module;

    public SessionFactory(ListenerModule module) {
        this.module = module;
    }

    @Override
    public LoginComponent get() {
        return provideSession(module);
    }

    public static SessionFactory create(ListenerModule module) {
        return new SessionFactory(module);
    }

    /**
     * Throws NullPointerException for a null result.
     */
    public static LoginComponent provideSession(ListenerModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideListener());
    }
}
