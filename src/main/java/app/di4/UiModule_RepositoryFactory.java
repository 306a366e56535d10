package app.di4;

import com.bridenix.manager.AppConfigManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.AddCardUseCase;

/**
 * Supplies CardDataSource from UiModule.provideDataSource. Nothing is cached here, so each get() repeats the module call.
 */
@DaggerGenerated
public final class UiModule_RepositoryFactory implements Factory<AddCardUseCase.CardDataSource> {
  public final UiModule module;

  public final Provider<AppConfigManager> repositoryProvider;

  public UiModule_RepositoryFactory(UiModule module,
      Provider<AppConfigManager> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AddCardUseCase.CardDataSource get() {
    return provideDataSource(module, repositoryProvider.get());
  }

  public static UiModule_RepositoryFactory create(UiModule module,
      Provider<AppConfigManager> repositoryProvider) {
    return new UiModule_RepositoryFactory(module, repositoryProvider);
  }

  public static AddCardUseCase.CardDataSource provideDataSource(UiModule instance, AppConfigManager repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataSource(repository));
  }
}
