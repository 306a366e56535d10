/*
 * Builds FilterTransactions.AccountsManager through TransferRequestModule.provideRequest. get()
 * reads five providers, for the ComponentFactory, account store, Context, Payee and FeatureFlags.
 * It passes them in that order to the static provideUseCase, which forwards them to the module and
 * rejects a null result. Nothing is cached, so repeated get() calls ask the module again unless a
 * caller wraps the factory in a scoping provider.
 */
package app.di2;

import android.content.Context;

import app.context.Payee;
import app.payment.FeatureFlags;
import app.usecase.FilterTransactions;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.ComponentFactory;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class FilterAccountsManagerFactory implements Factory<FilterTransactions.AccountsManager> {
	public final TransferRequestModule module;

	public final Provider<ComponentFactory> managerProvider;

	/**
	 * Supplies the AccountStore that provideRequest receives as its profileManager argument.
	 */
	public final Provider<AccountsRepository.AccountStore> profileManagerProvider;

	public final Provider<Context> contextProvider;

	public final Provider<Payee> clockProvider;

	public final Provider<FeatureFlags> settingsProvider;

	public FilterAccountsManagerFactory(TransferRequestModule module,
			Provider<ComponentFactory> managerProvider,
			Provider<AccountsRepository.AccountStore> profileManagerProvider,
			Provider<Context> contextProvider, Provider<Payee> clockProvider,
			Provider<FeatureFlags> settingsProvider) {
		this.module = module;
		this.managerProvider = managerProvider;
		this.profileManagerProvider = profileManagerProvider;
		this.contextProvider = contextProvider;
		this.clockProvider = clockProvider;
		this.settingsProvider = settingsProvider;
	}

	@Override
	public FilterTransactions.AccountsManager get() {
		// Provider reads happen left to right, in the same order as provideUseCase's parameters.
		return provideUseCase(module, managerProvider.get(), profileManagerProvider.get(), contextProvider.get(), clockProvider.get(), settingsProvider.get());
	}

	public static FilterAccountsManagerFactory create(TransferRequestModule module,
			Provider<ComponentFactory> managerProvider,
			Provider<AccountsRepository.AccountStore> profileManagerProvider,
			Provider<Context> contextProvider, Provider<Payee> clockProvider,
			Provider<FeatureFlags> settingsProvider) {
		return new FilterAccountsManagerFactory(module, managerProvider, profileManagerProvider, contextProvider, clockProvider, settingsProvider);
	}

	public static FilterTransactions.AccountsManager provideUseCase(TransferRequestModule instance,
			ComponentFactory manager, AccountsRepository.AccountStore profileManager, Context context, Payee clock,
			FeatureFlags settings) {
		// checkNotNullFromProvides throws NullPointerException on a null module result.
		return Preconditions.checkNotNullFromProvides(instance.provideRequest(manager, profileManager, context, clock, settings));
	}
}
