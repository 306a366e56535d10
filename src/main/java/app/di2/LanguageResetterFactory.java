/*
 * Creates a LanguageChangeUseCase.LanguageResetter from an AppConfigManager through
 * LanguageChangeModule.provideRepository. Every get() asks managerProvider for a manager and calls
 * the module anew, so whether that manager is shared depends on the provider passed in.
 */
package app.di2;

import com.bridenix.manager.AppConfigManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.LanguageChangeUseCase;

@DaggerGenerated
public final class LanguageResetterFactory implements Factory<LanguageChangeUseCase.LanguageResetter> {
  public final LanguageChangeModule module;

  public final Provider<AppConfigManager> managerProvider;

  public LanguageResetterFactory(LanguageChangeModule module,
      Provider<AppConfigManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public LanguageChangeUseCase.LanguageResetter get() {
    return provideManager(module, managerProvider.get());
  }

  public static LanguageResetterFactory create(LanguageChangeModule module,
      Provider<AppConfigManager> managerProvider) {
    return new LanguageResetterFactory(module, managerProvider);
  }

  /**
   * Can be called without any Provider, and a null returned by provideRepository is turned into
   * NullPointerException.
   */
  public static LanguageChangeUseCase.LanguageResetter provideManager(LanguageChangeModule instance,
      AppConfigManager manager) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(manager));
  }
}
