/*
 * Wires app start-up. The authenticator and pin requester are built through ComponentFactory. One
 * ConnectivityCheckUseCase per component is handed out as UI initializer, login presenter and
 * flow-state callback, and also backs InitCoordinator and the welcome flow. A navigator resolves
 * targets through the ActivityHolder, and FingerprintAuthenticator, AppConfigManager and
 * ConfigStore are exposed as themselves under Init interfaces. The settings controller comes from
 * HandlerRegistry when a login subcomponent is present, with a no-op otherwise. Every binding
 * except the boolean one is AppScope.
 */
package app.di2;

import android.content.Context;

import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.AuthenticatorImpl;
import com.bridenix.manager.InitCoordinator;
import com.bridenix.manager.ConfigStore;
import com.bridenix.manager.AppConfigManager;
import com.bridenix.manager.ManagerContracts.ManagerView;
import com.bridenix.uc.Init;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.welcome.AbstractWelcomeActivity.WelcomeFlow;

import app.activity.ActivityHolder;
import activitynav.BaseNavigator;
import app.flow2.BiometricManager.DeviceHolder;
import app.flow2.FlowState;
import app.context.Reference;
import app.context.TextValue;
import dagger.Module;
import dagger.Provides;
import app.fingerprint.FingerprintAuthenticator;
import app.di.AppScope;
import app.events.HandlerRegistry;
import app.navigation.NavigationTarget;
import app.navigation.Injector;
import app.usecase.DataCallback;
import app.view.SettingsViews;
import app.usecase.NoOpListener;
import app.login.CredentialStore;
import app.payment.ConnectivityCheckUseCase;
import app.view.LanguageViews;
import app.view.LoginViews;
import app.payment.FeatureFlags;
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
		// The cast assumes createPinRequester returns an Init.DeviceManagerInitializable. If it
		// does not, building this binding throws ClassCastException.
		return (Init.DeviceManagerInitializable) authManager.createPinRequester(context, authRequest, tokenStore, NoOpListener.getInstance());
	}

	@Provides
	@AppScope
	public ConnectivityCheckUseCase provideConnectivityCheckUseCase(Injector navigator, CredentialStore store, FeatureFlags loginContext) {
		// This single scoped instance backs every binding below that takes a
		// ConnectivityCheckUseCase.
		return new ConnectivityCheckUseCase(navigator, store, loginContext);
	}

	@Provides
	@AppScope
	public Injector provideNavigator(ActivityHolder<BaseActivity> holder) {
		// Lookups go straight to holder.find with the target class and tag, so resolve returns
		// whatever the holder gives back.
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
		// Returns the scoped use case itself, so UiInitializer, LoginPresenter and
		// DataCallback<FlowState> are one object within a component.
		return coordinator;
	}

	@Provides
	@AppScope
	public LoginViews.LoginPresenter provideInitPresenter(ConnectivityCheckUseCase useCase) {
		return useCase;
	}

	@Provides
	@AppScope
	public DataCallback<FlowState> provideErrorListener(ConnectivityCheckUseCase loader) {
		return loader;
	}

	@Provides
	@AppScope
	public Init.Initializer provideInitializer(ConnectivityCheckUseCase useCase) {
		// Unlike the three bindings above, this one wraps the use case in a new InitCoordinator
		// rather than returning it.
		return new InitCoordinator(useCase);
	}

	/**
	 * The login component in HandlerRegistry is read only on the first request. Because the binding
	 * is AppScope, the chosen listener is kept for the component's lifetime. A subcomponent
	 * registered later is not picked up.
	 */
	@Provides
	@AppScope
	public SettingsViews.SettingsControllerView provideLogoutListener() {
		// getAuthenticateLoginHandler is read twice, once for the instanceof test and once for the
		// cast. Anything that is not an AppSubcomponent, null included, yields null here.
		AppSubcomponent components = HandlerRegistry.getAuthenticateLoginHandler() instanceof AppSubcomponent ? (AppSubcomponent) HandlerRegistry.getAuthenticateLoginHandler() : null;
		// getSubcomponent is also called twice. The fallback is used when either the handler or
		// its subcomponent is null.
		return components != null && components.getSubcomponent() != null ?
			components.getSubcomponent() : new SettingsViews.SettingsControllerView() {
			@Override
			public void setRefreshing(boolean busy) {

			}

			@Override
			public void start() {

			}

			@Override
			public void onClose() {

			}

			@Override
			public void onActionResult(NavigationTarget target) {
			}

			@Override
			public void retry() {
			}

			@Override
			public void skip() {
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void submit(TextValue message, Reference display) {

			}

			@Override
			public void reset() {

			}

			@Override
			public void onVerificationResult(VerificationResult result) {

			}

			@Override
			public void onUserIdEdited() {
			}

			@Override
			public void onSwitchUser() {
			}

		}; // no-op listener while no subcomponent is available
	}


	@Provides
	@AppScope
	public Init.BiometricAuthenticatorInitializable provideBiometricAuthenticator(FingerprintAuthenticator authenticator) {
		// Same FingerprintAuthenticator object, seen through its Init interface. The next two
		// bindings do the same for AppConfigManager and ConfigStore.
		return authenticator;
	}


	@Provides
	@AppScope
	public Init.ResourceManagerInitializable provideResourceManager(AppConfigManager resourceStore) {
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
		// The wrapper holds the injected use case, and because it is AppScope there is one wrapper
		// per component.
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
		// Arguments are reordered for the factory method: authDependency, context, authFlow,
		// retrofit, storage and store, then the listener and tokenStore.
		return AuthManager.createAuthenticatorWithRetrofit(authDependency, context, authFlow, retrofit, storage, store, NoOpListener.getInstance(), tokenStore);
	}


	/**
	 * Unscoped and unqualified, so any plain boolean resolved through this module is false, and
	 * the method is called again on each request.
	 */
	@Provides
	public boolean provideBoolean() {
		return false;
	}
}
