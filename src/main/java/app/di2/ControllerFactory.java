/*
 * Dagger factory that turns an AddressCapturePresenter into an AddressViews.AddressPresenter
 * through NavigationModule.provideAppState. get() asks the provider on every call and keeps no
 * instance of its own. Any caching therefore depends on the provider passed in. provideInstance
 * throws NullPointerException if the module method returns null.
 */
package app.di2;

import app.payment.AddressCapturePresenter;
import app.view.AddressViews;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ControllerFactory implements Factory<AddressViews.AddressPresenter> {
  private final NavigationModule module;

  private final Provider<AddressCapturePresenter> providerProvider;

  public ControllerFactory(NavigationModule module,
      Provider<AddressCapturePresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * Resolves the presenter first and then hands it to the static path, so callers outside Dagger
   * can reach the same conversion.
   */
  @Override
  public AddressViews.AddressPresenter get() {
    return provideInstance(module, providerProvider.get());
  }

  public static ControllerFactory create(NavigationModule module,
      Provider<AddressCapturePresenter> providerProvider) {
    return new ControllerFactory(module, providerProvider);
  }

  public static AddressViews.AddressPresenter provideInstance(NavigationModule module,
      AddressCapturePresenter provider) {
    return Preconditions.checkNotNullFromProvides(module.provideAppState(provider));
  }
}
