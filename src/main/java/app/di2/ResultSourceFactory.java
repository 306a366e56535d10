/*
 * Supplies a DataCallback of FlowState from AppProvidesModule.provideStore, built from a
 * BeneficiaryFlow pulled from its provider on every get(). The factory stores no result between
 * calls. A null from the module becomes a NullPointerException.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.flow2.FlowState;
import app.payment.BeneficiaryFlow;
import app.usecase.DataCallback;

@DaggerGenerated
public final class ResultSourceFactory implements Factory<DataCallback<FlowState>> {
  public final AppProvidesModule module;

  public final Provider<BeneficiaryFlow> beneficiaryFlowProvider;

  public ResultSourceFactory(AppProvidesModule module,
      Provider<BeneficiaryFlow> beneficiaryFlowProvider) {
    this.module = module;
    this.beneficiaryFlowProvider = beneficiaryFlowProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    // The BeneficiaryFlow is fetched per call; sharing across calls depends on that binding's
    // scope.
    return provideResultSource(module, beneficiaryFlowProvider.get());
  }

  public static ResultSourceFactory create(AppProvidesModule module,
      Provider<BeneficiaryFlow> beneficiaryFlowProvider) {
    return new ResultSourceFactory(module, beneficiaryFlowProvider);
  }

  public static DataCallback<FlowState> provideResultSource(AppProvidesModule instance,
      BeneficiaryFlow beneficiaryFlow) {
    // The module method invoked is provideStore, despite the callback type it yields.
    return Preconditions.checkNotNullFromProvides(instance.provideStore(beneficiaryFlow));
  }
}
