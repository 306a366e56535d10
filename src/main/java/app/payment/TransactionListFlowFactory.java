/*
 * Supplies TransactionListFlow instances to Dagger. get takes an Injector from the provider on
 * every call and builds a new flow. The static helpers build the factory, or a flow, from given
 * values.
 */
package app.payment;

import javax.inject.Provider;

import dagger.internal.Factory;
import app.navigation.Injector;

@dagger.internal.QualifierMetadata
public final class TransactionListFlowFactory implements Factory<TransactionListFlow> {
  public final Provider<Injector> injectorProvider;

  public TransactionListFlowFactory(Provider<Injector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public TransactionListFlow get() {
    // No instance is reused between calls.
    TransactionListFlow instance = new TransactionListFlow(injectorProvider.get());
    return instance;
  }

  public static TransactionListFlowFactory create(Provider<Injector> injectorProvider) {
    return new TransactionListFlowFactory(injectorProvider);
  }

  public static TransactionListFlow newTransactionListFlow(Injector injector) {
    return new TransactionListFlow(injector);
  }
}
