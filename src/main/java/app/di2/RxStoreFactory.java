/*
 * Supplies a DataCallback of FlowState from BeneficiaryFlowModule.provideListener, built around
 * the BeneficiaryFlowController that providerB returns. get() resolves the controller per call and
 * passes it to the static provideRxStore, and create() merely builds the factory.
 */
package app.di2;

import app.usecase.DataCallback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.flow2.FlowState;

import javax.inject.Provider;

import app.payment.BeneficiaryFlowController;

/**
 * A {@link Factory} for
 * {@link BeneficiaryFlowModule#provideListener(BeneficiaryFlowController)}.
 */
@DaggerGenerated
public final class RxStoreFactory implements Factory<DataCallback<FlowState>> {
  public final BeneficiaryFlowModule module;

  /**
   * Provider of the BeneficiaryFlowController that provideListener receives as forms.
   */
  public final Provider<BeneficiaryFlowController> providerB;

  public RxStoreFactory(BeneficiaryFlowModule module, Provider<BeneficiaryFlowController> providerB) {
    this.module = module;
    this.providerB = providerB;
  }

  @Override
  public DataCallback<FlowState> get() {
    // No callback is cached here, so each call goes back to the module.
    return provideRxStore(module, providerB.get());
  }

  public static RxStoreFactory create(BeneficiaryFlowModule module,
      Provider<BeneficiaryFlowController> providerB) {
    return new RxStoreFactory(module, providerB);
  }

  public static DataCallback<FlowState> provideRxStore(BeneficiaryFlowModule instance,
      BeneficiaryFlowController forms) {
    // A null from provideListener throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideListener(forms));
  }
}
