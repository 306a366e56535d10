/*
 * Builds a SaveBeneficiaryUseCase.BeneficiarySubmitter each time get() runs: it takes a
 * BeneficiaryFormPresenter from serviceProvider and passes it, with the stored module, to the
 * static provideSubmitter.
 */
package app.di2;

import app.payment.BeneficiaryFormPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import lib.ibm.uc.SaveBeneficiaryUseCase;

/**
 * Dagger factory exposing a BeneficiaryFormPresenter as
 * SaveBeneficiaryUseCase.BeneficiarySubmitter via BeneficiaryFormModule.provideRepository.
 */
@DaggerGenerated
public final class BeneficiaryFormSubmitterFactory implements Factory<SaveBeneficiaryUseCase.BeneficiarySubmitter> {
    public final BeneficiaryFormModule module;

    public final Provider<BeneficiaryFormPresenter> serviceProvider;

    public BeneficiaryFormSubmitterFactory(BeneficiaryFormModule module,
            Provider<BeneficiaryFormPresenter> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public SaveBeneficiaryUseCase.BeneficiarySubmitter get() {
        // Nothing is cached here, so every get() reaches the module again; a component that wants
        // one shared submitter has to wrap this factory, for example in DoubleCheck.
        return provideSubmitter(module, serviceProvider.get());
    }

    public static BeneficiaryFormSubmitterFactory create(BeneficiaryFormModule module,
            Provider<BeneficiaryFormPresenter> serviceProvider) {
        return new BeneficiaryFormSubmitterFactory(module, serviceProvider);
    }

    public static SaveBeneficiaryUseCase.BeneficiarySubmitter provideSubmitter(BeneficiaryFormModule module,
            BeneficiaryFormPresenter serviceProvider) {
        // A null from module.provideRepository throws NullPointerException with this message, so
        // it never reaches the injection site.
        return Preconditions.checkNotNull(module.provideRepository(serviceProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
