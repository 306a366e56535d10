/*
 * Wires one request scope's AddressCapturePresenter, built on an Injector that resolves targets
 * through the ActivityHolder. That presenter is exposed under four interfaces: AddressPresenter,
 * DataCallback<FlowState>, AccountUpdateView and AccountUpdateSubmitter. AccountUpdateSource comes
 * from the manager ComponentFactory's createSessionManager and receives the same presenter as its
 * store, so the source and the views share one object within the scope.
 */
package app.di2;

import android.content.Context;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.flow2.FlowState;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.payment.AddressCapturePresenter;
import app.payment.FeatureFlags;
import app.usecase.DataCallback;
import app.view.AddressViews.AddressPresenter;
import app.di.RequestScope;

import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;

import dagger.Module;
import dagger.Provides;

import lib.ibm.uc.ApplyAccountUpdateUseCase.AccountUpdateSource;
import lib.ibm.uc.ApplyAccountUpdateUseCase.AccountUpdateView;
import lib.ibm.uc.ApplyAccountUpdateUseCase.AccountUpdateSubmitter;

@Module
public class NavigationModule {
    @Provides
    @RequestScope
    public AddressCapturePresenter provideCorePresenter(Injector navigator) {
        return new AddressCapturePresenter(navigator);
    }

    @Provides
    @RequestScope
    public AccountUpdateSource provideManager(ComponentFactory componentFactory, AccountHolder repository, Context context, DataCallback<FlowState> store, FeatureFlags appState) {
        // The store argument resolves to the presenter through provideStateStore. This
        // ComponentFactory is the com.bridenix.manager type, not the payment one that
        // SessionModule uses.
        return componentFactory.createSessionManager(repository, context, store, appState);
    }

    @Provides
    @RequestScope
    public Injector provideNavigator(final ActivityHolder<BaseActivity> contextActivityHolder) {
        return new BaseNavigator<BaseActivity>(contextActivityHolder){
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> materialClass, String widgetPath) {
                return contextActivityHolder.find(materialClass, widgetPath);
            }
        };
    }

    @Provides
    @RequestScope
    public AddressPresenter provideAppState(AddressCapturePresenter presenter) {
        return presenter;
    }

    @Provides
    @RequestScope
    public DataCallback<FlowState> provideStateStore(AddressCapturePresenter presenter) {
        return presenter;
    }

    @Provides
    @RequestScope
    public AccountUpdateView provideSessionState(AddressCapturePresenter presenter) {
        return presenter;
    }

    @Provides
    @RequestScope
    public AccountUpdateSubmitter provideCacheState(AddressCapturePresenter presenter) {
        return presenter;
    }

}
