/*
 * Builds BeneficiaryFlow instances for Dagger. get reads an Injector from the provider on each
 * call, while the static newBeneficiaryFlow builds a flow from an injector already in hand.
 */
package app.payment;

import javax.inject.Provider;

import dagger.internal.Factory;
import app.navigation.Injector;

@dagger.internal.QualifierMetadata
public final class BeneficiaryFlowFactory implements Factory<BeneficiaryFlow> {
  public final Provider<Injector> injectorProvider;

  public BeneficiaryFlowFactory(Provider<Injector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public BeneficiaryFlow get() {
    // Each call builds a new flow. None is cached.
    BeneficiaryFlow instance = new BeneficiaryFlow(injectorProvider.get());
    return instance;
  }

  public static BeneficiaryFlowFactory create(Provider<Injector> injectorProvider) {
    return new BeneficiaryFlowFactory(injectorProvider);
  }

  public static BeneficiaryFlow newBeneficiaryFlow(Injector injector) {
    return new BeneficiaryFlow(injector);
  }
}
