/*
 * Supplies TrackingHandle by passing an OtpPresenter from its provider to
 * PresentationModule.provideTracker on each get(), caching nothing.
 */
package app.di4;

import app.card.flow.OtpPresenter;
import contracts.SettingsContracts.TrackingHandle;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class CoreServiceFactory implements Factory<TrackingHandle> {
  public final PresentationModule module;

  public final Provider<OtpPresenter> providerProvider;

  public CoreServiceFactory(PresentationModule module, Provider<OtpPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public TrackingHandle get() {
    return proxyProvideCoreService(module, providerProvider.get());
  }

  public static CoreServiceFactory create(PresentationModule module,
      Provider<OtpPresenter> providerProvider) {
    return new CoreServiceFactory(module, providerProvider);
  }

  public static TrackingHandle proxyProvideCoreService(PresentationModule instance,
      OtpPresenter provider) {
    // checkNotNullFromProvides throws NullPointerException when provideTracker returns null, so a
    // TrackingHandle received from here is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideTracker(provider));
  }
}
