/*
 * Dagger factory that builds an ApplyCreditCardPresenter from three providers. create wraps the
 * providers; get draws one value from each and passes them to newInstance, which calls the
 * constructor directly. Each get builds a new presenter, and any sharing of the context, step
 * factory or validator depends on what the providers return.
 */
package app.card.flow;

import android.content.Context;

import com.bridenix.ui.UiValidation;

import javax.inject.Provider;

import app.navigation.Injector;

@dagger.internal.QualifierMetadata
public final class ApplyCreditCardPresenterFactory implements dagger.internal.Factory<ApplyCreditCardPresenter> {
  public final Provider<Context> contextProvider;

  public final Provider<Injector> factoryProvider;

  public final Provider<UiValidation> validatorProvider;

  public ApplyCreditCardPresenterFactory(Provider<Context> contextProvider, Provider<Injector> factoryProvider, Provider<UiValidation> validatorProvider) {
    this.contextProvider = contextProvider;
    this.factoryProvider = factoryProvider;
    this.validatorProvider = validatorProvider;
  }

  @Override
  public ApplyCreditCardPresenter get() {
    // Providers are read in constructor order: context, step factory, validator.
    return newInstance(contextProvider.get(), factoryProvider.get(), validatorProvider.get());
  }

  public static ApplyCreditCardPresenterFactory create(Provider<Context> contextProvider,
      Provider<Injector> factoryProvider, Provider<UiValidation> validatorProvider) {
    return new ApplyCreditCardPresenterFactory(contextProvider, factoryProvider, validatorProvider);
  }

  /**
   * Static, so it can build a presenter from plain values without any providers.
   */
  public static ApplyCreditCardPresenter newInstance(Context context, Injector stepFactory,
      UiValidation validator) {
    return new ApplyCreditCardPresenter(context, stepFactory, validator);
  }
}
