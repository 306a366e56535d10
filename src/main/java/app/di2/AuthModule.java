/*
 * Declares Dagger bindings for the login and session layer, most of them AppScope. Most provider
 * methods hand construction to a ComponentFactory, passing injected collaborators through, and
 * three of them also pass the shared NoOpListener instance. The AppScope CardLoginPresenter sits
 * at the centre: five unscoped bindings re-expose it under narrower interfaces, and the
 * authenticator binding takes it as an argument. The LoginPresenter binding prefers a listener
 * registered in AppRegistry and otherwise falls back to an empty implementation.
 */
package app.di2;

import com.bridenix.manager.AbstractProfileAuthenticator;
import android.content.Context;

import com.bridenix.manager.AuthenticatorImpl;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.manager.ManagerContracts;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.UiValidation;
import com.morkim.tectonic.usecase.UseCase2;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.view.SettingsViews;
import contracts.LoginContract;
import app.di.AppRegistry;
import app.di.AppScope;
import app.login.CredentialStore;
import dagger.Module;
import dagger.Provides;
import app.flow2.BiometricManager;
import app.flow2.FlowState;
import app.payment.CardLoginPresenter;
import app.payment.FeatureFlags;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.NoOpListener;

import lib.ibm.uc.AuthenticateLogin;

import retrofit2.Retrofit;

@Module
public class AuthModule {

    /**
     * Built once per AppScope component; it receives the CardLoginPresenter produced by
     * provideAuthUseCase, so the authenticator and the re-exposed presenter interfaces share one
     * presenter instance.
     */
    @Provides
    @AppScope
    public AuthenticateLogin.Authenticator provideLoginRequest(final ComponentFactory manager,
                                                        final AuthenticatorImpl.AuthenticatorDependency listener,
                                                        final Context context,
                                                        final UseCase2<FlowState> scheduler,
                                                        final Retrofit retrofit,
                                                        final ManagerContracts.ManagerView settings,
                                                        final KeepAliveScheduler apiClient,
                                                        final CardLoginPresenter loginContext,
                                                        final CredentialStore tokenStore) {
        return manager.createAuthenticatorWithRetrofit(listener, context, scheduler, retrofit, settings, apiClient, loginContext, tokenStore);
    }

    @Provides
    @AppScope
    public AuthenticateLogin.CaptchaVerifier provideAuthRequest(final ComponentFactory manager,
                                                         final Context context,
                                                         final BiometricManager.DeviceHolder listener,
                                                         final CredentialStore tokenStore) {
        // The cast to CaptchaVerifier is checked only at run time; if createPinRequester returns
        // an object of another type, resolving this binding throws ClassCastException.
        return (AuthenticateLogin.CaptchaVerifier) manager.createPinRequester(context, listener, tokenStore, NoOpListener.getInstance());
    }

    /**
     * provideAuthSession and provideAccountLink take the same kinds of argument but call different
     * factory methods, createSessionManager and createSessionManagerAlt, and are bound to
     * different interfaces.
     */
    @Provides
    @AppScope
    public AuthenticateLogin.LoginInputs provideAuthSession(final ComponentFactory manager,
                                                     final AbstractProfileAuthenticator.AccountHolder accountStore,
                                                     final Context context,
                                                     final FeatureFlags db) {
        return manager.createSessionManager(accountStore, context, NoOpListener.getInstance(), db);
    }

    @Provides
    @AppScope
    public CardLoginPresenter provideAuthUseCase(final app.payment.ComponentFactory authService,
                                               final Injector navigator,
                                               final UseCase2<FlowState> uc,
                                               final FeatureFlags db,
                                               final UiValidation errorHandler) {
        // Uses the payment package's ComponentFactory, a different type from the manager
        // ComponentFactory injected by the other factory-backed bindings in this module.
        return authService.createSession(navigator, uc, db, errorHandler);
    }

    @Provides
    @AppScope
    public LoginContract.LoginPresenter provideErrorHandler() {
        // Read only on first resolution because the binding is AppScope, so a listener registered
        // in AppRegistry after that point is not picked up by this component.
        final AppRegistry.HistoryFetcher appRegistry = AppRegistry.getHistoryFetcher();
        // Both the fetcher and its listener are checked, and if either is null the binding falls
        // back to the empty presenter below instead of injecting null.
        if (appRegistry != null && appRegistry.getLoginListener() != null) {
            return appRegistry.getLoginListener();
        }
        else {
            // Anonymous presenter whose callbacks do nothing, so navigation, start and stop calls
            // made on it are silently ignored.
            return new LoginContract.LoginPresenter() {
                @Override
                public void onNavigate(NavigationTarget navigationTarget) {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onStop() {

                }
            };
        }
    }

    @Provides
    @AppScope
    public AuthenticateLogin.AccountSession provideAccountLink(final ComponentFactory manager,
                                                        final AbstractProfileAuthenticator.AccountHolder userStore,
                                                        final Context context,
                                                        final FeatureFlags db) {
        return manager.createSessionManagerAlt(userStore, context, NoOpListener.getInstance(), db);
    }

    @Provides
    @AppScope
    public Injector provideNavigator(final ActivityHolder<BaseActivity> activity) {
        // Anonymous BaseNavigator whose resolve forwards the destination class and source string
        // unchanged to the ActivityHolder's find.
        return new BaseNavigator<BaseActivity>(activity) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> destination, String from) {
                return activity.find(destination, from);
            }
        };
    }

    /**
     * These unscoped bindings expose the AppScope CardLoginPresenter under other interfaces, so all of
     * them hand out that one instance.
     */
    @Provides
    public AuthenticateLogin.LoginRecovery provideLoginListener(CardLoginPresenter loginListener) {
        return loginListener;
    }

    @Provides
    public SettingsViews.SettingsControllerView provideLogoutListener(CardLoginPresenter loginListener) {
        return loginListener;
    }

    @Provides
    public AuthenticateLogin.LoginSession provideSessionListener(CardLoginPresenter loginListener) {
        return loginListener;
    }

    @Provides
    public AuthenticateLogin.LoginValidator provideProfileListener(CardLoginPresenter loginListener) {
        return loginListener;
    }

    @Provides
    public AuthenticateLogin.CredentialsProvider provideRegisterListener(CardLoginPresenter loginListener) {
        return loginListener;
    }

    @Provides
    @AppScope
    public AuthenticateLogin.AccountStore provideTokenStore(CredentialStore tokenStore) {
        return tokenStore;
    }
}
