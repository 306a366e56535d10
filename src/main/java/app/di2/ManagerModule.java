/*
 * Dagger module that supplies the ExitApp steps and the view for one component. Two steps are
 * built through ComponentFactory: the authenticator, and the device-manager step made from
 * createPinRequester. The view is a ReviewStepHandler that drives the Navigator provided here. The
 * biometric, resource and security steps are existing objects bound under the step interfaces.
 * Every method is @AppScope, so each binding yields one instance per component, and the view and
 * any other Navigator consumer share that one navigator.
 */
package app.di2;

import android.content.Context;

import app.di.AppScope;
import app.fingerprint.FingerprintAuthenticator;
import app.flow2.BiometricManager;
import app.flow2.FlowState;
import app.login.CredentialStore;
import app.navigation.NavigationTarget;
import app.navigation.Navigator;
import app.activity.ActivityHolder;
import activitynav.BaseNavigator;
import app.payment.ReviewStepHandler;
import app.usecase.ExitApp;
import app.usecase.NoOpListener;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.AuthenticatorImpl;
import com.bridenix.manager.ConfigStore;
import com.bridenix.manager.ManagerContracts;
import com.bridenix.manager.AppConfigManager;
import com.bridenix.ui.BaseActivity;
import com.morkim.tectonic.usecase.UseCase2;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class ManagerModule {
    @AppScope
    @Provides
    public ExitApp.AuthenticatorStep provideAuthenticatorStep(ComponentFactory manager, AuthenticatorImpl.AuthenticatorDependency dependency,
                                                              UseCase2<FlowState> facade, Context context, ManagerContracts.ManagerView resources, Retrofit retrofit,
                                                              KeepAliveScheduler apiClient, CredentialStore prefsLogin) {
        // Arguments go in createAuthenticatorWithRetrofit's order, not this method's: context
        // comes before facade, and retrofit comes before resources. The shared NoOpListener is
        // passed as the listener.
        return manager.createAuthenticatorWithRetrofit(dependency, context, facade, retrofit, resources, apiClient,
                NoOpListener.getInstance(), prefsLogin);
    }

    @AppScope
    @Provides
    public ExitApp.DeviceManagerStep provideDeviceManagerStep(ComponentFactory manager, Context context, BiometricManager.DeviceHolder dataSource,
                                                              CredentialStore prefsLogin) {
        // The cast is checked at run time. If createPinRequester returns an object that does not
        // implement DeviceManagerStep, injection fails with ClassCastException.
        return (ExitApp.DeviceManagerStep) manager.createPinRequester(context, dataSource, prefsLogin, NoOpListener.getInstance());
    }

    @AppScope
    @Provides
    public Navigator provideNavigator(ActivityHolder<BaseActivity> activityHolder) {
        // The anonymous subclass only adds resolve, which looks targets up in the same
        // ActivityHolder the base navigator was given.
        return new BaseNavigator<BaseActivity>(activityHolder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> targetClass, String key) {
                return activityHolder.find(targetClass, key);
            }
        };
    }

    @AppScope
    @Provides
    public ExitApp.ExitAppView provideFacade(Navigator navigator) {
        // Runs once per component because of the scope, so the view keeps the scoped Navigator for
        // its lifetime.
        return new ReviewStepHandler(navigator);
    }

    @AppScope
    @Provides
    public ExitApp.BiometricAuthenticatorStep provideRepositoryBinding(FingerprintAuthenticator authenticator) {
        // The injected object itself is bound as the step, and no wrapper is created.
        return authenticator;
    }

    @AppScope
    @Provides
    public ExitApp.ResourceManagerStep provideStoreBinding(AppConfigManager preferencesManager) {
        // Binds the injected AppConfigManager as the resource step without creating a new object.
        return preferencesManager;
    }

    @AppScope
    @Provides
    public ExitApp.SecurityManagerStep provideCacheBinding(ConfigStore cache) {
        // Binds the injected ConfigStore as the security step without creating a new object.
        return cache;
    }
}
