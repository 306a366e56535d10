/*
 * Dagger Factory that provides an ExitApp.BiometricAuthenticatorStep by passing a
 * FingerprintAuthenticator to ManagerModule.provideRepositoryBinding. get() resolves the
 * authenticator each time and calls the module again. A null return throws NullPointerException.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.fingerprint.FingerprintAuthenticator;
import javax.inject.Provider;
import app.usecase.ExitApp;

@DaggerGenerated
public final class ReceiptFactory implements Factory<ExitApp.BiometricAuthenticatorStep> {
  public final ManagerModule module;

  public final Provider<FingerprintAuthenticator> providerProvider;

  public ReceiptFactory(ManagerModule module,
      Provider<FingerprintAuthenticator> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ExitApp.BiometricAuthenticatorStep get() {
    return provideReceipt(module, providerProvider.get());
  }

  public static ReceiptFactory create(ManagerModule module,
      Provider<FingerprintAuthenticator> providerProvider) {
    return new ReceiptFactory(module, providerProvider);
  }

  /**
   * Static path for a resolved FingerprintAuthenticator. The module method it calls is
   * provideRepositoryBinding, not provideReceipt, so trace the binding by that name.
   */
  public static ExitApp.BiometricAuthenticatorStep provideReceipt(ManagerModule instance,
      FingerprintAuthenticator provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepositoryBinding(provider));
  }
}
