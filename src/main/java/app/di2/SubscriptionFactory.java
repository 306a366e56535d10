/*
 * Dagger Factory that produces a RedeemRewards.View2 by handing a BalanceUseCase to
 * SyncModule.provideSink. Each get() resolves the BalanceUseCase and calls the module again. A
 * null result throws NullPointerException.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.payment.BalanceUseCase;
import app.usecase.RedeemRewards;

@DaggerGenerated
public final class SubscriptionFactory implements Factory<RedeemRewards.View2> {
  public final SyncModule module;

  public final Provider<BalanceUseCase> providerProvider;

  public SubscriptionFactory(SyncModule module, Provider<BalanceUseCase> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public RedeemRewards.View2 get() {
    return provideSubscription(module, providerProvider.get());
  }

  public static SubscriptionFactory create(SyncModule module,
      Provider<BalanceUseCase> providerProvider) {
    return new SubscriptionFactory(module, providerProvider);
  }

  /**
   * Static path for a resolved BalanceUseCase; it calls provideSink, whose name differs from
   * provideSubscription.
   */
  public static RedeemRewards.View2 provideSubscription(SyncModule instance,
      BalanceUseCase provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideSink(provider));
  }
}
