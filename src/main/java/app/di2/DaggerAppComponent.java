/*
 * Wires the OTP authentication flow. The constructor stores AppComponent and hands all three
 * inputs to initialize, which turns AppComponent and NetworkComponent accessors into thin Provider
 * adapters and combines them with AuthenticateOtpModule factories. Every module-produced binding
 * is wrapped in DoubleCheck, so each is created once per component and then shared. A single
 * OtpPresenter feeds the view, authenticator and dialog presenter bindings. inject fills an
 * AuthenticateOtp's four fields from those providers, and provideUi returns a ScreenInjector that
 * reads the stored AppComponent and modelProvider for each OtpViewModel.
 */
package app.di2;

import android.content.Context;

import app.di.AppComponent;
import app.di.NetworkComponent;
import app.flow2.FlowState;
import app.login.CredentialStore;
import app.otp.OtpViewModel;
import app.payment.OtpPresenter;
import app.payment.SettingsSource;
import app.usecase.AuthenticateOtp;
import app.view.DialogViews;
import com.bridenix.dep.ui.ConfirmSubcomponent;
import com.bridenix.isam.IsamInterceptor;
import com.bridenix.manager.AuthenticatorImpl;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.manager.ManagerContracts;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.morkim.tectonic.usecase.UseCase2;
import app.navigation.Injector;
import app.activity.ActivityHolder;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Component behind AuthenticateOtpComponent that builds its bindings from AuthenticateOtpModule plus objects
 * exposed by AppComponent and NetworkComponent. Create it through builder(), where both dependency
 * components are required.
 */
@DaggerGenerated
public final class DaggerAppComponent implements AuthenticateOtpComponent {
    /**
     * Plain adapter over AppComponent.getConfig(), so every get() asks the component again.
     */
    public Provider<app.payment.ComponentFactory> flowFactoryProvider;

    public Provider<ActivityHolder<BaseActivity>> activityInjectorProvider;

    /**
     * Cached Injector built from the activity holder and consumed by the OtpPresenter binding.
     */
    public Provider<Injector> presenterProvider;

    public Provider<SettingsSource> navigatorProvider;

    /**
     * The one cached OtpPresenter is passed to sessionProvider, repositoryProvider and
     * modelProvider, so the view, authenticator and dialog presenter bindings all receive the same
     * presenter instance.
     */
    public Provider<OtpPresenter> controllerProvider;

    /**
     * Source of AuthenticateOtp.view. It is cached after the first get().
     */
    public Provider<AuthenticateOtp.AuthenticateOtpView> sessionProvider;

    public Provider<ComponentFactory> componentFactoryProvider;

    public Provider<AuthenticatorImpl.AuthenticatorDependency> authenticatorProvider;

    public Provider<Context> contextProvider;

    public Provider<UseCase2<FlowState>> useCaseProvider;

    public Provider<Retrofit> retrofitProvider;

    public Provider<ManagerContracts.ManagerView> managerStateProvider;

    public Provider<KeepAliveScheduler> registryProvider;

    public Provider<CredentialStore> apiServiceProvider;

    /**
     * Built from nine providers plus the module and cached after the first successful get(), so
     * every injection shares one authenticator.
     */
    public Provider<AuthenticateOtp.OtpAuthenticator> repositoryProvider;

    public Provider<AuthenticateOtp.SecureDatabase> interactorProvider;

    public Provider<IsamInterceptor> isamProvider;

    public Provider<AuthenticateOtp.OtpContext> serviceProvider;

    /**
     * Dialog presenter that ScreenInjector reads for every OtpViewModel it injects. Because it is
     * cached, all such view models share one instance.
     */
    public Provider<DialogViews.DialogPresenter> modelProvider;

    /**
     * Passed to each ScreenInjector by provideUi. It is the same object as this.
     */
    public final DaggerAppComponent self = this;

    /**
     * Kept because ScreenInjector calls getTrackingService() on it directly instead of going
     * through a provider field.
     */
    public final AppComponent dependencies;

