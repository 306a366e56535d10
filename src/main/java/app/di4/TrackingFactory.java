/*
 * Resolves an IdScanPresenter from providerProvider on each get and passes it to
 * ProfileModule.provideRepository, returning the Repository that call yields. The static
 * provideTracking runs the same step for a caller that already holds a presenter.
 */
package app.di4;

import app.card.flow.IdScanPresenter;
import app.kyc.KycContracts.Repository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies Repository from ProfileModule.provideRepository, taking an IdScanPresenter just as
 * DataSessionFactory does.
 */
@dagger.internal.QualifierMetadata
public final class TrackingFactory implements Factory<Repository> {
  public final ProfileModule module;

  public final Provider<IdScanPresenter> providerProvider;

  public TrackingFactory(ProfileModule module,
      Provider<IdScanPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public Repository get() {
    // Each call asks the provider again, so whether the presenter is shared rests on that
    // provider's scoping.
    return provideTracking(module, providerProvider.get());
  }

  public static TrackingFactory create(ProfileModule module,
      Provider<IdScanPresenter> providerProvider) {
    return new TrackingFactory(module, providerProvider);
  }

  public static Repository provideTracking(ProfileModule module, IdScanPresenter provider) {
    // A null Repository from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideRepository(provider));
  }
}
