/*
 * Supplies an AuthenticateView by passing a BiometricAuthPresenter from gProvider to
 * ServiceModule.provideDelegate. get() resolves the presenter on each call and hands it to the
 * static provideScreen, which throws rather than return null.
 */
package app.di2;

import biometric.AuthenticateUseCase.AuthenticateView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.payment.BiometricAuthPresenter;

/**
 * A {@link Factory} for
 * {@link ServiceModule#provideDelegate(BiometricAuthPresenter)}.
 */
@DaggerGenerated
public final class AuthenticateViewFactory implements Factory<AuthenticateView> {
  public final ServiceModule module;

  public final Provider<BiometricAuthPresenter> gProvider;

  public AuthenticateViewFactory(ServiceModule module, Provider<BiometricAuthPresenter> gProvider) {
    this.module = module;
    this.gProvider = gProvider;
  }

  @Override
  public AuthenticateView get() {
    // Nothing is stored between calls, so each get() runs provideDelegate again.
    return provideScreen(module, gProvider.get());
  }

  public static AuthenticateViewFactory create(ServiceModule module,
      Provider<BiometricAuthPresenter> gProvider) {
    return new AuthenticateViewFactory(module, gProvider);
  }

  public static AuthenticateView provideScreen(ServiceModule instance,
      BiometricAuthPresenter container) {
    // The presenter is passed straight through, and the module decides what AuthenticateView it
    // becomes.
    return Preconditions.checkNotNullFromProvides(instance.provideDelegate(container));
  }
}
