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
public final class IdScanPresenterFactory implements Factory<IdScanPresenter> {
  public final ProfileModule module;

  public final Provider<Injector> providerProvider;

  public IdScanPresenterFactory(ProfileModule module, Provider<Injector> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public IdScanPresenter get() {
    // The Injector is fetched on every call; nothing is cached.
    return providePresenter(module, providerProvider.get());
  }

  public static IdScanPresenterFactory create(ProfileModule module,
      Provider<Injector> providerProvider) {
    return new IdScanPresenterFactory(module, providerProvider);
  }

  public static IdScanPresenter providePresenter(ProfileModule module, Injector provider) {
    return Preconditions.checkNotNullFromProvides(module.provideIdScanPresenter(provider));
  }
}
