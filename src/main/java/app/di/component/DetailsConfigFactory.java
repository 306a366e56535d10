/*
 * Wraps ConfigModule.provideDetailsConfig as a Factory. Both get and the static
 * providesDetailsConfig call the module method on every use, and nothing is cached here.
 */
package app.di.component;

import app.billpayment.callback.TransferContracts.TransferPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DetailsConfigFactory implements Factory<TransferPresenter> {
  public final ConfigModule module;

  public DetailsConfigFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public TransferPresenter get() {
    return providesDetailsConfig(module);
  }

  public static DetailsConfigFactory create(ConfigModule module) {
    return new DetailsConfigFactory(module);
  }

  public static TransferPresenter providesDetailsConfig(ConfigModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, because the
    // provider is not marked Nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideDetailsConfig());
  }
}
