/*
 * Dagger factory for BalanceUseCase: get asks the Injector provider for an instance on every call
 * and passes it to newInstance, which calls the constructor, so each get returns a new
 * BalanceUseCase; create only wraps a provider in a new factory.
 */
package app.payment;

import javax.inject.Provider;

import app.navigation.Injector;

import dagger.internal.Factory;

@dagger.internal.QualifierMetadata
public final class BalanceUseCaseFactory implements Factory<BalanceUseCase> {
  public final Provider<Injector> repositoryProvider;

  public BalanceUseCaseFactory(Provider<Injector> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BalanceUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static BalanceUseCaseFactory create(Provider<Injector> repositoryProvider) {
    return new BalanceUseCaseFactory(repositoryProvider);
  }

  public static BalanceUseCase newInstance(Injector repository) {
    return new BalanceUseCase(repository);
  }
}
