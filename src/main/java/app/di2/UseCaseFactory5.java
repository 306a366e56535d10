package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.BeneficiaryUseCase;
import app.payment.BeneficiaryFlow;

import javax.inject.Provider;

/**
 * Each get() resolves a BeneficiaryFlow and calls provideRepository anew. Only a caller-side
 * DoubleCheck makes the result shared.
 */
@DaggerGenerated
public final class UseCaseFactory5 implements Factory<BeneficiaryUseCase.BeneficiaryView> {
  public final AppProvidesModule module;

  public final Provider<BeneficiaryFlow> flowProvider;

  public UseCaseFactory5(AppProvidesModule module, Provider<BeneficiaryFlow> flowProvider) {
    this.module = module;
    this.flowProvider = flowProvider;
  }

  @Override
  public BeneficiaryUseCase.BeneficiaryView get() {
    return provideInstance(module, flowProvider.get());
  }

  public static UseCaseFactory5 create(AppProvidesModule module,
      Provider<BeneficiaryFlow> flowProvider) {
    return new UseCaseFactory5(module, flowProvider);
  }

  public static BeneficiaryUseCase.BeneficiaryView provideInstance(AppProvidesModule module,
      BeneficiaryFlow flow) {
    // A null returned by the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideRepository(flow));
  }
}
