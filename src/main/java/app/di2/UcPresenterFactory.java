/*
 * Builds AddCardUseCase.CardValidator through PaymentModule.provideDataManager. get() resolves the
 * ComponentFactory, AccountStore and DataCallback<FlowState> providers in that order. It forwards
 * them with the module through the static providePresenter, which rejects a null result; nothing
 * is cached between calls.
 */
package app.di2;

import app.flow2.FlowState;
import app.usecase.DataCallback;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.ComponentFactory;
import lib.ibm.uc.AddCardUseCase;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class UcPresenterFactory implements Factory<AddCardUseCase.CardValidator> {
	public final PaymentModule module;

	public final Provider<ComponentFactory> managerProvider;

	/**
	 * Its value reaches provideDataManager as the accountStore argument.
	 */
	public final Provider<AccountsRepository.AccountStore> profileManagerProvider;

	/**
	 * The DataCallback<FlowState> flow object, passed last to provideDataManager.
	 */
	public final Provider<DataCallback<FlowState>> flowProvider;

	public UcPresenterFactory(PaymentModule module,
			Provider<ComponentFactory> managerProvider,
			Provider<AccountsRepository.AccountStore> profileManagerProvider,
			Provider<DataCallback<FlowState>> flowProvider) {
		this.module = module;
		this.managerProvider = managerProvider;
		this.profileManagerProvider = profileManagerProvider;
		this.flowProvider = flowProvider;
	}

	@Override
	public AddCardUseCase.CardValidator get() {
		return providePresenter(module, managerProvider.get(), profileManagerProvider.get(), flowProvider.get());
	}

	/**
	 * Static alias for the constructor, taking the module and the three providers.
	 */
	public static UcPresenterFactory create(PaymentModule module,
			Provider<ComponentFactory> managerProvider,
			Provider<AccountsRepository.AccountStore> profileManagerProvider,
			Provider<DataCallback<FlowState>> flowProvider) {
		return new UcPresenterFactory(module, managerProvider, profileManagerProvider, flowProvider);
	}

	public static AddCardUseCase.CardValidator providePresenter(PaymentModule instance,
			ComponentFactory manager, AccountsRepository.AccountStore accountStore,
			DataCallback<FlowState> flow) {
		// checkNotNullFromProvides throws NullPointerException when provideDataManager returns
		// null.
		return Preconditions.checkNotNullFromProvides(instance.provideDataManager(manager, accountStore, flow));
	}
}
