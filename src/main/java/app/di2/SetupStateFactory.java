/*
 * Dagger Factory that adapts a BeneficiaryFlowController into a BillPaymentContracts.BillPresenter
 * via BeneficiaryFlowModule.provideFacade; get() resolves the controller and hands it to the
 * static provideSetupState.
 */
package app.di2;

import app.billpayment.callback.BillPaymentContracts;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.payment.BeneficiaryFlowController;

/**
 * No caching here. Every get() pulls a controller from providerProvider and calls
 * BeneficiaryFlowModule.provideFacade again.
 */
@DaggerGenerated
public final class SetupStateFactory implements Factory<BillPaymentContracts.BillPresenter> {
  public final BeneficiaryFlowModule module;

  public final Provider<BeneficiaryFlowController> providerProvider;

  /**
   * Stores both arguments as given; nothing is resolved until get().
   */
  public SetupStateFactory(BeneficiaryFlowModule module,
      Provider<BeneficiaryFlowController> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public BillPaymentContracts.BillPresenter get() {
    return provideSetupState(module, providerProvider.get());
  }

  public static SetupStateFactory create(BeneficiaryFlowModule module,
      Provider<BeneficiaryFlowController> providerProvider) {
    return new SetupStateFactory(module, providerProvider);
  }

  /**
   * Callable with a resolved controller. Preconditions.checkNotNullFromProvides throws
   * NullPointerException when provideFacade returns null; any non-null value passes through
   * unchanged.
   */
  public static BillPaymentContracts.BillPresenter provideSetupState(BeneficiaryFlowModule instance,
      BeneficiaryFlowController provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideFacade(provider));
  }
}
