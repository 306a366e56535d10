/*
 * Supplies the flow's DataCallback<FlowState> by passing an IdScanPresenter, taken from
 * providerProvider on every get, to ProfileModule.provideDataCallback. TrackingFactory takes the
 * same presenter type from the same module to build a Repository.
 */
package app.di4;

import app.card.flow.IdScanPresenter;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class DataSessionFactory implements Factory<DataCallback<FlowState>> {
  public final ProfileModule module;

  public final Provider<IdScanPresenter> providerProvider;

  public DataSessionFactory(ProfileModule module, Provider<IdScanPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return provideSessionHolder(module, providerProvider.get());
  }

  public static DataSessionFactory create(ProfileModule module,
      Provider<IdScanPresenter> providerProvider) {
    return new DataSessionFactory(module, providerProvider);
  }

  public static DataCallback<FlowState> provideSessionHolder(ProfileModule module,
      IdScanPresenter provider) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideDataCallback(provider));
  }
}
