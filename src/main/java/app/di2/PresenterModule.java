/*
 * Dagger module for transaction loading, with all bindings in RequestScope. It builds
 * LoadTransactions.AccountsManager through
 * com.bridenix.manager.ComponentFactory.createFormManager, a navigator over the activity holder,
 * and LoadTransactions.View2 through a different type, app.payment.ComponentFactory, which
 * receives that navigator.
 */
package app.di2;

import android.content.Context;

import app.context.Payee;
import app.di.RequestScope;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.payment.FeatureFlags;
import app.usecase.LoadTransactions;
import app.usecase.NoOpListener;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;
import dagger.Module;
import dagger.Provides;

@Module
public class PresenterModule {
    @Provides
    @RequestScope
    public LoadTransactions.AccountsManager providePresenter(ComponentFactory sessionManagerFactory, AccountsRepository.AccountStore accountManager, Context context, Payee appState, FeatureFlags session) {
        // The shared NoOpListener is passed as the listener, so no callback from the form manager
        // reaches this module.
        return sessionManagerFactory.createFormManager(accountManager, context, appState, NoOpListener.getInstance(), session);
    }

    @Provides
    @RequestScope
    public Injector provideNavigator(ActivityHolder<BaseActivity> activityProvider) {
        return new BaseNavigator<BaseActivity>(activityProvider) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> targetClass, String injectionId) {
                // Looks the target up in the activity holder by class and injection id.
                return activityProvider.find(targetClass, injectionId);
            }
        };
    }

    @Provides
    @RequestScope
    public LoadTransactions.View2 provideSettings(app.payment.ComponentFactory sessionManagerFactory, Injector activityCallback) {
        // activityCallback is the RequestScope navigator from provideNavigator, so the wallet
        // presenter and other users of Injector in this component share it.
        return sessionManagerFactory.createWalletPresenter(activityCallback);
    }
}
