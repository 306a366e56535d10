package app.di2;

import app.navigation.Injector;
import app.usecase.ExitApp;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() resolves an Injector from the provider and hands it to ManagerModule.provideFacade.
 */
@DaggerGenerated
public final class SearchFactory implements Factory<ExitApp.ExitAppView> {
  public final ManagerModule module;

  public final Provider<Injector> provider;

  public SearchFactory(ManagerModule module, Provider<Injector> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ExitApp.ExitAppView get() {
    return provideSearch(module, provider.get());
  }

  public static SearchFactory create(ManagerModule module, Provider<Injector> provider) {
    return new SearchFactory(module, provider);
  }

  /**
   * Throws NullPointerException when provideFacade returns null.
   */
  public static ExitApp.ExitAppView provideSearch(ManagerModule instance, Injector manager) {
    return Preconditions.checkNotNullFromProvides(instance.provideFacade(manager));
  }
}
