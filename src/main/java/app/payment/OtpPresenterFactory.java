/*
 * Dagger factory for OtpPresenter. Each get reads the Injector and SettingsSource providers and
 * constructs a new presenter from their current values. The static create and newInstance helpers
 * build the factory and the presenter directly.
 */
package app.payment;

import javax.inject.Provider;

import app.navigation.Injector;
import dagger.internal.Factory;

@dagger.internal.QualifierMetadata
public final class OtpPresenterFactory implements Factory<OtpPresenter> {
  public final Provider<Injector> viewModelFactoryProvider;

  public final Provider<SettingsSource> repositoryProvider;

  public OtpPresenterFactory(Provider<Injector> viewModelFactoryProvider,
      Provider<SettingsSource> repositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OtpPresenter get() {
    // The providers are read in the constructor's argument order: Injector first, then
    // SettingsSource. Each call gives a new presenter.
    return newInstance(viewModelFactoryProvider.get(), repositoryProvider.get());
  }

  public static OtpPresenterFactory create(Provider<Injector> viewModelFactoryProvider,
      Provider<SettingsSource> repositoryProvider) {
    return new OtpPresenterFactory(viewModelFactoryProvider, repositoryProvider);
  }

  public static OtpPresenter newInstance(Injector viewModelFactory, SettingsSource repository) {
    return new OtpPresenter(viewModelFactory, repository);
  }
}
