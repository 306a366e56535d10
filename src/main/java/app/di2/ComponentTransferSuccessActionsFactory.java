/*
 * Supplies TransferSuccessViewModel.Actions by passing a PayBillUseCase to
 * ComponentModule.bindFeedSource.
 */
package app.di2;

import app.payment.PayBillUseCase;
import app.transfer.viewmodel.TransferSuccessViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ComponentTransferSuccessActionsFactory implements Factory<TransferSuccessViewModel.Actions> {
  private final ComponentModule module;

  private final Provider<PayBillUseCase> dependencyProvider;

  public ComponentTransferSuccessActionsFactory(ComponentModule module, Provider<PayBillUseCase> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public TransferSuccessViewModel.Actions get() {
    // No caching here: each get() pulls a use case from its provider and calls bindFeedSource
    // again.
    return provideInstance(module, dependencyProvider.get());
  }

  public static ComponentTransferSuccessActionsFactory create(ComponentModule module,
      Provider<PayBillUseCase> dependencyProvider) {
    return new ComponentTransferSuccessActionsFactory(module, dependencyProvider);
  }

  /**
   * Static, so a caller that already holds a use case can call it without a factory object.
   */
  public static TransferSuccessViewModel.Actions provideInstance(ComponentModule module,
      PayBillUseCase dependency) {
    // A null from bindFeedSource throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.bindFeedSource(dependency));
  }
}
