/*
 * Supplies the TransactionFilterState binding; get forwards to the static proxy, which calls
 * AppModule.provideFeatureManager for a PaymentPlanFilterManager and throws a NullPointerException
 * on null. Each get runs the module method again, so any sharing happens outside this factory.
 */
package app.di3;

import app.transactionsfilter.TransactionFilterState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class FeatureManagerFactory implements Factory<TransactionFilterState> {
  public final AppModule module;

  public FeatureManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TransactionFilterState get() {
    return proxyProvideFeatureManager(module);
  }

  public static FeatureManagerFactory create(AppModule module) {
    return new FeatureManagerFactory(module);
  }

  public static TransactionFilterState proxyProvideFeatureManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureManager());
  }
}
