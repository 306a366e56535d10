/*
 * Builds the CardLoginPresenter through AuthModule.provideAuthUseCase, feeding it a
 * ComponentFactory, an Injector, a UseCase2<FlowState>, FeatureFlags and UiValidation. get()
 * resolves the five providers left to right and passes the values to provideInstance, which makes
 * the module call and the null check. create() is how a component wires the providers in. The
 * factory holds no instance, so every get() calls the module again.
 */
package app.di2;

import app.flow2.FlowState;
import app.navigation.Injector;
import app.payment.CardLoginPresenter;
import app.payment.ComponentFactory;
import app.payment.FeatureFlags;
import com.bridenix.ui.UiValidation;
import com.morkim.tectonic.usecase.UseCase2;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class CardLoginPresenterFactory implements Factory<CardLoginPresenter> {
  public final AuthModule module;

  public final Provider<ComponentFactory> componentProvider;

  public final Provider<Injector> injectorProvider;

  public final Provider<UseCase2<FlowState>> useCaseProvider;

  public final Provider<FeatureFlags> featureFlags;

  public final Provider<UiValidation> validationProvider;

  public CardLoginPresenterFactory(AuthModule module, Provider<ComponentFactory> componentProvider,
      Provider<Injector> injectorProvider, Provider<UseCase2<FlowState>> useCaseProvider,
      Provider<FeatureFlags> featureFlags, Provider<UiValidation> validationProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
    this.injectorProvider = injectorProvider;
    this.useCaseProvider = useCaseProvider;
    this.featureFlags = featureFlags;
    this.validationProvider = validationProvider;
  }

  @Override
  public CardLoginPresenter get() {
    // Each of the five providers is asked once per call in this order; an exception from one
    // leaves the later providers unqueried and the module uncalled.
    return provideInstance(module, componentProvider.get(), injectorProvider.get(), useCaseProvider.get(), featureFlags.get(), validationProvider.get());
  }

  public static CardLoginPresenterFactory create(AuthModule module,
      Provider<ComponentFactory> componentProvider, Provider<Injector> injectorProvider,
      Provider<UseCase2<FlowState>> useCaseProvider, Provider<FeatureFlags> featureFlags,
      Provider<UiValidation> validationProvider) {
    return new CardLoginPresenterFactory(module, componentProvider, injectorProvider, useCaseProvider, featureFlags, validationProvider);
  }

  public static CardLoginPresenter provideInstance(AuthModule module,
      ComponentFactory manager, Injector navigator, UseCase2<FlowState> dispatcher,
      FeatureFlags featureFlags, UiValidation uiValidation) {
    // The parameters named navigator and dispatcher carry the Injector and UseCase2 values; a null
    // presenter from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideAuthUseCase(manager, navigator, dispatcher, featureFlags, uiValidation));
  }
}
