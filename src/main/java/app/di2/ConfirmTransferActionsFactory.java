/*
 * Supplies ConfirmTransferViewModel.Actions by resolving a PayBillUseCase and handing it to
 * ComponentModule.bindEntityLookup. The static provide does the module call and the null check,
 * and get only adds the provider lookup. Nothing is cached here, so any sharing of the result has
 * to come from a scoped wrapper in the component.
 */
package app.di2;

import javax.inject.Provider;

import app.transfer2.ConfirmTransferViewModel;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import app.payment.PayBillUseCase;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

/**
 * Binds ConfirmTransferViewModel.Actions through ComponentModule.bindEntityLookup, fed by a PayBillUseCase.
 */
@DaggerGenerated
public final class ConfirmTransferActionsFactory implements Factory<ConfirmTransferViewModel.Actions> {
  public final ComponentModule module;

  /**
   * Yields the PayBillUseCase passed to bindEntityLookup. It is resolved again on every get.
   */
  public final Provider<PayBillUseCase> navigatorProvider;

  public ConfirmTransferActionsFactory(
      ComponentModule module, Provider<PayBillUseCase> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  public static ConfirmTransferActionsFactory create(
      ComponentModule module, Provider<PayBillUseCase> navigatorProvider) {
    return new ConfirmTransferActionsFactory(module, navigatorProvider);
  }

  public static ConfirmTransferViewModel.Actions provide(
      ComponentModule instance, PayBillUseCase navigator) {
    return checkNotNullFromProvides(instance.bindEntityLookup(navigator));
  }

  @Override
  public ConfirmTransferViewModel.Actions get() {
    return provide(module, navigatorProvider.get());
  }
}
