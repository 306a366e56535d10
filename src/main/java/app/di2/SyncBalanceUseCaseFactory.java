/*
 * Supplies a BalanceUseCase by passing a ComponentFactory and an Injector from two providers to
 * SyncModule.provideRepository. The instance method get() and the static provideService share that
 * call, and create forwards to the constructor.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.Injector;
import app.payment.ComponentFactory;
import app.payment.BalanceUseCase;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SyncBalanceUseCaseFactory implements Factory<BalanceUseCase> {
  public final SyncModule module;

  // This is app.payment.ComponentFactory, a different type from the
  // com.bridenix.manager.ComponentFactory that other modules in this package use.
  public final Provider<ComponentFactory> serviceProvider;

  public final Provider<Injector> navProvider;

  public SyncBalanceUseCaseFactory(SyncModule module, Provider<ComponentFactory> serviceProvider,
      Provider<Injector> navProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.navProvider = navProvider;
  }

  @Override
  public BalanceUseCase get() {
    // Fetches the ComponentFactory first and then the Injector, and runs provideRepository again
    // on each call. An exception from either provider stops the call before the module runs.
    return provideService(module, serviceProvider.get(), navProvider.get());
  }

  public static SyncBalanceUseCaseFactory create(SyncModule module,
      Provider<ComponentFactory> serviceProvider, Provider<Injector> navProvider) {
    return new SyncBalanceUseCaseFactory(module, serviceProvider, navProvider);
  }

  // A null from provideRepository throws NullPointerException.
  public static BalanceUseCase provideService(SyncModule instance, ComponentFactory authService,
      Injector navigator) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(authService, navigator));
  }
}
