/*
 * Adapts a CardTransferController into a SaveBeneficiaryUseCase.BeneficiarySubmitter through
 * BillDetailsModule.provideInitService, rejecting a null result.
 */
package app.di2;

import app.payment.CardTransferController;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.SaveBeneficiaryUseCase.BeneficiarySubmitter;

/**
 * Unscoped. Each get resolves a CardTransferController and asks BillDetailsModule for a
 * BeneficiarySubmitter.
 */
@DaggerGenerated
public final class ManagerFactory implements Factory<BeneficiarySubmitter> {
  public final BillDetailsModule module;

  /**
   * Resolved again on every get, so each submitter is built around whatever controller this
   * provider returns at that moment.
   */
  public final Provider<CardTransferController> interactorProvider;

  public ManagerFactory(BillDetailsModule module,
      Provider<CardTransferController> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BeneficiarySubmitter get() {
    return provideInitService(module, interactorProvider.get());
  }

  public static ManagerFactory create(BillDetailsModule module,
      Provider<CardTransferController> interactorProvider) {
    return new ManagerFactory(module, interactorProvider);
  }

  public static BeneficiarySubmitter provideInitService(BillDetailsModule instance,
      CardTransferController cardTransferController) {
    // checkNotNullFromProvides throws NullPointerException instead of returning null, so callers
    // of get never receive a null submitter.
    return Preconditions.checkNotNullFromProvides(instance.provideInitService(cardTransferController));
  }
}