    public DaggerAppComponent(AuthenticateOtpModule managerModuleParam, AppComponent dependenciesParam,
            NetworkComponent networkComponentParam) {
        this.dependencies = dependenciesParam;

        this.initialize(managerModuleParam, dependenciesParam, networkComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(AuthenticateOtp authenticateOtp) {
        injectFields(authenticateOtp);
    }

    @CanIgnoreReturnValue
    public final AuthenticateOtp injectFields(AuthenticateOtp instance) {
        instance.view = this.sessionProvider.get();
        instance.authenticator = this.repositoryProvider.get();
        instance.secureDatabase = this.interactorProvider.get();
        instance.context = this.serviceProvider.get();
        return instance;
    }

    @Override
    public ConfirmSubcomponent provideUi() {
        // A new ScreenInjector is created on each call, but it holds only this component, so every
        // one of them reads the same cached providers.
        return new ScreenInjector(self);
    }

    /**
     * Order matters. Each factory receives the current value of the provider fields passed to it,
     * so a field must be assigned before any line that passes it. If the presenterProvider
     * assignment came after the controllerProvider one, OtpPresenterFactory would be given null.
     */
    public final void initialize(AuthenticateOtpModule managerModuleParam, AppComponent dependenciesParam,
            NetworkComponent networkComponentParam) {
        // The plain adapters below, which have no DoubleCheck, query AppComponent on every get().
        // Any caching is left to AppComponent itself.
        this.flowFactoryProvider = new SessionProvider(dependenciesParam);
        this.activityInjectorProvider = new ActivityRegistryProvider(dependenciesParam);
        // DoubleCheck keeps the first Injector, so later get() calls return it without calling the
        // module again.
        this.presenterProvider = DoubleCheck.provider(new AuthenticateOtpInjectorFactory(managerModuleParam, activityInjectorProvider));
        this.navigatorProvider = new NavigatorProvider(dependenciesParam);
        // Needs flowFactoryProvider, presenterProvider and navigatorProvider, which are all
        // assigned on the lines above.
        this.controllerProvider = DoubleCheck.provider(new OtpPresenterFactory(managerModuleParam, flowFactoryProvider, presenterProvider, navigatorProvider));
        this.sessionProvider = DoubleCheck.provider(new AuthenticateOtpViewFactory(managerModuleParam, controllerProvider));
        this.componentFactoryProvider = new LoginManagerProvider(dependenciesParam);
        this.authenticatorProvider = new AuthenticatorProvider(dependenciesParam);
        this.contextProvider = new ContextProvider(dependenciesParam);
        this.useCaseProvider = new UseCaseProvider(dependenciesParam);
        this.retrofitProvider = new RetrofitProvider(networkComponentParam);
        this.managerStateProvider = new ManagerStateProvider(networkComponentParam);
        this.registryProvider = new ManagerProvider(dependenciesParam);
        this.apiServiceProvider = new ApiServiceProvider(dependenciesParam);
        // controllerProvider is passed here, so the authenticator receives the same cached
        // OtpPresenter that the view binding uses.
        this.repositoryProvider = DoubleCheck.provider(NetworkServiceFactory.create(managerModuleParam, componentFactoryProvider, authenticatorProvider, contextProvider, useCaseProvider, retrofitProvider, managerStateProvider, registryProvider, controllerProvider, apiServiceProvider));
        // apiServiceProvider is shared with the authenticator binding above. Both read
        // CredentialStore through getCryptoHelper().
        this.interactorProvider = DoubleCheck.provider(new AuthenticateOtpSecureDatabaseFactory(managerModuleParam, apiServiceProvider));
        // Assigned just before serviceProvider, which is its only consumer in this method.
        this.isamProvider = new IsamProvider(networkComponentParam);
        this.serviceProvider = DoubleCheck.provider(new DataSourceFactory(managerModuleParam, isamProvider));
        // Depends only on controllerProvider. ScreenInjector reads it at injection time, so any
        // OtpViewModel injected after construction finds it set.
        this.modelProvider = DoubleCheck.provider(new MapperFactory(managerModuleParam, controllerProvider));
    }

    public static final class Builder {
        /**
         * Optional, because build() substitutes a default instance when it is unset.
         */
        public AuthenticateOtpModule module;

        public AppComponent appComponent;

        public NetworkComponent regionSelector;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // Rejects a null dependency right away.
            appComponent.getClass();
            this.appComponent = appComponent;
            return this;
        }

        public Builder networkComponent(NetworkComponent regionSelector) {
            // Same null check as appComponent(): getClass() throws NullPointerException on null.
            regionSelector.getClass();
            this.regionSelector = regionSelector;
            return this;
        }

        public Builder managerModule(AuthenticateOtpModule module) {
            // A null module is rejected here with NullPointerException rather than being replaced
            // by the default in build().
            module.getClass();
            this.module = module;
            return this;
        }

        public AuthenticateOtpComponent build() {
            // AuthenticateOtpModule is optional. When none was set, a new default instance is used.
            if (module == null) {
                this.module = new AuthenticateOtpModule();
            }
            // Throws IllegalStateException when appComponent(...) was never called. The next line
            // does the same for networkComponent(...).
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(regionSelector, NetworkComponent.class);
            // Arguments follow the constructor's order: module, app component, then network
            // component.
            return new DaggerAppComponent(module, appComponent, regionSelector);
        }
    }

    /**
     * Adapts NetworkComponent.isamClient() to a Provider. Every get() asks the component again, and
     * nothing is stored here.
     */
    public static final class IsamProvider implements Provider<IsamInterceptor> {
        public final NetworkComponent component;

        public IsamProvider(NetworkComponent component) {
            this.component = component;
        }

        @Override
        public IsamInterceptor get() {
            return Preconditions.checkNotNullFromComponent(component.isamClient());
        }
    }

    /**
     * Exposes AppComponent.getCryptoHelper() as the CredentialStore provider. Each get() queries
     * again and throws NullPointerException if the component returns null.
     */
    public static final class ApiServiceProvider implements Provider<CredentialStore> {
        public final AppComponent component;

        public ApiServiceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public CredentialStore get() {
            return Preconditions.checkNotNullFromComponent(component.getCryptoHelper());
        }
    }

    /**
     * Supplies KeepAliveScheduler from AppComponent.getPreferences(), queried again on every
     * get().
     */
    public static final class ManagerProvider implements Provider<KeepAliveScheduler> {
        public final AppComponent component;

        public ManagerProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public KeepAliveScheduler get() {
            return Preconditions.checkNotNullFromComponent(component.getPreferences());
        }
    }

    /**
     * Supplies the ManagerView that NetworkComponent exposes as policyManager().
     */
    public static final class ManagerStateProvider implements Provider<ManagerContracts.ManagerView> {
        public final NetworkComponent component;

        public ManagerStateProvider(NetworkComponent component) {
            this.component = component;
        }

        @Override
        public ManagerContracts.ManagerView get() {
            return Preconditions.checkNotNullFromComponent(component.policyManager());
        }
    }

    /**
     * Reads retrofit() from NetworkComponent, not AppComponent.
     */
    public static final class RetrofitProvider implements Provider<Retrofit> {
        public final NetworkComponent component;

        public RetrofitProvider(NetworkComponent component) {
            this.component = component;
        }

        @Override
        public Retrofit get() {
            return Preconditions.checkNotNullFromComponent(component.retrofit());
        }
    }

    /**
     * Supplies UseCase2<FlowState> from AppComponent.getUseCase() for the authenticator binding.
     */
    public static final class UseCaseProvider implements Provider<UseCase2<FlowState>> {
        public final AppComponent component;

        public UseCaseProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public UseCase2<FlowState> get() {
            return Preconditions.checkNotNullFromComponent(component.getUseCase());
        }
    }

    /**
     * Supplies AuthenticatorDependency from AppComponent.getAuthenticator().
     */
    public static final class AuthenticatorProvider implements Provider<AuthenticatorImpl.AuthenticatorDependency> {
        public final AppComponent component;

        public AuthenticatorProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AuthenticatorImpl.AuthenticatorDependency get() {
            return Preconditions.checkNotNullFromComponent(component.getAuthenticator());
        }
    }

    /**
     * Supplies the manager-side ComponentFactory from AppComponent.getAccountManager().
     */
    public static final class LoginManagerProvider implements Provider<ComponentFactory> {
        public final AppComponent component;

        public LoginManagerProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ComponentFactory get() {
            return Preconditions.checkNotNullFromComponent(component.getAccountManager());
        }
    }

    /**
     * Supplies SettingsSource from AppComponent.getLocaleHelper() to the OtpPresenter binding.
     */
    public static final class NavigatorProvider implements Provider<SettingsSource> {
        public final AppComponent component;

        public NavigatorProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SettingsSource get() {
            return Preconditions.checkNotNullFromComponent(component.getLocaleHelper());
        }
    }

    /**
     * Supplies the activity holder from getBaseActivityInjector(). It feeds the cached Injector.
     */
    public static final class ActivityRegistryProvider implements Provider<ActivityHolder<BaseActivity>> {
        public final AppComponent component;

        public ActivityRegistryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ActivityHolder<BaseActivity> get() {
            return Preconditions.checkNotNullFromComponent(component.getBaseActivityInjector());
        }
    }

    /**
     * Supplies Context from AppComponent.getContext() to the authenticator binding.
     */
    public static final class ContextProvider implements Provider<Context> {
        public final AppComponent component;

        public ContextProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNullFromComponent(component.getContext());
        }
    }

    /**
     * Injects OtpViewModel from its parent component's state and has no providers of its own.
     */
    public static final class ScreenInjector implements ConfirmSubcomponent {
        public final ScreenInjector self = this;

        public final DaggerAppComponent appComponent;

        public ScreenInjector(DaggerAppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public void inject(OtpViewModel otpViewModel) {
            injectFields(otpViewModel);
        }

        @CanIgnoreReturnValue
        public final OtpViewModel injectFields(OtpViewModel instance) {
            // The tracking service is fetched from AppComponent on every injection and is not
            // cached. A null result throws NullPointerException.
            instance.repository = Preconditions.checkNotNullFromComponent(appComponent.dependencies.getTrackingService());
            // This is the shared cached dialog presenter, so every OtpViewModel injected through
            // this component gets the same one.
            instance.presenter = appComponent.modelProvider.get();
            return instance;
        }
    }

    /**
     * Supplies the app.payment.ComponentFactory that AppComponent exposes as getConfig().
     */
    public static final class SessionProvider implements Provider<app.payment.ComponentFactory> {
        public final AppComponent component;

        public SessionProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public app.payment.ComponentFactory get() {
            return Preconditions.checkNotNullFromComponent(component.getConfig());
        }
    }
}
