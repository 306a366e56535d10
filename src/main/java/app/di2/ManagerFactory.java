package app.di2;

import app.payment.CardTransferController;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.SaveBeneficiaryUseCase.BeneficiarySubmitter;

/**
 * Unscoped. Each get resolves a CardTransferController and asks AppModule6 for a
 * BeneficiarySubmitter.
 */
@DaggerGenerated
public final class ManagerFactory implements Factory<BeneficiarySubmitter> {
  public final AppModule6 module;

  public final Provider<CardTransferController> interactorProvider;

  public ManagerFactory(AppModule6 module,
      Provider<CardTransferController> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BeneficiarySubmitter get() {
    return provideInitService(module, interactorProvider.get());
  }

  public static ManagerFactory create(AppModule6 module,
      Provider<CardTransferController> interactorProvider) {
    return new ManagerFactory(module, interactorProvider);
  }

  /**
   * A null from provideInitService throws NullPointerException instead of reaching the caller.
   */
  public static BeneficiarySubmitter provideInitService(AppModule6 instance,
      CardTransferController cardTransferController) {
    return Preconditions.checkNotNullFromProvides(instance.provideInitService(cardTransferController));
  }
}
