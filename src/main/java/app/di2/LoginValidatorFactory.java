/*
 * Supplies AuthenticateLogin.LoginValidator by passing the CardLoginPresenter from loginProvider
 * to AuthModule.provideProfileListener. get() resolves the presenter on each call and keeps no
 * instance, so any sharing depends on how the component wraps this factory.
 */
package app.di2;

import app.payment.CardLoginPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import lib.ibm.uc.AuthenticateLogin;

@DaggerGenerated
public final class LoginValidatorFactory implements Factory<AuthenticateLogin.LoginValidator> {
    public final AuthModule module;

    public final Provider<CardLoginPresenter> loginProvider;

    public LoginValidatorFactory(AuthModule module,
            Provider<CardLoginPresenter> loginProvider) {
        this.module = module;
        this.loginProvider = loginProvider;
    }

    @Override
    public AuthenticateLogin.LoginValidator get() {
        return provideLogin(module, loginProvider.get());
    }

    public static LoginValidatorFactory create(AuthModule module,
            Provider<CardLoginPresenter> loginProvider) {
        return new LoginValidatorFactory(module, loginProvider);
    }

    public static AuthenticateLogin.LoginValidator provideLogin(AuthModule module,
            CardLoginPresenter loginProvider) {
        // A null from provideProfileListener throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideProfileListener(loginProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
