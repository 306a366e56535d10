/*
 * Supplies a FingerprintAuthenticator by passing a BiometricManager.DeviceHolder to
 * AppModule.policyManagerBinding. get() resolves the holder first and then delegates to
 * provideRepository, with nothing cached between calls.
 */
package app.di;

import app.flow2.BiometricManager;
import app.fingerprint.FingerprintAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class RepositoryFactory implements Factory<FingerprintAuthenticator> {
  public final AppModule module;

  /**
   * DeviceFactory and BiometricManagerFactory take the same holder type, and each one asks its own
   * provider separately.
   */
  public final Provider<BiometricManager.DeviceHolder> configProvider;

  public RepositoryFactory(AppModule module,
      Provider<BiometricManager.DeviceHolder> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public FingerprintAuthenticator get() {
    return provideRepository(module, configProvider.get());
  }

  public static RepositoryFactory create(AppModule module,
      Provider<BiometricManager.DeviceHolder> configProvider) {
    return new RepositoryFactory(module, configProvider);
  }

  public static FingerprintAuthenticator provideRepository(AppModule module,
      BiometricManager.DeviceHolder config) {
    // A null from policyManagerBinding throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.policyManagerBinding(config));
  }
}
