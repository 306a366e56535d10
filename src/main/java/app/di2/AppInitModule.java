package app.di2;

import android.content.Context;

import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.AuthenticatorImpl;
import com.bridenix.manager.InitCoordinator;
import com.bridenix.manager.ConfigStore;
import com.bridenix.manager.ResourceStore;
import com.bridenix.manager.ManagerContracts.ManagerView;
import com.bridenix.uc.Init;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.welcome.AbstractWelcomeActivity.WelcomeFlow;

import app.activity.ActivityHolder;
import activitynav.BaseNavigator;
import app.flow2.BiometricManager.DeviceHolder;
import app.flow2.FlowState;
import app.context.Reference2;
import app.context.TextValue;
import dagger.Module;
import dagger.Provides;
import app.fingerprint.FingerprintAuthenticator;
import app.di.AppScope;
import injection.ComponentRegistry;
import app.navigation.NavigationTarget;
import app.navigation.Navigator;
import presentation.Errors.ErrorListener;
import presentation.Logout.LogoutListener;
import app.usecase.NoOpListener;
import app.login.CredentialStore;
import app.payment.ConnectivityCheckUseCase;
import app.view.LanguageViews;
import app.view.LoginViews;
import usecases.LoginContext;
import identity.report.VerificationResult;

import lib.ibm.uc.WelcomeUser;

import retrofit2.Retrofit;

@Module
public class AppInitModule {


	/**
	 * The scheduler comes from NoOpListener.getInstance() when this binding is first built. It is
	 * not injected, so it cannot be replaced through the graph.
	 */
	@Provides
	@AppScope
	public Init.DeviceManagerInitializable providePinRequester(ComponentFactory authManager, Context context, DeviceHolder authRequest, CredentialStore tokenStore) {
		return authManager.createPinRequester(context, authRequest, tokenStore, NoOpListener.getInstance());
	}

	/**
	 * One ConnectivityCheckUseCase per component. The UiInitializer and ErrorListener bindings
	 * return this same object, and Initializer wraps it in a new InitCoordinator.
	 */
	@Provides
	@AppScope
	public ConnectivityCheckUseCase provideConnectivityCheckUseCase(Navigator navigator, CredentialStore store, LoginContext loginContext) {
		return new ConnectivityCheckUseCase(navigator, store, loginContext);
	}

	@Provides
	@AppScope
	public Navigator provideNavigator(ActivityHolder<BaseActivity> holder) {
		return new BaseNavigator<BaseActivity>(holder) {
			@Override
			public <S> S resolve(Class<? extends NavigationTarget> type, String tag) {
				return holder.find(type, tag);
			}
		};
	}

	@Provides
	@AppScope
	public Init.UiInitializer provideUiInitializer(ConnectivityCheckUseCase coordinator) {
		return coordinator;
	}

	@Provides
	@AppScope
	public LoginViews.LoginPresenter provideInitPresenter(ConnectivityCheckUseCase useCase) {
		return useCase;
	}

	@Provides
	@AppScope
	public ErrorListener provideErrorListener(ConnectivityCheckUseCase loader) {
		return loader;
	}

	@Provides
	@AppScope
	public Init.Initializer provideInitializer(ConnectivityCheckUseCase useCase) {
		return new InitCoordinator(useCase);
	}

	/**
	 * ComponentRegistry is read only on the first request. Because the binding is AppScope, the
	 * chosen listener is kept for the component's lifetime. A subcomponent registered later is not
	 * picked up.
	 */
	@Provides
	@AppScope
	public LogoutListener provideLogoutListener() {
		SubcomponentHolder components = ComponentRegistry.current();
		return components != null && components.getSubcomponent() != null ?
			components.getSubcomponent() : new LogoutListener() {
			@Override
			public void setBusy(boolean busy) {

			}

			@Override
			public void onStarted() {

			}

			@Override
			public void onStopped() {

			}

			@Override
			public void showTarget(NavigationTarget target) {
			}

			@Override
			public void showLoading() {
			}

			@Override
			public void hideLoading() {
			}

			@Override
			public void onExpired() {
			}

			@Override
			public void showMessage(TextValue message, Reference2 display) {

			}

			@Override
			public void onLoggedOut() {

			}

			@Override
			public void onVerified(VerificationResult result) {

			}

		}; // no-op listener while no subcomponent is available
	}


	@Provides
	@AppScope
	public Init.BiometricAuthenticatorInitializable provideBiometricAuthenticator(FingerprintAuthenticator authenticator) {
		return authenticator;
	}


	@Provides
	@AppScope
	public Init.ResourceManagerInitializable provideResourceManager(ResourceStore resourceStore) {
		return resourceStore;
	}

	@Provides
	@AppScope
	public Init.SecurityManagerInitializable provideSecurityManager(ConfigStore securityStore) {
		return securityStore;
	}

	/**
	 * skip, proceed, retry and refresh reach the use case. onActionResult, setUserState and onBack
	 * do nothing.
	 */
	@Provides
	@AppScope
	public WelcomeFlow provideWelcomeFlow(ConnectivityCheckUseCase useCase) {
		return new WelcomeFlow() {
			@Override
			public void onActionResult(NavigationTarget target) {

			}

			@Override
			public void setUserState(WelcomeUser.UserState userState) {

			}

			@Override
			public void skip() {
				useCase.skip();
			}

			@Override
			public void proceed() {
				useCase.proceed();
			}

			@Override
			public void retry() {
				useCase.retry();
			}

			@Override
			public void refresh() {
				useCase.refresh();
			}

			@Override
			public void onBack(LanguageViews.BackListener listener) {

			}
		};
	}


	/**
	 * This binding also takes its scheduler from NoOpListener.getInstance() rather than from the
	 * graph.
	 */
	@Provides
	@AppScope
	public Init.AuthenticatorInitializable provideAuthenticator(ComponentFactory AuthManager, AuthenticatorImpl.AuthenticatorDependency authDependency, com.morkim.tectonic.usecase.UseCase2<FlowState> authFlow, Context context, ManagerView storage, Retrofit retrofit, KeepAliveScheduler store, CredentialStore tokenStore) {
		return AuthManager.createAuthenticatorWithRetrofit(authDependency, context, authFlow, retrofit, storage, store, NoOpListener.getInstance(), tokenStore);
	}


	/**
	 * Unscoped and unqualified: every plain boolean injected from this component receives false. A
	 * second unqualified boolean binding in the same component would be a duplicate-binding error.
	 */
	@Provides
	public boolean provideBoolean() {
		return false;
	}
}
