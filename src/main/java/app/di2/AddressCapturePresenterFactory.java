/*
 * Dagger factory that builds an AddressCapturePresenter by passing the current Injector to
 * NavigationModule.provideCorePresenter, and throws NullPointerException if that returns null. It
 * caches nothing, so every get returns whatever the module makes from a freshly resolved Injector.
 */
package app.di2;

import app.navigation.Injector;
import app.payment.AddressCapturePresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class AddressCapturePresenterFactory implements Factory<AddressCapturePresenter> {
  public final NavigationModule module;

  public final Provider<Injector> provider;

  public AddressCapturePresenterFactory(NavigationModule module, Provider<Injector> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AddressCapturePresenter get() {
    return providePresenter(module, provider.get());
  }

  public static AddressCapturePresenterFactory create(NavigationModule module, Provider<Injector> provider) {
    return new AddressCapturePresenterFactory(module, provider);
  }

  public static AddressCapturePresenter providePresenter(NavigationModule instance, Injector navigator) {
    return Preconditions.checkNotNullFromProvides(instance.provideCorePresenter(navigator));
  }
}
