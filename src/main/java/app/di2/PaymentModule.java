/*
 * Request-scoped card and address wiring: it builds a card validator and a user profile through
 * ComponentFactory, wraps the activity holder in a navigator, and exposes one CardAddressUseCase
 * under several interfaces. Every binding is @RequestScope, so a component built from this module
 * creates each object at most once. As a result, the address-list presenter, the flow-state
 * callback and the card manager bindings all return the same CardAddressUseCase instance.
 */
package app.di2;

import android.content.Context;

import com.bridenix.ui.BaseActivity;

import dagger.Module;
import dagger.Provides;

import app.di.RequestScope;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.payment.CardAddressUseCase;
import app.payment.FeatureFlags;
import app.usecase.DataCallback;
import app.usecase.NoOpListener;
import app.view.AddressListViews;
import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.AppConfigManager;
import com.bridenix.manager.ComponentFactory;
import lib.ibm.model.Applicant;
import lib.ibm.uc.AddCardUseCase;

@Module
public class PaymentModule {
    @Provides
    @RequestScope
    public AddCardUseCase.CardValidator provideDataManager(ComponentFactory factory, AccountsRepository.AccountStore holder, DataCallback<FlowState> config) {
        return factory.createLoader(holder, config);
    }

    @Provides
    @RequestScope
    public CardAddressUseCase provideLedgerService(Injector navigator) {
        return new CardAddressUseCase(navigator);
    }

    @Provides
    @RequestScope
    public Applicant provideModel(ComponentFactory factory, AbstractProfileAuthenticator.AccountHolder holder, Context context, FeatureFlags gateway) {
        // Only the user profile of the newly created session manager is kept; the manager itself
        // is not bound. It receives the shared NoOpListener instance rather than an injected
        // listener.
        return factory.createSessionManager(holder, context, NoOpListener.getInstance(), gateway).getUserProfile();
    }

    @Provides
    @RequestScope
    public Injector provideServiceLocator(ActivityHolder<BaseActivity> holder) {
        // Anonymous BaseNavigator whose resolve forwards the target class and key unchanged to
        // holder.find, so lookup results come entirely from the activity holder.
        return new BaseNavigator<BaseActivity>(holder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> target, String key) {
                return holder.find(target, key);
            }
        };
    }

    @Provides
    @RequestScope
    public AddressListViews.AddressListPresenter provideConfig(CardAddressUseCase useCase) {
        return useCase;
    }

    @Provides
    @RequestScope
    public DataCallback<FlowState> provideUseCase(CardAddressUseCase data) {
        return data;
    }

    @Provides
    @RequestScope
    public AddCardUseCase.CardDataSource provideRepository(AppConfigManager manager) {
        // AppConfigManager is bound directly as the card data source, with no adapter between
        // them.
        return manager;
    }

    @Provides
    @RequestScope
    public AddCardUseCase.CardManager provideStore(CardAddressUseCase useCase) {
        return useCase;
    }
}
