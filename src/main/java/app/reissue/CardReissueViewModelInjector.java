/*
 * Fills a CardReissueViewModel's injected fields. injectMembers takes one instance from each
 * provider and assigns repository and presenter, while injectPresenter sets only the presenter
 * from a value already at hand. create is a static factory that just wraps the two providers.
 */
package app.reissue;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import injection.ActivityInjector;
import app.view.AddressListViews;

@DaggerGenerated
public final class CardReissueViewModelInjector implements MembersInjector<CardReissueViewModel> {
    public final Provider<ActivityInjector> repositoryProvider;

    public final Provider<AddressListViews.AddressListPresenter> presenterProvider;

    public CardReissueViewModelInjector(Provider<ActivityInjector> repositoryProvider, Provider<AddressListViews.AddressListPresenter> presenterProvider) {
        this.repositoryProvider = repositoryProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CardReissueViewModel> create(Provider<ActivityInjector> repositoryProvider, Provider<AddressListViews.AddressListPresenter> presenterProvider) {
        return new CardReissueViewModelInjector(repositoryProvider, presenterProvider);
    }

    @Override
    public void injectMembers(CardReissueViewModel instance) {
        // get is called afresh on each injection, so every instance receives whatever each
        // provider returns at that moment, repository first and then presenter.
        instance.repository = this.repositoryProvider.get();
        instance.presenter = this.presenterProvider.get();
    }

    @InjectedFieldSignature("com.bridenix.ui.reissuecard.CardReissueViewModel.flow")
    public static void injectPresenter(CardReissueViewModel instance, AddressListViews.AddressListPresenter presenter) {
        instance.presenter = presenter;
    }
}
