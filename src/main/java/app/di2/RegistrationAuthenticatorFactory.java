/*
 * Each get() resolves an AuthenticatorImpl and passes it to the static provideAuthenticator.
 */
package app.di2;

import com.bridenix.manager.AuthenticatorImpl;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import lib.ibm.uc.RegistrationUseCase;

/**
 * Dagger factory exposing AuthenticatorImpl as RegistrationUseCase.RegistrationAuthenticator via
 * RegistrationModule.bindAuthenticator.
 */
@DaggerGenerated
public final class RegistrationAuthenticatorFactory implements Factory<RegistrationUseCase.RegistrationAuthenticator> {
    public final RegistrationModule module;

    public final Provider<AuthenticatorImpl> authenticatorProvider;

    public RegistrationAuthenticatorFactory(RegistrationModule module,
            Provider<AuthenticatorImpl> authenticatorProvider) {
        this.module = module;
        this.authenticatorProvider = authenticatorProvider;
    }

    @Override
    public RegistrationUseCase.RegistrationAuthenticator get() {
        // Nothing is cached, so every call asks authenticatorProvider again and reruns the module
        // method.
        return provideAuthenticator(module, authenticatorProvider.get());
    }

    public static RegistrationAuthenticatorFactory create(RegistrationModule module,
            Provider<AuthenticatorImpl> authenticatorProvider) {
        return new RegistrationAuthenticatorFactory(module, authenticatorProvider);
    }

    public static RegistrationUseCase.RegistrationAuthenticator provideAuthenticator(RegistrationModule module,
            AuthenticatorImpl authenticatorProvider) {
        // The module method actually called is bindSessionStatus; a null from it throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.bindSessionStatus(authenticatorProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
