/*
 * Supplies BeneficiaryUseCase.BeneficiaryView by handing the BeneficiaryFlow from flowProvider to
 * AppProvidesModule.provideRepository on every get(). The factory keeps no instance between calls.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.BeneficiaryUseCase;
import app.payment.BeneficiaryFlow;

import javax.inject.Provider;

@DaggerGenerated
public final class BeneficiaryViewFactory implements Factory<BeneficiaryUseCase.BeneficiaryView> {
  public final AppProvidesModule module;

  public final Provider<BeneficiaryFlow> flowProvider;

  public BeneficiaryViewFactory(AppProvidesModule module, Provider<BeneficiaryFlow> flowProvider) {
    this.module = module;
    this.flowProvider = flowProvider;
  }

  @Override
  public BeneficiaryUseCase.BeneficiaryView get() {
    return provideInstance(module, flowProvider.get());
  }

  public static BeneficiaryViewFactory create(AppProvidesModule module,
      Provider<BeneficiaryFlow> flowProvider) {
    return new BeneficiaryViewFactory(module, flowProvider);
  }

  public static BeneficiaryUseCase.BeneficiaryView provideInstance(AppProvidesModule module,
      BeneficiaryFlow flow) {
    // The module's return is checked for null and handed back as the BeneficiaryView; a null
    // throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.provideRepository(flow));
  }
}
