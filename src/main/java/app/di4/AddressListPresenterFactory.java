package app.di4;

import app.card.flow.ConfirmFlow;
import app.view.AddressListViews;

import javax.inject.Provider;

/**
 * Supplies the address-list presenter from UiModule.provideBuilder. In BankComponent its
 * ConfirmFlow provider is repositoryProvider.
 */
@dagger.internal.DaggerGenerated
public final class AddressListPresenterFactory implements dagger.internal.Factory<AddressListViews.AddressListPresenter> {
    public final UiModule uiModule;
    public final Provider<ConfirmFlow> confirmFlow;

    public AddressListPresenterFactory(UiModule uiModule, Provider<ConfirmFlow> confirmFlow) {
        this.uiModule = uiModule;
        this.confirmFlow = confirmFlow;
    }

    @Override // javax.inject.Provider
    public AddressListViews.AddressListPresenter get() {
        return provideViewModelBuilder(this.uiModule, this.confirmFlow.get());
    }

    public static AddressListPresenterFactory create(UiModule uiModule, Provider<ConfirmFlow> confirmFlow) {
        return new AddressListPresenterFactory(uiModule, confirmFlow);
    }

    public static AddressListViews.AddressListPresenter provideViewModelBuilder(UiModule uiModule, ConfirmFlow confirmFlow) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(uiModule.provideBuilder(confirmFlow));
    }
}
