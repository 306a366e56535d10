/*
 * Obtains a CreateLeadUi by passing the CreateLeadPresenter from providerProvider to
 * PriteRixModule.provideCreateLeadUi on each get. The static provideScreenState lets a caller run
 * that same step with a presenter already built.
 */
package app.di4;

import app.card.flow.CreateLeadPresenter;
import app.usecase2.CreateLead.CreateLeadUi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CreateLeadUi from PriteRixModule.provideScreenState, taking the same
 * CreateLeadPresenter type as PriteRixDataCallbackFactory.
 */
@dagger.internal.QualifierMetadata
public final class ScreenStateFactory implements Factory<CreateLeadUi> {
  public final PriteRixModule module;

  public final Provider<CreateLeadPresenter> providerProvider;

  public ScreenStateFactory(PriteRixModule module,
      Provider<CreateLeadPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public CreateLeadUi get() {
    // The presenter is requested again on every call, so whether it is shared depends on the
    // provider's scoping.
    return provideScreenState(module, providerProvider.get());
  }

  public static ScreenStateFactory create(PriteRixModule module,
      Provider<CreateLeadPresenter> providerProvider) {
    return new ScreenStateFactory(module, providerProvider);
  }

  public static CreateLeadUi provideScreenState(PriteRixModule module,
      CreateLeadPresenter provider) {
    // A null from provideCreateLeadUi raises a NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(module.provideCreateLeadUi(provider));
  }
}
