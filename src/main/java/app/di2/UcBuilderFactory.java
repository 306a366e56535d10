/*
 * Binds LoadOwnAccountsUseCase.OwnAccountsView by passing the TransactionsUseCase from its
 * provider to SessionModule.provideSessionState on each get().
 */
package app.di2;

import app.payment.TransactionsUseCase;
import lib.ibm.uc.LoadOwnAccountsUseCase;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class UcBuilderFactory implements Factory<LoadOwnAccountsUseCase.OwnAccountsView> {
	public final SessionModule module;

	/**
	 * No instance is kept here; each get() asks the provider anew.
	 */
	public final Provider<TransactionsUseCase> repositoryProvider;

	public UcBuilderFactory(SessionModule module,
			Provider<TransactionsUseCase> repositoryProvider) {
		this.module = module;
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public LoadOwnAccountsUseCase.OwnAccountsView get() {
		return provideBuilder(module, repositoryProvider.get());
	}

	/**
	 * Static alias for the constructor, taking the same module and provider.
	 */
	public static UcBuilderFactory create(SessionModule module,
			Provider<TransactionsUseCase> repositoryProvider) {
		return new UcBuilderFactory(module, repositoryProvider);
	}

	public static LoadOwnAccountsUseCase.OwnAccountsView provideBuilder(SessionModule instance,
			TransactionsUseCase repository) {
		// checkNotNullFromProvides throws NullPointerException if the module returns null.
		return Preconditions.checkNotNullFromProvides(instance.provideSessionState(repository));
	}
}
