/*
 * Supplies LoadBeneficiariesUseCase.BeneficiariesView by passing a ReceiptPresenter to
 * LoadBeneficiariesModule.provideBeneficiariesView. The presenter is resolved fresh from
 * presenterProvider on each get(), and nothing is cached, so every get() invokes the module again.
 */
package app.di2;

import app.payment.ReceiptPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.LoadBeneficiariesUseCase;

import javax.inject.Provider;

@DaggerGenerated
public final class BeneficiariesViewFactory implements Factory<LoadBeneficiariesUseCase.BeneficiariesView> {
  public final LoadBeneficiariesModule module;

  public final Provider<ReceiptPresenter> presenterProvider;

  public BeneficiariesViewFactory(LoadBeneficiariesModule module, Provider<ReceiptPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LoadBeneficiariesUseCase.BeneficiariesView get() {
    return provideInstance(module, presenterProvider.get());
  }

  public static BeneficiariesViewFactory create(LoadBeneficiariesModule module,
      Provider<ReceiptPresenter> presenterProvider) {
    return new BeneficiariesViewFactory(module, presenterProvider);
  }

  public static LoadBeneficiariesUseCase.BeneficiariesView provideInstance(LoadBeneficiariesModule module,
      ReceiptPresenter presenter) {
    // The presenter is the only input, so the module's view for it is handed on as-is, and a null
    // return fails fast with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideBeneficiariesView(presenter));
  }
}
