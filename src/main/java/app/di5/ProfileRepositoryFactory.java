/*
 * Supplies an ApplicationModel by calling AppModule.provideStrings on each get(), with no other
 * inputs.
 */
package app.di5;

import contracts.ActionContracts.ApplicationModel;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ProfileRepositoryFactory implements Factory<ApplicationModel> {
  public final AppModule module;

  public ProfileRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ApplicationModel get() {
    return provideInstance(module);
  }

  public static ProfileRepositoryFactory create(AppModule module) {
    return new ProfileRepositoryFactory(module);
  }

  public static ApplicationModel provideInstance(AppModule module) {
    // A null model throws NullPointerException; ProfileFactory produces the same type from
    // StpModule.provideCardSettings.
    return Preconditions.checkNotNullFromProvides(module.provideStrings());
  }
}
