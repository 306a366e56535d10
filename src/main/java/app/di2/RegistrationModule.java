/*
 * Dagger module that wires the registration use case. One request-scoped AbstractAuthPresenter,
 * built on the Injector this module provides, is exposed under five interfaces through the bind
 * methods, and AuthenticatorImpl fills RegistrationAuthenticator. Most other provides methods go
 * through one of the two ComponentFactory types, and the shared NoOpListener is passed where a
 * listener argument is required.
 */
package app.di2;

import android.content.Context;

import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import com.bridenix.manager.AuthenticatorImpl;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.manager.ManagerContracts;
import com.bridenix.manager.RegistrarImpl;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.UiValidation;
import com.morkim.tectonic.usecase.UseCase2;

import dagger.Module;
import dagger.Provides;

import app.payment.AbstractAuthPresenter;
import app.payment.FeatureFlags;
import app.update2.AppUpdateHolder;
import lib.ibm.model.Applicant;
import lib.ibm.uc.RegistrationUseCase;
import app.flow2.BiometricManager;
import app.flow2.FlowState;
import app.view.BaseView;
import app.view.ViewContracts;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import app.usecase.DataCallback;
import app.usecase.NoOpListener;
import app.login.CredentialStore;
import app.di.RequestScope;

import retrofit2.Retrofit;

@Module
public class RegistrationModule {

    @RequestScope
    @Provides
    public AuthenticatorImpl provideAuthenticator(ComponentFactory accountManager, AuthenticatorImpl.AuthenticatorDependency authenticator, Context context, UseCase2<FlowState> session, Retrofit retrofit, ManagerContracts.ManagerView manager, KeepAliveScheduler keepAliveScheduler,
                                                  AbstractAuthPresenter authPresenter, CredentialStore store) {
        // The same request-scoped AbstractAuthPresenter and CredentialStore that the bindings
        // below use are passed in, so within one request the authenticator receives those same
        // instances.
        return accountManager.createAuthenticatorWithRetrofit(authenticator, context, session, retrofit, manager, keepAliveScheduler, authPresenter, store);
    }

    @RequestScope
    @Provides
    public RegistrationUseCase.CredentialChecker provideBillingService(ComponentFactory featureManager, Context context, BiometricManager.DeviceHolder holder, CredentialStore store) {
        // The cast fails with ClassCastException if createPinRequester returns an object that does
        // not implement CredentialChecker; the shared NoOpListener instance fills the listener
        // argument.
        return (RegistrationUseCase.CredentialChecker) featureManager.createPinRequester(context, holder, store, NoOpListener.getInstance());
    }

    @RequestScope
    @Provides
    public AbstractAuthPresenter provideSession(app.payment.ComponentFactory factory, Context context, Injector injector, UiValidation ui) {
        // This takes the Injector from provideNavigator below, so the presenter resolves screens
        // through the current activity holder.
        return factory.createNavigator(context, injector, ui);
    }

    @RequestScope
    @Provides
    public Applicant provideModelService(ComponentFactory factory, AccountHolder accountHolder, Context context, FeatureFlags config) {
        // The session manager created here is used only to read its user profile and is not kept
        // or provided; a new one is created once per request scope.
        return factory.createSessionManager(accountHolder, context, NoOpListener.getInstance(), config).getUserProfile();
    }

    @RequestScope
    @Provides
    public RegistrationUseCase.CredentialStore provideRegistrar(Retrofit retrofit, AbstractAuthPresenter authPresenter) {
        return new RegistrarImpl(retrofit, authPresenter);
    }

    @RequestScope
    @Provides
    public Injector provideNavigator(final ActivityHolder<BaseActivity> activityHolder) {
        // This anonymous BaseNavigator's resolve hands the target and request code straight to the
        // activity holder's find.
        return new BaseNavigator<BaseActivity>(activityHolder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> target, String requestCode) {
                return activityHolder.find(target, requestCode);
            }
        };
    }

    @RequestScope
    @Provides
    public RegistrationUseCase.PasswordSetter provideFeatureService(ComponentFactory featureManager, Context context, AppUpdateHolder appUpdateHolder, DataCallback<FlowState> store) {
        // The same cast rule as the PIN requester applies: the OTP manager must implement
        // PasswordSetter. Its DataCallback comes from bindSessionStore, which returns the
        // presenter.
        return (RegistrationUseCase.PasswordSetter) featureManager.createOtpManager(context, appUpdateHolder, store);
    }

    /**
     * This exposes the scoped AuthenticatorImpl under the use-case interface without creating
     * anything.
     */
    @Provides
    @RequestScope
    public RegistrationUseCase.RegistrationAuthenticator bindSessionStatus(AuthenticatorImpl authenticator) {
        return authenticator;
    }

    @Provides
    @RequestScope
    public RegistrationUseCase.DataStore bindBillingService(CredentialStore billingService) {
        return billingService;
    }

    @Provides
    @RequestScope
    public ViewContracts.ScreenView bindSessionStatus2(AbstractAuthPresenter session) {
        return session;
    }


    @Provides
    @RequestScope
    public BaseView bindSessionTimer(AbstractAuthPresenter sessionTimer) {
        return sessionTimer;
    }

    /**
     * This binding is unscoped, but it returns the request-scoped presenter, so every
     * DataCallback<FlowState> in the request is that one instance.
     */
    @Provides
    public DataCallback<FlowState> bindSessionStore(AbstractAuthPresenter sessionStore) {
        return sessionStore;
    }

    @Provides
    @RequestScope
    public RegistrationUseCase.RegistrationFlow bindSessionLoader(AbstractAuthPresenter sessionLoader) {
        return sessionLoader;
    }

    @Provides
    @RequestScope
    public RegistrationUseCase.PasswordValidator bindSessionObserver(AbstractAuthPresenter sessionObserver) {
        return sessionObserver;
    }

}
