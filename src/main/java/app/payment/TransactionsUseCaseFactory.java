/*
 * Dagger factory that gives a new TransactionsUseCase built from the current injector on each
 * get(). create wraps the provider, and newInstance builds one from an injector already in hand.
 */
package app.payment;

import javax.inject.Provider;

import app.navigation.Injector;
import dagger.internal.Factory;

@dagger.internal.QualifierMetadata
public final class TransactionsUseCaseFactory implements Factory<TransactionsUseCase> {
  public final Provider<Injector> injectorProvider;

  public TransactionsUseCaseFactory(Provider<Injector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public TransactionsUseCase get() {
    // Nothing is cached; each call reads the provider again.
    return new TransactionsUseCase(injectorProvider.get());
  }

  public static TransactionsUseCaseFactory create(Provider<Injector> injectorProvider) {
    return new TransactionsUseCaseFactory(injectorProvider);
  }

  public static TransactionsUseCase newInstance(Injector injector) {
    return new TransactionsUseCase(injector);
  }
}
