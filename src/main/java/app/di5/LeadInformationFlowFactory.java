/*
 * Supplies StatusContracts.LeadInformationFlow from the ProductModule's provideProduct() method.
 * The factory adds no caching, so every get() calls the module again, and a null result raises
 * NullPointerException through Dagger's provides check.
 */
package app.di5;

import contracts.StatusContracts;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class LeadInformationFlowFactory implements Factory<StatusContracts.LeadInformationFlow> {
  public final ProductModule module;

  public LeadInformationFlowFactory(ProductModule module) {
    this.module = module;
  }

  @Override
  public StatusContracts.LeadInformationFlow get() {
    return provideLeadInformationFlow(module);
  }

  public static LeadInformationFlowFactory create(ProductModule module) {
    return new LeadInformationFlowFactory(module);
  }

  public static StatusContracts.LeadInformationFlow provideLeadInformationFlow(ProductModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideProduct());
  }
}
