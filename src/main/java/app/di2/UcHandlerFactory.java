/*
 * Binds LanguageChangeUseCase.LanguageView. create and the constructor only store the module and
 * the LanguagePresenter provider, and get() forwards the provider's value through the static
 * provideHandler to the module.
 */
package app.di2;

import app.payment.LanguagePresenter;
import lib.ibm.uc.LanguageChangeUseCase;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies LanguageChangeUseCase.LanguageView from LanguageChangeModule.provideAuthenticator, taking a fresh
 * LanguagePresenter from the provider on every get().
 */
@DaggerGenerated
public final class UcHandlerFactory implements Factory<LanguageChangeUseCase.LanguageView> {
	public final LanguageChangeModule module;

	public final Provider<LanguagePresenter> repositoryProvider;

	public UcHandlerFactory(LanguageChangeModule module,
			Provider<LanguagePresenter> repositoryProvider) {
		this.module = module;
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public LanguageChangeUseCase.LanguageView get() {
		return provideHandler(module, repositoryProvider.get());
	}

	public static UcHandlerFactory create(LanguageChangeModule module,
			Provider<LanguagePresenter> repositoryProvider) {
		return new UcHandlerFactory(module, repositoryProvider);
	}

	/**
	 * Static, so a caller already holding a LanguagePresenter can skip the provider.
	 */
	public static LanguageChangeUseCase.LanguageView provideHandler(LanguageChangeModule instance,
			LanguagePresenter repository) {
		// A null from provideAuthenticator triggers NullPointerException here, so the binding
		// never yields null.
		return Preconditions.checkNotNullFromProvides(instance.provideAuthenticator(repository));
	}
}
