/*
 * Dependency-injection factory for TransferStepPresenter that asks its two providers for an
 * Injector and a SettingsSource on every get call, then passes them to the constructor in that
 * order. create builds the factory, and newTransferStepPresenter builds a presenter from plain
 * values.
 */
package app.payment;

import app.navigation.Injector;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class TransferStepPresenterFactory implements Factory<TransferStepPresenter> {
  public final Provider<Injector> factoryProvider;

  public final Provider<SettingsSource> repositoryProvider;

  public TransferStepPresenterFactory(
      Provider<Injector> factoryProvider, Provider<SettingsSource> repositoryProvider) {
    this.factoryProvider = factoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TransferStepPresenter get() {
    // Each call builds a new presenter, so whether presenters share a repository or Injector
    // depends on the providers.
    return new TransferStepPresenter(factoryProvider.get(), repositoryProvider.get());
  }

  public static TransferStepPresenterFactory create(
      Provider<Injector> factoryProvider, Provider<SettingsSource> repositoryProvider) {
    return new TransferStepPresenterFactory(factoryProvider, repositoryProvider);
  }

  /**
   * Proxies {@link TransferStepPresenter#TransferStepPresenter(Injector, SettingsSource)}.
   */
  public static TransferStepPresenter newTransferStepPresenter(
      Injector factory, SettingsSource repository) {
    return new TransferStepPresenter(factory, repository);
  }
}
