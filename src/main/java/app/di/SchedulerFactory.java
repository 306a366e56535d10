/*
 * Maps a NavigationRouter to a SettingsSource through AppModule.policyProvider; despite the class
 * name, no scheduler type is involved. get() resolves the router and then delegates to
 * provideScheduler.
 */
package app.di;

import app.flow2.NavigationRouter;
import app.payment.SettingsSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class SchedulerFactory implements Factory<SettingsSource> {
  public final AppModule module;

  /**
   * Yields the NavigationRouter, resolved again on every get().
   */
  public final Provider<NavigationRouter> sourceProvider;

  public SchedulerFactory(AppModule module, Provider<NavigationRouter> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public SettingsSource get() {
    return provideScheduler(module, sourceProvider.get());
  }

  public static SchedulerFactory create(AppModule module,
      Provider<NavigationRouter> sourceProvider) {
    return new SchedulerFactory(module, sourceProvider);
  }

  public static SettingsSource provideScheduler(AppModule module, NavigationRouter source) {
    // A null from policyProvider throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.policyProvider(source));
  }
}
