package app.di5;

import app.dralerel.callbacks.AccountContracts;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the account presenter. Each get() asks RewardsModule again, so this class holds no
 * single instance.
 */
@DaggerGenerated
public final class ModuleBuilderFactory implements Factory<AccountContracts.AccountPresenter> {
  public final RewardsModule module;

  public ModuleBuilderFactory(RewardsModule module) {
    this.module = module;
  }

  @Override
  public AccountContracts.AccountPresenter get() {
    return proxyProvide(module);
  }

  public static ModuleBuilderFactory create(RewardsModule module) {
    return new ModuleBuilderFactory(module);
  }

  /**
   * Static path for callers that already hold the module and need no factory object.
   */
  public static AccountContracts.AccountPresenter proxyProvide(RewardsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountPresenter());
  }
}
