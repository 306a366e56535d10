/*
 * Dependency-injection factory for BeneficiaryFlowController that asks its provider for an
 * Injector on every get call. The static create builds the factory, and
 * newBeneficiaryFlowController builds a controller from a plain Injector without a provider.
 */
package app.payment;

import app.navigation.Injector;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class BeneficiaryFlowControllerFactory implements Factory<BeneficiaryFlowController> {
  public final Provider<Injector> factoryProvider;

  public BeneficiaryFlowControllerFactory(Provider<Injector> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public BeneficiaryFlowController get() {
    // Each call builds a new controller, so whether controllers share an Injector depends on what
    // the provider returns.
    return new BeneficiaryFlowController(factoryProvider.get());
  }

  public static BeneficiaryFlowControllerFactory create(Provider<Injector> factoryProvider) {
    return new BeneficiaryFlowControllerFactory(factoryProvider);
  }

  /** Proxies {@link BeneficiaryFlowController#BeneficiaryFlowController(Injector)}. */
  public static BeneficiaryFlowController newBeneficiaryFlowController(Injector factory) {
    return new BeneficiaryFlowController(factory);
  }
}
