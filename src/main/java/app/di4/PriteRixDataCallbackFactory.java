package app.di4;

import app.card.flow.CreateLeadPresenter;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DataCallback<FlowState> from PriteRixModule.provideSession, taking a
 * CreateLeadPresenter, the same input ScreenStateFactory uses.
 */
@dagger.internal.QualifierMetadata
public final class PriteRixDataCallbackFactory implements Factory<DataCallback<FlowState>> {
  public final PriteRixModule module;

  public final Provider<CreateLeadPresenter> providerProvider;

  public PriteRixDataCallbackFactory(PriteRixModule module,
      Provider<CreateLeadPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    // Each call asks the provider again; this factory keeps no instance.
    return provideSession(module, providerProvider.get());
  }

  public static PriteRixDataCallbackFactory create(PriteRixModule module,
      Provider<CreateLeadPresenter> providerProvider) {
    return new PriteRixDataCallbackFactory(module, providerProvider);
  }

  public static DataCallback<FlowState> provideSession(PriteRixModule module,
      CreateLeadPresenter provider) {
    return Preconditions.checkNotNullFromProvides(module.provideDataCallback(provider));
  }
}
