/*
 * Dagger-generated factory for the CreateLeadValidator binding. create builds an instance for a
 * component to hold, and the static proxy lets callers that already have a CreateLeadPresenter
 * invoke the module method directly.
 */
package app.di4;

import app.card.flow.CreateLeadPresenter;
import app.usecase2.CreateLead.CreateLeadValidator;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies CreateLeadValidator from PriteRixModule.provideValidator. Each get() takes a
 * presenter from its provider and repeats the module call, because nothing is cached here.
 */
@DaggerGenerated
public final class FlowControllerFactory implements Factory<CreateLeadValidator> {
  public final PriteRixModule module;

  public final Provider<CreateLeadPresenter> providerProvider;

  public FlowControllerFactory(PriteRixModule module,
      Provider<CreateLeadPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public CreateLeadValidator get() {
    // Whether repeated calls receive the same presenter depends only on the provider passed in,
    // for example a DoubleCheck wrapper.
    return proxyProvideFlowController(module, providerProvider.get());
  }

  public static FlowControllerFactory create(PriteRixModule module,
      Provider<CreateLeadPresenter> providerProvider) {
    return new FlowControllerFactory(module, providerProvider);
  }

  public static CreateLeadValidator proxyProvideFlowController(PriteRixModule instance,
      CreateLeadPresenter provider) {
    // A null from provideCreateLeadValidator becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateLeadValidator(provider));
  }
}
