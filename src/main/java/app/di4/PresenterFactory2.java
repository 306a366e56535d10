package app.di4;

import app.card.flow.IdScanPresenter;
import app.navigation.Injector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies IdScanPresenter from ProfileModule.providePresenter, given an Injector;
 * DataSessionFactory and TrackingFactory consume its result.
 */
@dagger.internal.QualifierMetadata
public final class PresenterFactory2 implements Factory<IdScanPresenter> {
  public final ProfileModule module;

  public final Provider<Injector> providerProvider;

  public PresenterFactory2(ProfileModule module, Provider<Injector> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public IdScanPresenter get() {
    // The Injector is fetched on every call; nothing is cached.
    return providePresenter(module, providerProvider.get());
  }

  public static PresenterFactory2 create(ProfileModule module,
      Provider<Injector> providerProvider) {
    return new PresenterFactory2(module, providerProvider);
  }

  public static IdScanPresenter providePresenter(ProfileModule module, Injector provider) {
    return Preconditions.checkNotNullFromProvides(module.provideIdScanPresenter(provider));
  }
}
