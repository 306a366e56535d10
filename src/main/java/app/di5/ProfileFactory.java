/*
 * Supplies an ApplicationModel from StpModule.provideCardSettings; ProfileRepositoryFactory
 * produces the same type from AppModule instead.
 */
package app.di5;

import contracts.ActionContracts.ApplicationModel;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ProfileFactory implements Factory<ApplicationModel> {
  public final StpModule module;

  public ProfileFactory(StpModule module) {
    this.module = module;
  }

  @Override
  public ApplicationModel get() {
    return provideInstance(module);
  }

  public static ProfileFactory create(StpModule module) {
    return new ProfileFactory(module);
  }

  public static ApplicationModel provideInstance(StpModule module) {
    // The module method takes no arguments, so no providers are kept. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideCardSettings());
  }
}
