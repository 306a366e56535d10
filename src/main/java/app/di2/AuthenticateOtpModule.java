/*
 * Declares the request-scoped bindings of an OTP authentication step. They are a navigator over
 * the current activity holder, an OTP presenter built by the app.payment factory, an authenticator
 * built by the com.bridenix.manager factory, and bindings that expose existing objects under the
 * interface types the flow asks for. Because each method is @RequestScope, a component using this
 * module makes each result at most once per scope. The presenter handed to the authenticator is
 * therefore the same one served as DialogPresenter and AuthenticateOtpView.
 */
package app.di2;

import android.content.Context;

import app.di.RequestScope;
import app.flow2.FlowState;
import app.login.CredentialStore;
import app.payment.OtpPresenter;
import app.payment.SettingsSource;
import app.usecase.AuthenticateOtp;
import app.view.DialogViews;
import com.bridenix.isam.IsamInterceptor;
import com.bridenix.manager.AuthenticatorImpl;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.manager.ManagerContracts;
import com.bridenix.ui.BaseActivity;
import com.morkim.tectonic.usecase.UseCase2;

import dagger.Module;
import dagger.Provides;

import app.navigation.Injector;
import app.navigation.NavigationTarget;
import activitynav.BaseNavigator;
import app.activity.ActivityHolder;

import retrofit2.Retrofit;

@Module
public class AuthenticateOtpModule {

    /**
     * This ComponentFactory is the com.bridenix.manager one. The OTP presenter below comes from the
     * app.payment type of the same simple name, so the imports must stay distinct.
     */
    @RequestScope
    @Provides
    public AuthenticateOtp.OtpAuthenticator provideAuthRepository(ComponentFactory systemSource,
                                                                  AuthenticatorImpl.AuthenticatorDependency managerConfig,
                                                                  Context context,
                                                                  UseCase2<FlowState> useCase,
                                                                  Retrofit retrofit,
                                                                  ManagerContracts.ManagerView serviceSource,
                                                                  KeepAliveScheduler scheduler,
                                                                  OtpPresenter presenter,
                                                                  CredentialStore cacheSource) {
        // All eight inputs are forwarded unchanged, in this order, to the factory method.
        return systemSource.createAuthenticatorWithRetrofit(managerConfig, context,
                useCase, retrofit, serviceSource, scheduler, presenter, cacheSource);
    }

    @RequestScope
    @Provides
    public OtpPresenter provideSessionUseCase(app.payment.ComponentFactory systemSource, Injector injector, SettingsSource preferenceSource) {
        // The presenter receives the scoped navigator from provideNavigator as its Injector.
        return systemSource.createFeeSession(injector, preferenceSource);
    }

    @RequestScope
    @Provides
    public Injector provideNavigator(final ActivityHolder<BaseActivity> activity) {
        // resolve is overridden to look targets up in the captured holder by class and type. The
        // same holder is also passed to the BaseNavigator constructor.
        return new BaseNavigator<BaseActivity>(activity) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> clazz, String type) {
                return activity.find(clazz, type);
            }
        };
    }

    @RequestScope
    @Provides
    public AuthenticateOtp.OtpContext provideStorage(IsamInterceptor cacheAdapter) {
        // Returns the interceptor itself typed as OtpContext, so no new object is created.
        return cacheAdapter;
    }

    @RequestScope
    @Provides
    public DialogViews.DialogPresenter provideSessionBinding(OtpPresenter presenter) {
        // DialogPresenter and, below, AuthenticateOtpView both resolve to the scoped OtpPresenter.
        return presenter;
    }

    @RequestScope
    @Provides
    public AuthenticateOtp.SecureDatabase provideCacheBinding(CredentialStore store) {
        // The CredentialStore instance is served directly as SecureDatabase.
        return store;
    }

    @RequestScope
    @Provides
    public AuthenticateOtp.AuthenticateOtpView provideAccountBinding(OtpPresenter presenter) {
        return presenter;
    }
}
