/*
 * Dagger factory that resolves a BeneficiaryFlowController on each get and passes it to the
 * module's provideView, returning the resulting save-beneficiary view.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.SaveBeneficiaryUseCase;
import app.payment.BeneficiaryFlowController;

/**
 * Factory binding SaveBeneficiaryUseCase.SaveBeneficiaryView through
 * BeneficiaryFlowModule.provideRepositoryAdapter.
 */
@DaggerGenerated
public final class SaveBeneficiaryViewFactory implements Factory<SaveBeneficiaryUseCase.SaveBeneficiaryView> {
  public final BeneficiaryFlowModule module;

  /**
   * Source of the controller, kept unresolved until get so its own scope governs reuse.
   */
  public final Provider<BeneficiaryFlowController> provider;

  public SaveBeneficiaryViewFactory(BeneficiaryFlowModule module,
      Provider<BeneficiaryFlowController> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public SaveBeneficiaryUseCase.SaveBeneficiaryView get() {
    // Delegates to the static method so that the direct and factory paths share one null check.
    return provideSaveBeneficiaryView(module, provider.get());
  }

  public static SaveBeneficiaryViewFactory create(BeneficiaryFlowModule module,
      Provider<BeneficiaryFlowController> provider) {
    return new SaveBeneficiaryViewFactory(module, provider);
  }

  public static SaveBeneficiaryUseCase.SaveBeneficiaryView provideSaveBeneficiaryView(BeneficiaryFlowModule instance,
      BeneficiaryFlowController beneficiaryFlowController) {
    // The module's result must be non-null, and a null return throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideView(beneficiaryFlowController));
  }
}
