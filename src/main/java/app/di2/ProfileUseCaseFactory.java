/*
 * Supplies LoadBeneficiaryDetails.LoadBeneficiaryDetailsView. get() takes a ContactPresenter from
 * its provider and passes it to MfpModule.provideMfpState through the static
 * provideProfileUseCase.
 */
package app.di2;

import app.payment.ContactPresenter;
import app.usecase.LoadBeneficiaryDetails;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ProfileUseCaseFactory implements Factory<LoadBeneficiaryDetails.LoadBeneficiaryDetailsView> {
	public final MfpModule module;

	/**
	 * Read on each get(); whether the ContactPresenter is shared depends on the provider's own
	 * scoping.
	 */
	public final Provider<ContactPresenter> repositoryProvider;

	public ProfileUseCaseFactory(MfpModule module,
			Provider<ContactPresenter> repositoryProvider) {
		this.module = module;
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public LoadBeneficiaryDetails.LoadBeneficiaryDetailsView get() {
		return provideProfileUseCase(module, repositoryProvider.get());
	}

	public static ProfileUseCaseFactory create(MfpModule module,
			Provider<ContactPresenter> repositoryProvider) {
		return new ProfileUseCaseFactory(module, repositoryProvider);
	}

	public static LoadBeneficiaryDetails.LoadBeneficiaryDetailsView provideProfileUseCase(MfpModule instance,
			ContactPresenter repository) {
		// A null result from provideMfpState raises NullPointerException here.
		return Preconditions.checkNotNullFromProvides(instance.provideMfpState(repository));
	}
}
