/*
 * Adapts ComponentModule.bindBillPresenter into a Factory for
 * BeneficiaryContract.BeneficiaryTransferView, feeding it the PayBillUseCase resolved from
 * dataProvider. The static provideController holds the module call and the non-null check, so it
 * works without a Factory instance. get() only resolves the dependency and delegates.
 */
package app.di2;

import app.payment.PayBillUseCase;
import billpay.contract.BeneficiaryContract;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class BeneficiaryTransferViewFactory implements Factory<BeneficiaryContract.BeneficiaryTransferView> {
  public final ComponentModule module;

  public final Provider<PayBillUseCase> dataProvider;

  public BeneficiaryTransferViewFactory(ComponentModule module, Provider<PayBillUseCase> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  public static BeneficiaryTransferViewFactory create(ComponentModule module,
      Provider<PayBillUseCase> dataProvider) {
    return new BeneficiaryTransferViewFactory(module, dataProvider);
  }

  public static BeneficiaryContract.BeneficiaryTransferView provideController(ComponentModule module,
      PayBillUseCase repository) {
    // checkNotNullFromProvides throws NullPointerException when bindBillPresenter returns null, so
    // null is never passed on to injection sites.
    return Preconditions.checkNotNullFromProvides(module.bindBillPresenter(repository));
  }

  @Override
  public BeneficiaryContract.BeneficiaryTransferView get() {
    return provideController(module, dataProvider.get());
  }
}
