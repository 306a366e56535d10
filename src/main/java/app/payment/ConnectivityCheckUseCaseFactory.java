/*
 * Dagger factory for ConnectivityCheckUseCase. It holds one provider per constructor argument, and
 * get reads each provider once per call, in constructor order, before newInstance builds a new
 * object.
 */
package app.payment;

import javax.inject.Provider;

import app.navigation.Injector;
import app.view.LoginViews;

import dagger.internal.Factory;

@dagger.internal.QualifierMetadata
public final class ConnectivityCheckUseCaseFactory implements Factory<ConnectivityCheckUseCase> {
  public final Provider<Injector> repositoryProvider;

  public final Provider<LoginViews.LoginStatusView> errorHandlerProvider;

  public final Provider<FeatureFlags> settingsProvider;

  public ConnectivityCheckUseCaseFactory(
      Provider<Injector> repositoryProvider,
      Provider<LoginViews.LoginStatusView> errorHandlerProvider,
      Provider<FeatureFlags> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ConnectivityCheckUseCase get() {
    // A new use case is built on every call, so none of its fields, such as running or the path
    // screens, are shared between instances made here.
    return newInstance(repositoryProvider.get(), errorHandlerProvider.get(), settingsProvider.get());
  }

  public static ConnectivityCheckUseCaseFactory create(
      Provider<Injector> repositoryProvider,
      Provider<LoginViews.LoginStatusView> errorHandlerProvider,
      Provider<FeatureFlags> settingsProvider) {
    return new ConnectivityCheckUseCaseFactory(repositoryProvider, errorHandlerProvider, settingsProvider);
  }

  /**
   * Lets callers build the use case directly from ready values, without going through providers.
   */
  public static ConnectivityCheckUseCase newInstance(Injector repository,
      LoginViews.LoginStatusView errorHandler, FeatureFlags settings) {
    return new ConnectivityCheckUseCase(repository, errorHandler, settings);
  }
}
