/*
 * Wraps UiModule.provideDataSource as a Factory of AddCardUseCase.CardDataSource, fed by an
 * AppConfigManager provider.
 */
package app.di4;

import com.bridenix.manager.AppConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.AddCardUseCase;

import javax.inject.Provider;

@DaggerGenerated
public final class RepositoryFactory implements Factory<AddCardUseCase.CardDataSource> {
  public final UiModule module;

  public final Provider<AppConfigManager> managerProvider;

  public RepositoryFactory(UiModule module, Provider<AppConfigManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public AddCardUseCase.CardDataSource get() {
    // Unmemoized: every get() resolves the manager and calls the module again.
    return provideInstance(module, managerProvider.get());
  }

  public static RepositoryFactory create(UiModule module,
      Provider<AppConfigManager> managerProvider) {
    return new RepositoryFactory(module, managerProvider);
  }

  public static AddCardUseCase.CardDataSource provideInstance(UiModule module, AppConfigManager managerProvider) {
    // A null data source from the module triggers a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(module.provideDataSource(managerProvider));
  }
}
