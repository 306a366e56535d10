/*
 * Supplies an EmptyStepListener by pulling a ComponentFactory and an Injector from its providers
 * and passing them to AppModule.provideCoordinator.
 */
package app.di5;

import app.navigation.Injector;
import app.payment.ComponentFactory;
import app.payment.EmptyStepListener;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class PresenterFactory implements Factory<EmptyStepListener> {
  public final AppModule module;

  public final Provider<ComponentFactory> repositoryProvider;

  /**
   * Supplies the Injector argument; repositoryProvider supplies the ComponentFactory.
   */
  public final Provider<Injector> analyticsProvider;

  public PresenterFactory(AppModule module, Provider<ComponentFactory> repositoryProvider,
      Provider<Injector> analyticsProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public EmptyStepListener get() {
    // Both providers are read on every call, so each get() goes back to the module.
    return provideInstance(module, repositoryProvider.get(), analyticsProvider.get());
  }

  public static PresenterFactory create(AppModule module,
      Provider<ComponentFactory> repositoryProvider, Provider<Injector> analyticsProvider) {
    return new PresenterFactory(module, repositoryProvider, analyticsProvider);
  }

  /**
   * Static entry point for callers that already hold the two values.
   */
  public static EmptyStepListener provideInstance(AppModule module, ComponentFactory repository,
      Injector analytics) {
    // A null coordinator throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideCoordinator(repository, analytics));
  }
}
