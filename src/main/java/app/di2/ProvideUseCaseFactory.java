/*
 * Supplies BiometricAuthPresenter by passing an Injector to ServiceModule.provideMapper and
 * checking the result for null.
 */
package app.di2;

import javax.inject.Provider;

import app.navigation.Injector;
import app.payment.BiometricAuthPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Not cached: each get() fetches the Injector and calls provideMapper again.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProvideUseCaseFactory implements Factory<BiometricAuthPresenter> {
  public final ServiceModule module;

  // Despite its name, this provider yields an Injector, passed as the only argument to
  // provideMapper.
  public final Provider<Injector> navigatorProvider;

  public ProvideUseCaseFactory(ServiceModule module, Provider<Injector> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public BiometricAuthPresenter get() {
    // The Injector is resolved at call time.
    return provideInstance(module, navigatorProvider.get());
  }

  public static ProvideUseCaseFactory create(ServiceModule module,
      Provider<Injector> navigatorProvider) {
    // Only stores the module and the provider. Nothing is resolved until get().
    return new ProvideUseCaseFactory(module, navigatorProvider);
  }

  public static BiometricAuthPresenter provideInstance(ServiceModule module, Injector navigator) {
    // Throws NullPointerException if provideMapper returns null.
    return Preconditions.checkNotNullFromProvides(module.provideMapper(navigator));
  }
}
