/*
 * Supplies RefundTransactions.RefundTransactionsView on demand: get() pulls a TransactionListFlow
 * from its provider and hands it to ProviderModule.provideReader, rejecting a null result.
 */
package app.di2;

import app.payment.TransactionListFlow;
import app.usecase.RefundTransactions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class BindingFactory implements Factory<RefundTransactions.RefundTransactionsView> {
  public final ProviderModule module;

  public final Provider<TransactionListFlow> provider;

  public BindingFactory(ProviderModule module, Provider<TransactionListFlow> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static BindingFactory create(ProviderModule module, Provider<TransactionListFlow> provider) {
    return new BindingFactory(module, provider);
  }

  /**
   * Static so a caller already holding both inputs can skip the provider; a null from
   * provideReader throws NullPointerException instead of being returned.
   */
  public static RefundTransactions.RefundTransactionsView provide(ProviderModule instance,
                                                                  TransactionListFlow flow) {
    return Preconditions.checkNotNullFromProvides(instance.provideReader(flow));
  }

  @Override
  public RefundTransactions.RefundTransactionsView get() {
    // Nothing is cached, so each call fetches a fresh flow and builds a new view.
    return provide(module, provider.get());
  }
}
