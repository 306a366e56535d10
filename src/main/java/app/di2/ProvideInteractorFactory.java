/*
 * Supplies AccountFlow by passing an Injector and FeatureFlags to BillModule.provideUseCase and
 * returning the checked result.
 */
package app.di2;

import javax.inject.Provider;

import app.navigation.Injector;
import app.payment.AccountFlow;
import app.payment.FeatureFlags;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Not cached: each get() resolves the Injector and the FeatureFlags, then calls
 * provideUseCase again.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProvideInteractorFactory implements Factory<AccountFlow> {
  public final BillModule module;

  // Despite its name, this provider yields an Injector, which is passed as the first argument to
  // provideUseCase.
  public final Provider<Injector> navigatorProvider;

  // Despite its name, this provider yields FeatureFlags, which is passed as the second argument to
  // provideUseCase.
  public final Provider<FeatureFlags> loginContextProvider;

  public ProvideInteractorFactory(BillModule module, Provider<Injector> navigatorProvider,
      Provider<FeatureFlags> loginContextProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.loginContextProvider = loginContextProvider;
  }

  @Override
  public AccountFlow get() {
    // The Injector is resolved before the FeatureFlags.
    return provideInstance(module, navigatorProvider.get(), loginContextProvider.get());
  }

  public static ProvideInteractorFactory create(BillModule module,
      Provider<Injector> navigatorProvider, Provider<FeatureFlags> loginContextProvider) {
    // Only stores the module and both providers. Nothing is resolved until get() is called.
    return new ProvideInteractorFactory(module, navigatorProvider, loginContextProvider);
  }

  public static AccountFlow provideInstance(BillModule module, Injector navigator,
      FeatureFlags loginContext) {
    // A null result from provideUseCase throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideUseCase(navigator, loginContext));
  }
}
