/*
 * Dagger Factory that builds an AuthenticateUseCase.EnrollmentChecker from a BiometricManager by
 * calling ServiceModule.provideSessionBinding; get() resolves the manager and forwards it to the
 * static provideScreenStore.
 */
package app.di2;

import biometric.AuthenticateUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.flow2.BiometricManager;
import javax.inject.Provider;

/**
 * Unscoped by itself. DaggerAuthenticateComponent wraps it in DoubleCheck, so within that component the checker
 * is built once. A null result throws NullPointerException.
 */
@DaggerGenerated
public final class ScreenStoreFactory implements Factory<AuthenticateUseCase.EnrollmentChecker> {
  public final ServiceModule module;

  /**
   * Resolved inside get(), so behind the caching wrapper it is fetched only for the first request
   * in that component.
   */
  public final Provider<BiometricManager> providerProvider;

  public ScreenStoreFactory(ServiceModule module,
      Provider<BiometricManager> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public AuthenticateUseCase.EnrollmentChecker get() {
    return provideScreenStore(module, providerProvider.get());
  }

  public static ScreenStoreFactory create(ServiceModule module,
      Provider<BiometricManager> providerProvider) {
    return new ScreenStoreFactory(module, providerProvider);
  }

  /**
   * Static path for a resolved BiometricManager; the module method it calls is
   * provideSessionBinding.
   */
  public static AuthenticateUseCase.EnrollmentChecker provideScreenStore(ServiceModule instance,
      BiometricManager provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionBinding(provider));
  }
}
