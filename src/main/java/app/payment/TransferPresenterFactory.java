/*
 * Holds one provider for each ResetMobileNumberPresenter constructor argument: context, injector,
 * profile authenticator and validation. get() reads all four providers and passes their values to
 * newInstance, while create only wraps the providers without reading them. The presenters it
 * builds get their views later from the injector they are given.
 */
package app.payment;

import android.content.Context;

import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.ui.UiValidation;

import javax.inject.Provider;

import app.navigation.Injector;
import dagger.internal.Factory;

/**
 * Dagger factory whose get() returns a new ResetMobileNumberPresenter on every call, with nothing cached.
 */
@dagger.internal.QualifierMetadata
public final class TransferPresenterFactory implements Factory<ResetMobileNumberPresenter> {
  public final Provider<Context> contextProvider;

  public final Provider<Injector> injectorProvider;

  public final Provider<AbstractProfileAuthenticator> authenticatorProvider;

  public final Provider<UiValidation> validationProvider;

  public TransferPresenterFactory(Provider<Context> contextProvider, Provider<Injector> injectorProvider,
      Provider<AbstractProfileAuthenticator> authenticatorProvider, Provider<UiValidation> validationProvider) {
    this.contextProvider = contextProvider;
    this.injectorProvider = injectorProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.validationProvider = validationProvider;
  }

  @Override
  public ResetMobileNumberPresenter get() {
    // Each provider is resolved at the moment of the call, before the constructor runs, so any
    // failure inside a provider surfaces here and no presenter is built.
    return newInstance(contextProvider.get(), injectorProvider.get(), authenticatorProvider.get(),
        validationProvider.get());
  }

  public static TransferPresenterFactory create(Provider<Context> contextProvider,
      Provider<Injector> injectorProvider, Provider<AbstractProfileAuthenticator> authenticatorProvider,
      Provider<UiValidation> validationProvider) {
    // Nothing is resolved here; the providers are read only when get() is called.
    return new TransferPresenterFactory(contextProvider, injectorProvider, authenticatorProvider,
        validationProvider);
  }

  /**
   * Arguments must stay in ResetMobileNumberPresenter's constructor order: context, injector,
   * authenticator, validation.
   */
  public static ResetMobileNumberPresenter newInstance(Context context, Injector injector,
      AbstractProfileAuthenticator authenticator, UiValidation validation) {
    return new ResetMobileNumberPresenter(context, injector, authenticator, validation);
  }
}
