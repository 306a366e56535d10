/*
 * Supplies a DataCallback<FlowState> by giving the BeneficiaryFormPresenter from its provider to
 * BeneficiaryFormModule.c. get delegates to the static provideCatalog, so the provider path and
 * direct calls apply the same non-null check.
 */
package app.di2;

import app.flow2.FlowState;
import app.payment.BeneficiaryFormPresenter;
import app.usecase.DataCallback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for BeneficiaryFormModule.provideRepository().
 */
@DaggerGenerated
public final class CatalogFactory implements Factory<DataCallback<FlowState>> {
  public final BeneficiaryFormModule module;
  public final Provider<BeneficiaryFormPresenter> provider;

  public CatalogFactory(BeneficiaryFormModule module, Provider<BeneficiaryFormPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return provideCatalog(module, provider.get());
  }

  public static CatalogFactory create(BeneficiaryFormModule module, Provider<BeneficiaryFormPresenter> provider) {
    return new CatalogFactory(module, provider);
  }

  public static DataCallback<FlowState> provideCatalog(BeneficiaryFormModule module, BeneficiaryFormPresenter counselorsRepository) {
    // The presenter is passed unchanged as the module method's only argument, and a null result
    // from c throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.c(counselorsRepository));
  }
}
