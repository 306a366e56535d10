/*
 * Builds the DataCallback<FlowState> for BillDetailsModule by passing a CardTransferController to
 * provideUseCaseHolder.
 */
package app.di2;

import app.flow2.FlowState;
import app.payment.CardTransferController;
import app.usecase.DataCallback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SaveBeneficiaryFlowCallbackFactory implements Factory<DataCallback<FlowState>> {
  private final BillDetailsModule module;

  private final Provider<CardTransferController> dependencyProvider;

  public SaveBeneficiaryFlowCallbackFactory(BillDetailsModule module,
      Provider<CardTransferController> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    // Unscoped: every call fetches a controller and calls provideUseCaseHolder again, so two calls
    // give two module invocations.
    return provideInstance(module, dependencyProvider.get());
  }

  public static SaveBeneficiaryFlowCallbackFactory create(BillDetailsModule module,
      Provider<CardTransferController> dependencyProvider) {
    return new SaveBeneficiaryFlowCallbackFactory(module, dependencyProvider);
  }

  public static DataCallback<FlowState> provideInstance(BillDetailsModule module,
      CardTransferController dependency) {
    // A null from provideUseCaseHolder throws a NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(module.provideUseCaseHolder(dependency));
  }
}
