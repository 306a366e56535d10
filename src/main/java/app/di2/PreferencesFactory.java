package app.di2;

import com.bridenix.manager.PreferencesManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.RegistrationUseCase.DataStore;

import javax.inject.Provider;

/**
 * Unscoped: every get() resolves PreferencesManager and asks PaymentModule for a new DataStore.
 */
@DaggerGenerated
public final class PreferencesFactory implements Factory<DataStore> {
  public final PaymentModule module;

  public final Provider<PreferencesManager> preferencesProvider;

  public PreferencesFactory(PaymentModule module,
      Provider<PreferencesManager> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DataStore get() {
    return provideInstance(module, preferencesProvider.get());
  }

  public static PreferencesFactory create(PaymentModule module,
      Provider<PreferencesManager> preferencesProvider) {
    return new PreferencesFactory(module, preferencesProvider);
  }

  /**
   * A null DataStore from the module throws NullPointerException instead of being injected.
   */
  public static DataStore provideInstance(PaymentModule module,
      PreferencesManager preferences) {
    return Preconditions.checkNotNullFromProvides(module.provideDataStore(preferences));
  }
}
