/*
 * Builds the request-scoped own-accounts objects. A TransactionsUseCase from the payment
 * ComponentFactory, created with an Injector that looks up targets through the ActivityHolder,
 * serves as both DataCallback<FlowState> and OwnAccountsView. OwnAccountsSource comes from the
 * manager ComponentFactory's createFormManager and receives that same object as its store, so
 * resolving the source first resolves the use case and its navigator.
 */
package app.di2;

import android.content.Context;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.context.Payee;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.payment.ComponentFactory;
import app.payment.FeatureFlags;
import app.payment.TransactionsUseCase;
import app.usecase.DataCallback;
import app.di.RequestScope;

import com.bridenix.manager.AccountsRepository.AccountStore;
import com.bridenix.ui.BaseActivity;

import dagger.Module;
import dagger.Provides;

import lib.ibm.uc.LoadOwnAccountsUseCase.OwnAccountsSource;
import lib.ibm.uc.LoadOwnAccountsUseCase.OwnAccountsView;

@Module
public class SessionModule {

    @Provides
    @RequestScope
    public OwnAccountsSource provideSession(com.bridenix.manager.ComponentFactory componentFactory, AccountStore repository, Context context, Payee payee, DataCallback<FlowState> store, FeatureFlags flowController) {
        // The store passed here is the TransactionsUseCase, reached through provideStateStore, and
        // the FeatureFlags named flowController goes last.
        return componentFactory.createFormManager(repository, context, payee, store, flowController);
    }

    /**
     * This ComponentFactory is payment.ComponentFactory. The one used above is the separate
     * com.bridenix.manager type, which is why that parameter is fully qualified.
     */
    @Provides
    @RequestScope
    public TransactionsUseCase provideStore(ComponentFactory componentFactory, Injector navigator) {
        return componentFactory.createWalletPresenter(navigator);
    }

    /**
     * This binding has no scope annotation, but it returns the scoped TransactionsUseCase, so each
     * injection still yields the one instance held by the scope.
     */
    @Provides
    public DataCallback<FlowState> provideStateStore(TransactionsUseCase presenter) {
        return presenter;
    }

    @Provides
    @RequestScope
    public Injector provideNavigator(final ActivityHolder<BaseActivity> contextActivityHolder) {
        return new BaseNavigator<BaseActivity>(contextActivityHolder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> materialClass, String widgetPath) {
                return contextActivityHolder.find(materialClass, widgetPath);
            }
        };
    }

    /**
     * Like provideStateStore, this binding has no scope, yet the object it returns is the scoped
     * use case.
     */
    @Provides
    public OwnAccountsView provideSessionState(TransactionsUseCase presenter) {
        return presenter;
    }
}
