/*
 * Builds a TransferPresenter for Dagger from an ActivateBeneficiaryModule and two providers. get()
 * resolves the Context and Injector and passes them to the static provideService, which any caller
 * can use directly once it has the module and both values.
 */
package app.di2;

import android.content.Context;

import app.payment.TransferPresenter;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.Injector;

/**
 * Produces TransferPresenter from ActivateBeneficiaryModule.provideInteractor, reading the Context and Injector
 * from their providers on every get() call.
 */
@DaggerGenerated
public final class ActivateBeneficiaryTransferPresenterFactory implements Factory<TransferPresenter> {
	public final ActivateBeneficiaryModule module;

	public final Provider<Context> contextProvider;

	public final Provider<Injector> presenterProvider;

	public ActivateBeneficiaryTransferPresenterFactory(ActivateBeneficiaryModule module, Provider<Context> contextProvider,
			Provider<Injector> presenterProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.presenterProvider = presenterProvider;
	}

	@Override
	public TransferPresenter get() {
		// The two providers are read in argument order, Context first, so any work they do runs in
		// that order.
		return provideService(module, contextProvider.get(), presenterProvider.get());
	}

	public static ActivateBeneficiaryTransferPresenterFactory create(ActivateBeneficiaryModule module, Provider<Context> contextProvider,
			Provider<Injector> presenterProvider) {
		return new ActivateBeneficiaryTransferPresenterFactory(module, contextProvider, presenterProvider);
	}

	public static TransferPresenter provideService(ActivateBeneficiaryModule instance, Context context,
			Injector presenter) {
		// checkNotNullFromProvides throws NullPointerException if provideInteractor returns null,
		// so get() never yields null.
		return Preconditions.checkNotNullFromProvides(instance.provideInteractor(context, presenter));
	}
}
