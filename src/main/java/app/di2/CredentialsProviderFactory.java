/*
 * Supplies an AuthenticateLogin.CredentialsProvider by passing a CardLoginPresenter, fetched anew
 * on each get(), to AuthModule.provideRegisterListener. The static proxyProvide makes the same
 * null-checked call for callers holding both arguments. Nothing is stored beyond the module and
 * the provider.
 */
package app.di2;

import app.payment.CardLoginPresenter;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.AuthenticateLogin;

@DaggerGenerated
public final class CredentialsProviderFactory implements Factory<AuthenticateLogin.CredentialsProvider> {
    public final AuthModule module;
    public final Provider<CardLoginPresenter> cardLoginPresenterProvider;

    public CredentialsProviderFactory(AuthModule module1,
            Provider<CardLoginPresenter> cardLoginPresenterProvider1) {
        module = module1;
        cardLoginPresenterProvider = cardLoginPresenterProvider1;
    }

    public static CredentialsProviderFactory create(AuthModule module1,
            Provider<CardLoginPresenter> cardLoginPresenterProvider1) {
        return new CredentialsProviderFactory(module1, cardLoginPresenterProvider1);
    }

    public static AuthenticateLogin.CredentialsProvider proxyProvide(AuthModule instance,
            CardLoginPresenter cardLoginPresenter) {
        // checkNotNullFromProvides throws NullPointerException when provideRegisterListener
        // returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideRegisterListener(cardLoginPresenter));
    }

    @Override
    public AuthenticateLogin.CredentialsProvider get() {
        // Each call reaches the module again, so any single-instance behaviour must come from
        // scoping outside this class.
        return proxyProvide(module, cardLoginPresenterProvider.get());
    }
}
