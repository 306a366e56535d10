/*
 * Supplies an AuthenticateOtpView by fetching an OtpPresenter and passing it to
 * AuthenticateOtpModule.provideAccountBinding. get() and create() only gather inputs, and the
 * static provideConfig does the actual module call.
 */
package app.di2;

import app.payment.OtpPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.usecase.AuthenticateOtp.AuthenticateOtpView;

@dagger.internal.QualifierMetadata
public final class AuthenticateOtpViewFactory implements Factory<AuthenticateOtpView> {
  public final AuthenticateOtpModule module;

  public final Provider<OtpPresenter> providerProvider;

  public AuthenticateOtpViewFactory(AuthenticateOtpModule module, Provider<OtpPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public AuthenticateOtpView get() {
    return provideConfig(module, providerProvider.get());
  }

  public static AuthenticateOtpViewFactory create(AuthenticateOtpModule module,
      Provider<OtpPresenter> providerProvider) {
    return new AuthenticateOtpViewFactory(module, providerProvider);
  }

  public static AuthenticateOtpView provideConfig(AuthenticateOtpModule module, OtpPresenter provider) {
    // The module's result must be non-null; a null return throws a NullPointerException instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(module.provideAccountBinding(provider));
  }
}
