/*
 * Dagger factory that supplies SaveBeneficiaryUseCase.BeneficiarySubmitter from a
 * BeneficiaryFlowController. get() resolves the controller and passes it through the static
 * provideNetworkConfig, which calls BeneficiaryFlowModule.provideSessionBinding and rejects a null
 * result.
 */
package app.di2;

import app.payment.BeneficiaryFlowController;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.SaveBeneficiaryUseCase;

/**
 * Unscoped factory: each get() fetches a BeneficiaryFlowController and asks BeneficiaryFlowModule for a
 * new submitter.
 */
@DaggerGenerated
public final class NetworkConfigFactory implements Factory<SaveBeneficiaryUseCase.BeneficiarySubmitter> {
  public final BeneficiaryFlowModule module;

  public final Provider<BeneficiaryFlowController> provider;

  public NetworkConfigFactory(BeneficiaryFlowModule module,
      Provider<BeneficiaryFlowController> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public SaveBeneficiaryUseCase.BeneficiarySubmitter get() {
    // Whether repeated get() calls see the same controller depends only on the provider passed in.
    return provideNetworkConfig(module, provider.get());
  }

  public static NetworkConfigFactory create(BeneficiaryFlowModule module,
      Provider<BeneficiaryFlowController> provider) {
    return new NetworkConfigFactory(module, provider);
  }

  public static SaveBeneficiaryUseCase.BeneficiarySubmitter provideNetworkConfig(BeneficiaryFlowModule instance,
      BeneficiaryFlowController flow) {
    // The module method provideSessionBinding creates the submitter; null from it throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionBinding(flow));
  }
}
