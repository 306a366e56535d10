package app.di4;

import app.usecase.DataCallback;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.ComponentFactory;
import lib.ibm.uc.AddCardUseCase;
import app.flow2.FlowState;

import javax.inject.Provider;

/**
 * Supplies the AddCard validator by calling UiModule.provideUseCase with three inputs resolved
 * from providers.
 */
@dagger.internal.DaggerGenerated
public final class CardValidatorFactory implements dagger.internal.Factory<AddCardUseCase.CardValidator> {
    public final UiModule uiModule;
    public final Provider<AccountsRepository.AccountStore> accountStore;
    public final Provider<ComponentFactory> componentFactory;
    public final Provider<DataCallback<FlowState>> flowCallback;

    /**
     * The parameter order (ComponentFactory before AccountStore) differs from the field order.
     * Callers and create must pass the providers in this order.
     */
    public CardValidatorFactory(UiModule uiModule, Provider<ComponentFactory> componentFactory, Provider<AccountsRepository.AccountStore> accountStore, Provider<DataCallback<FlowState>> flowCallback) {
        this.uiModule = uiModule;
        this.componentFactory = componentFactory;
        this.accountStore = accountStore;
        this.flowCallback = flowCallback;
    }

    @Override // javax.inject.Provider
    public AddCardUseCase.CardValidator get() {
        return provideUseCase(this.uiModule, this.componentFactory.get(), this.accountStore.get(), this.flowCallback.get());
    }

    public static CardValidatorFactory create(UiModule uiModule, Provider<ComponentFactory> componentFactory, Provider<AccountsRepository.AccountStore> accountStore, Provider<DataCallback<FlowState>> flowCallback) {
        return new CardValidatorFactory(uiModule, componentFactory, accountStore, flowCallback);
    }

    /**
     * The static form lets callers pass ready instances without wrapping them in providers.
     */
    public static AddCardUseCase.CardValidator provideUseCase(UiModule uiModule, ComponentFactory componentFactory, AccountsRepository.AccountStore accountStore, DataCallback<FlowState> flowCallback) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(uiModule.provideUseCase(componentFactory, accountStore, flowCallback));
    }
}
