/*
 * Exposes the lead-information flow by handing a CreateLeadPresenter from its provider to
 * PriteRixModule.provideLeadInformationFlow, which returns that same presenter typed as
 * StatusContracts.LeadInformationFlow. Each get() reads the provider again, so whether callers
 * share one presenter depends on the provider passed in.
 */
package app.di4;

import app.card.flow.CreateLeadPresenter;
import contracts.StatusContracts;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class ConfigFactory implements Factory<StatusContracts.LeadInformationFlow> {
  public final PriteRixModule module;

  public final Provider<CreateLeadPresenter> provider;

  public ConfigFactory(PriteRixModule module, Provider<CreateLeadPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public StatusContracts.LeadInformationFlow get() {
    return provide(module, provider.get());
  }

  public static ConfigFactory create(PriteRixModule module,
      Provider<CreateLeadPresenter> provider) {
    return new ConfigFactory(module, provider);
  }

  public static StatusContracts.LeadInformationFlow provide(PriteRixModule instance,
      CreateLeadPresenter presenter) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideLeadInformationFlow(presenter));
  }
}
