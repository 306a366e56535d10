/*
 * Dagger module supplying app-scoped logout, authentication, confirm and navigation bindings. Most
 * objects are built by one of two ComponentFactory types from dependencies the graph injects. A
 * single TransferStepPresenter, created from the payment ComponentFactory, is re-exposed as the
 * confirm presenter, the FlowState data callback and the logout view, so under AppScope these
 * bindings share one instance within a component. The logout session takes a
 * DataCallback<FlowState> among its inputs, and this module binds that type to the same presenter.
 */
package app.di2;

import android.content.Context;

import app.context.Payee;
import app.di.AppScope;
import app.flow2.FlowState;
import app.login.CredentialStore;
import app.payment.ComponentFactory;
import app.payment.FeatureFlags;
import app.payment.SettingsSource;
import app.payment.TransferStepPresenter;
import app.usecase.DataCallback;
import app.usecase.NoOpListener;

import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.AuthenticatorImpl;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.manager.ManagerContracts;
import com.bridenix.ui.BaseActivity;
import com.morkim.tectonic.usecase.UseCase2;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

import lib.ibm.uc.Logout;
import app.view.ConfirmViews;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import activitynav.BaseNavigator;
import app.activity.ActivityHolder;

@Module
public class LogoutModule {



    @Provides
    @AppScope
    public Logout.LocalCache provideLocalCache(com.bridenix.manager.ComponentFactory componentFactory,
                                             AccountsRepository.AccountStore accountStore, Context context,
                                             Payee payee, FeatureFlags featureFlags) {
        // The fully qualified manager ComponentFactory is a different type from the imported
        // payment ComponentFactory. The shared NoOpListener instance is passed as the listener.
        return componentFactory.createFormManager(accountStore, context, payee, NoOpListener.getInstance(),
                featureFlags);
    }



    @Provides
    @AppScope
    public Logout.LogoutSession provideLogoutSession(com.bridenix.manager.ComponentFactory componentFactory,
                                                AuthenticatorImpl.AuthenticatorDependency authenticatorDependency,
                                                UseCase2<FlowState> useCase, Context context, ManagerContracts.ManagerView managerView, Retrofit retrofit,
                                                KeepAliveScheduler keepAliveScheduler, DataCallback<FlowState> cache, CredentialStore credentialStore) {
        // The argument order differs from the parameter list: context comes before useCase, and
        // managerView follows retrofit.
        return componentFactory.createAuthenticatorWithRetrofit(authenticatorDependency, context, useCase,
                retrofit, managerView, keepAliveScheduler, cache, credentialStore);
    }


    @Provides
    @AppScope
    public ConfirmViews.ConfirmPresenter provideConfirmPresenter(TransferStepPresenter transferStep) {
        // Returns the same scoped presenter rather than building a new object.
        return transferStep;
    }

    @Provides
    @AppScope
    public TransferStepPresenter provideTransferStepPresenter(ComponentFactory paymentFactory, Injector injector,
                                                 SettingsSource settingsSource) {
        // This is the single construction point for the presenter that the confirm, callback and
        // logout view bindings reuse.
        return paymentFactory.createSettingsPresenter(injector, settingsSource);
    }


    @Provides
    @AppScope
    public Logout.RemoteLogout provideRemoteLogout(com.bridenix.manager.ComponentFactory componentFactory,
                                        AbstractProfileAuthenticator.AccountHolder accountHolder, Context context,
                                        FeatureFlags featureFlags) {
        // Passes the shared no-op listener, as provideLocalCache does.
        return componentFactory.createSessionManager(accountHolder, context, NoOpListener.getInstance(), featureFlags);
    }


    @Provides
    @AppScope
    public DataCallback<FlowState> provideDataCallback(TransferStepPresenter transferStep) {
        return transferStep;
    }

    @Provides
    @AppScope
    public Injector provideInjector(final ActivityHolder<BaseActivity> activityHolder) {
        // Anonymous BaseNavigator whose resolve looks up targets by class and key in the captured
        // activity holder.
        return new BaseNavigator<BaseActivity>(activityHolder) {

            @Override
            public <S> S resolve(Class<? extends NavigationTarget> navigationTarget, String key) {
                return activityHolder.find(navigationTarget, key);
            }

        };
    }

    @Provides
    @AppScope
    public Logout.LogoutView provideLogoutView(TransferStepPresenter presenter) {
        // Third alias of the same presenter instance.
        return presenter;
    }
}
