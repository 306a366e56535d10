/*
 * Dagger factory for ExitApp.ExitAppView. Each get() resolves a Navigator and passes it through
 * the static provideSearch to ManagerModule.provideFacade, rejecting a null result.
 */
package app.di2;

import app.navigation.Navigator;
import app.usecase.ExitApp;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each get() resolves an Navigator from the provider and hands it to ManagerModule.provideFacade.
 */
@DaggerGenerated
public final class SearchFactory implements Factory<ExitApp.ExitAppView> {
  public final ManagerModule module;

  public final Provider<Navigator> provider;

  public SearchFactory(ManagerModule module, Provider<Navigator> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ExitApp.ExitAppView get() {
    // No instance is kept, so every get() yields whatever provideFacade returns for the current
    // Navigator.
    return provideSearch(module, provider.get());
  }

  public static SearchFactory create(ManagerModule module, Provider<Navigator> provider) {
    return new SearchFactory(module, provider);
  }

  public static ExitApp.ExitAppView provideSearch(ManagerModule instance, Navigator manager) {
    // A null from provideFacade throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideFacade(manager));
  }
}
