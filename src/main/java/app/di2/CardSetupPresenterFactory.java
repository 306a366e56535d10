/*
 * Supplies a CardSetupPresenter by passing a ComponentFactory, a Context, an Injector and
 * FeatureFlags to SecondaryModule.provideSessionStore. get() resolves the four providers in that
 * order and hands the values to the static provideInstance, which a component that already holds
 * them can also call directly. create() constructs the factory from the module and the providers.
 */
package app.di2;

import android.content.Context;

import app.navigation.Injector;
import app.payment.CardSetupPresenter;
import app.payment.ComponentFactory;
import app.payment.FeatureFlags;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Unscoped. Every get() resolves the four dependencies and calls provideSessionStore again, so
 * without a caller-side DoubleCheck each injection gets its own CardSetupPresenter.
 */
@DaggerGenerated
public final class CardSetupPresenterFactory implements Factory<CardSetupPresenter> {
  public final SecondaryModule module;

  public final Provider<ComponentFactory> componentProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Injector> injectorProvider;

  public final Provider<FeatureFlags> featureFlags;

  public CardSetupPresenterFactory(SecondaryModule module,
      Provider<ComponentFactory> componentProvider, Provider<Context> contextProvider,
      Provider<Injector> injectorProvider, Provider<FeatureFlags> featureFlags) {
    this.module = module;
    this.componentProvider = componentProvider;
    this.contextProvider = contextProvider;
    this.injectorProvider = injectorProvider;
    this.featureFlags = featureFlags;
  }

  @Override
  public CardSetupPresenter get() {
    // Context is resolved between the component factory and the injector, matching the parameter
    // order of provideSessionStore.
    return provideInstance(module, componentProvider.get(), contextProvider.get(), injectorProvider.get(), featureFlags.get());
  }

  public static CardSetupPresenterFactory create(SecondaryModule module,
      Provider<ComponentFactory> componentProvider, Provider<Context> contextProvider,
      Provider<Injector> injectorProvider, Provider<FeatureFlags> featureFlags) {
    return new CardSetupPresenterFactory(module, componentProvider, contextProvider, injectorProvider, featureFlags);
  }

  public static CardSetupPresenter provideInstance(SecondaryModule module,
      ComponentFactory manager, Context context, Injector navigator, FeatureFlags config) {
    // The FeatureFlags arrive here as config and go to the module last; a null presenter from
    // provideSessionStore throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSessionStore(manager, context, navigator, config));
  }
}
