/*
 * Wraps ConfigModule.provideSummaryConfig as a Factory. Both get and the static
 * providesSummaryConfig call the module method on every use, and nothing is cached here.
 */
package app.di.component;

import app.billpayment.callback.ReceiptContracts.ReceiptPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class SummaryConfigFactory implements Factory<ReceiptPresenter> {
  public final ConfigModule module;

  public SummaryConfigFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public ReceiptPresenter get() {
    return providesSummaryConfig(module);
  }

  public static SummaryConfigFactory create(ConfigModule module) {
    return new SummaryConfigFactory(module);
  }

  public static ReceiptPresenter providesSummaryConfig(ConfigModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, because the
    // provider is not marked Nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideSummaryConfig());
  }
}
