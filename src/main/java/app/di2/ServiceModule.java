/*
 * Declares the bindings for a biometric authentication flow. A ComponentFactory builds the
 * BiometricManager, which is also exposed as the EnrollmentChecker; an Injector over the activity
 * holder feeds a new BiometricAuthPresenter, which backs AuthenticateView; the
 * FingerprintAuthenticator and CredentialStore are re-exposed as ResultProvider and
 * SessionListener. Every binding except AuthenticateView is request-scoped.
 */
package app.di2;

import android.content.Context;

import app.payment.BiometricAuthPresenter;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.BaseActivity;

import dagger.Module;
import dagger.Provides;
import app.flow2.BiometricManager;
import app.flow2.BiometricManager.DeviceHolder;
import app.fingerprint.FingerprintAuthenticator;
import app.navigation.Injector;
import app.navigation.NavigationTarget;
import activitynav.BaseNavigator;
import app.activity.ActivityHolder;
import biometric.AuthenticateUseCase.AuthenticateView;
import biometric.AuthenticateUseCase.EnrollmentChecker;
import biometric.AuthenticateUseCase.ResultProvider;
import biometric.AuthenticateUseCase.SessionListener;
import app.usecase.NoOpListener;
import app.login.CredentialStore;
import app.di.RequestScope;

@Module
public class ServiceModule {

    @Provides
    @RequestScope
    public BiometricManager provideSession(ComponentFactory factory, Context cxt, DeviceHolder helper, CredentialStore store) {
        // The pin requester is given the shared no-op listener instance, so this binding supplies
        // no callback of its own.
        return factory.createPinRequester(cxt, helper, store, NoOpListener.getInstance());
    }

    @Provides
    @RequestScope
    public BiometricAuthPresenter provideMapper(Injector binding) {
        return new BiometricAuthPresenter(binding);
    }

    @Provides
    @RequestScope
    public Injector provideBinder(ActivityHolder<BaseActivity> holder) {
        return new BaseNavigator<BaseActivity>(holder) {
            @Override
            public <S> S resolve(Class<? extends NavigationTarget> clz, String id) {
                return holder.find(clz, id);
            }
        };
    }

    @Provides
    @RequestScope
    public ResultProvider provideListener(FingerprintAuthenticator handler) {
        return handler;
    }

    @Provides
    @RequestScope
    public SessionListener provideThemeSource(CredentialStore store) {
        return store;
    }

    @Provides
    @RequestScope
    public EnrollmentChecker provideSessionBinding(BiometricManager presenter) {
        return presenter;
    }

    /**
     * Unscoped, but it returns the request-scoped presenter, so each AuthenticateView within one
     * scope is the same object.
     */
    @Provides
    public AuthenticateView provideDelegate(BiometricAuthPresenter presenter) {
        return presenter;
    }
}
