/*
 * Exposes ProviderModule.provideDataService as a Factory for TransactionListFlow. get() resolves
 * an Injector from screenProvider and passes it to the static providePresenter, which calls the
 * module and throws NullPointerException if it returns null.
 */
package app.di2;

import app.navigation.Injector;
import app.payment.TransactionListFlow;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ProviderTransactionListFlowFactory implements Factory<TransactionListFlow> {
  public final ProviderModule module;

  public final Provider<Injector> screenProvider;

  public ProviderTransactionListFlowFactory(ProviderModule module, Provider<Injector> screenProvider) {
    this.module = module;
    this.screenProvider = screenProvider;
  }

  public static ProviderTransactionListFlowFactory create(ProviderModule module,
      Provider<Injector> screenProvider) {
    return new ProviderTransactionListFlowFactory(module, screenProvider);
  }

  public static TransactionListFlow providePresenter(ProviderModule module,
      Injector screenOperator) {
    // The Injector is the only input; the module alone decides how the TransactionListFlow is
    // built from it.
    return Preconditions.checkNotNullFromProvides(module.provideDataService(screenOperator));
  }

  @Override
  public TransactionListFlow get() {
    return providePresenter(module, screenProvider.get());
  }
}
