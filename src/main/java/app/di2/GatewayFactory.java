/*
 * Holds a BillDetailsModule and a CardTransferController provider. Each get() draws one controller
 * and converts it through the module. The factory stores no result, so whether two calls share a
 * controller depends on the provider's own scoping.
 */
package app.di2;

import app.payment.CardTransferController;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.SaveBeneficiaryUseCase;

import javax.inject.Provider;

/**
 * Dagger factory that exposes a CardTransferController as SaveBeneficiaryView through
 * BillDetailsModule.provideWelcomeService.
 */
@DaggerGenerated
public final class GatewayFactory implements Factory<SaveBeneficiaryUseCase.SaveBeneficiaryView> {
  private final BillDetailsModule module;

  private final Provider<CardTransferController> cardTransferProvider;

  public GatewayFactory(BillDetailsModule module,
      Provider<CardTransferController> cardTransferProvider) {
    this.module = module;
    this.cardTransferProvider = cardTransferProvider;
  }

  @Override
  public SaveBeneficiaryUseCase.SaveBeneficiaryView get() {
    // The controller is resolved before the module method runs. An exception from the provider
    // therefore stops the call before provideWelcomeService is reached.
    return provideInstance(module, cardTransferProvider.get());
  }

  public static GatewayFactory create(BillDetailsModule module,
      Provider<CardTransferController> cardTransferProvider) {
    return new GatewayFactory(module, cardTransferProvider);
  }

  public static SaveBeneficiaryUseCase.SaveBeneficiaryView provideInstance(BillDetailsModule module,
      CardTransferController service) {
    // A null result from provideWelcomeService is rejected here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideWelcomeService(service));
  }
}
