package app.di2;

import com.bridenix.manager.AbstractProfileAuthenticator;
import android.content.Context;

import com.bridenix.manager.AuthenticatorImpl;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.manager.ManagerContracts;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.ViewBinder;
import com.morkim.tectonic.usecase.UseCase2;

import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import contracts.ErrorContract;
import contracts.LoginContract;
import app.di.AppRegistry;
import app.di.AppScope;
import app.login.CredentialStore;
import dagger.Module;
import dagger.Provides;
import flow.AuthFlow;
import app.flow2.FlowState;
import interactors.AuthService;
import interactors.LoginContext;
import app.usecase.SecureDatabase;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import app.usecase.ExitApp;

import lib.ibm.uc.AuthenticateLogin;

import retrofit2.Retrofit;

/**
 * Methods marked AppScope run once per component instance and are cached. Unmarked ones run on
 * every request.
 */
@Module
public class AuthModule {

    @Provides
    @AppScope
    public AuthenticateLogin.Authenticator provideLoginRequest(final ComponentFactory manager,
                                                        final AuthenticatorImpl.AuthenticatorDependency listener,
                                                        final Context context,
                                                        final UseCase2<FlowState> scheduler,
                                                        final Retrofit retrofit,
                                                        final ManagerContracts.ManagerView settings,
                                                        final KeepAliveScheduler apiClient,
                                                        final LoginContext loginContext,
                                                        final CredentialStore tokenStore) {
        return manager.createAuthenticator(listener, context, scheduler, retrofit, settings, apiClient, loginContext, tokenStore);
    }

    @Provides
    @AppScope
    public AuthenticateLogin.CaptchaVerifier provideAuthRequest(final ComponentFactory manager,
                                                         final Context context,
                                                         final AuthFlow.AuthRequest listener,
                                                         final CredentialStore tokenStore) {
        // Because this method is scoped, ExitApp.create() runs once per component, not once per
        // injection.
        return manager.createCaptchaVerifier(context, listener, tokenStore, ExitApp.create());
    }

    @Provides
    @AppScope
    public AuthenticateLogin.LoginInputs provideAuthSession(final ComponentFactory manager,
                                                     final AbstractProfileAuthenticator.AccountHolder accountStore,
                                                     final Context context,
                                                     final SecureDatabase db) {
        return manager.createLoginInputs(accountStore, context, ExitApp.create(), db);
    }

    @Provides
    @AppScope
    public LoginContext provideAuthUseCase(final AuthService authService,
                                               final Injector navigator,
                                               final UseCase2<FlowState> uc,
                                               final SecureDatabase db,
                                               final ViewBinder errorHandler) {
        return authService.createLoginContext(navigator, uc, db, errorHandler);
    }

    /**
     * The result is cached by AppScope, so a login listener registered in the registry after the
     * first request is not seen by this component.
     */
    @Provides
    @AppScope
    public LoginContract.LoginPresenter provideErrorHandler() {
        final HistoryFetcher appRegistry = AppRegistry.getHistoryFetcher();
        // Uses the registry's login listener when both the registry and the listener are non-null.
        // Otherwise it returns a presenter whose callbacks do nothing.
        if (appRegistry != null && appRegistry.getLoginListener() != null) {
            return appRegistry.getLoginListener();
        }
        else {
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
                                                        final SecureDatabase db) {
        return manager.createAccountSession(userStore, context, ExitApp.create(), db);
    }

    @Provides
    @AppScope
    public Injector provideNavigator(final ActivityHolder<BaseActivity> activity) {
        // The navigator keeps the holder it was created with. Because of AppScope, later requests
        // get the same navigator and holder.
        return new BaseNavigator<BaseActivity>(activity) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> destination, String from) {
                // Delegates each navigation to the holder's getTarget, passing the destination
                // class and origin string unchanged.
                return activity.find(destination, from);
            }
        };
    }

    /**
     * These unscoped bindings expose the AppScope LoginContext under other interfaces, so all of
     * them hand out that one instance.
     */
    @Provides
    public AuthenticateLogin.LoginRecovery provideLoginListener(LoginContext loginListener) {
        return loginListener;
    }

    @Provides
    public ErrorContract.ErrorView provideLogoutListener(LoginContext loginListener) {
        return loginListener;
    }

    @Provides
    public AuthenticateLogin.LoginSession provideSessionListener(LoginContext loginListener) {
        return loginListener;
    }

    @Provides
    public AuthenticateLogin.LoginValidator provideProfileListener(LoginContext loginListener) {
        return loginListener;
    }

    @Provides
    public AuthenticateLogin.CredentialsProvider provideRegisterListener(LoginContext loginListener) {
        return loginListener;
    }

    /**
     * Re-exposes the injected CredentialStore as AccountStore without creating anything new.
     */
    @Provides
    @AppScope
    public AuthenticateLogin.AccountStore provideTokenStore(CredentialStore tokenStore) {
        return tokenStore;
    }
}
