package app.di4;

import android.content.Context;

import app.payment.CardSetupPresenter;
import app.payment.FeatureFlags;
import app.payment.ComponentFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.Injector;

import javax.inject.Provider;

/**
 * Factory for CardSetupPresenter from PaymentModule. All four dependencies are resolved on each get(),
 * and nothing is cached here.
 */
@DaggerGenerated
public final class PaymentCardPresenterFactory implements Factory<CardSetupPresenter> {
  public final PaymentModule module;

  public final Provider<ComponentFactory> sourceProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Injector> routerProvider;

  public final Provider<FeatureFlags> configProvider;

  public PaymentCardPresenterFactory(PaymentModule module, Provider<ComponentFactory> sourceProvider,
      Provider<Context> contextProvider, Provider<Injector> routerProvider,
      Provider<FeatureFlags> configProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.contextProvider = contextProvider;
    this.routerProvider = routerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CardSetupPresenter get() {
    // Providers are called in argument order: source, context, router, then flags. An exception in
    // one stops the rest.
    return provideService(module, sourceProvider.get(), contextProvider.get(), routerProvider.get(), configProvider.get());
  }

  public static PaymentCardPresenterFactory create(PaymentModule module,
      Provider<ComponentFactory> sourceProvider, Provider<Context> contextProvider,
      Provider<Injector> routerProvider, Provider<FeatureFlags> configProvider) {
    return new PaymentCardPresenterFactory(module, sourceProvider, contextProvider, routerProvider, configProvider);
  }

  public static CardSetupPresenter provideService(PaymentModule module, ComponentFactory source,
      Context context, Injector router, FeatureFlags config) {
    // A null from provideCardPresenter is turned into NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideCardPresenter(source, context, router, config));
  }
}
