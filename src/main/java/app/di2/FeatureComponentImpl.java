package app.di2;

import android.content.Context;

import app.activity.ActivityHolder;
import app.di.AppComponent;
import app.di.NetworkComponent;
import app.fingerprint.FingerprintAuthenticator;
import app.flow2.BiometricManager;
import app.flow2.FlowState;
import app.login.CredentialStore;
import app.payment.ConnectivityCheckUseCase;
import app.payment.FeatureFlags;
import app.navigation.Injector;
import app.splash.SplashViewModel;
import app.view.LoginViews;

import com.bridenix.manager.AppConfigManager;
import com.bridenix.manager.AuthenticatorImpl;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.ConfigStore;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.manager.ManagerContracts;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.welcome.AbstractWelcomeActivity;
import com.bridenix.ui.welcome.WelcomeViewModel;
import com.bridenix.uc.Init;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.morkim.tectonic.usecase.UseCase2;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Injects SplashViewModel and Init, and hands out LoginPresenter and WelcomeSubcomponent. Values
 * from AppComponent are fetched on each request. Providers wrapped in DoubleCheck keep their first
 * result for this component's lifetime.
 */
@DaggerGenerated
public final class FeatureComponentImpl implements FeatureComponent {
  public final AppComponent appDependency;

  public final FeatureComponentImpl self = this;

  public Provider<AbstractWelcomeActivity.WelcomeFlow> welcomeProvider;

  public Provider<ActivityHolder<BaseActivity>> presenterProvider;

  public Provider<Injector> systemProvider;

  public Provider<CredentialStore> configProvider;

  public Provider<FeatureFlags> activityHolderProvider;

  public Provider<ConnectivityCheckUseCase> stateProvider;

  public Provider<Init.UiInitializer> analyticsProvider;

  public Provider<Init.Initializer> sessionProvider;

  public Provider<com.bridenix.manager.ConfigStore> managerProvider;

  public Provider<Init.SecurityManagerInitializable> prefsProvider;

  public Provider<FingerprintAuthenticator> deviceManagerProvider;

  public Provider<Init.BiometricAuthenticatorInitializable> tokenProvider;

  public Provider<ComponentFactory> managerFactory;

  public Provider<AuthenticatorImpl.AuthenticatorDependency> authenticatorProvider;

  public Provider<UseCase2<FlowState>> useCaseProvider;

  public Provider<Context> contextProvider;

  public Provider<ManagerContracts.ManagerView> managerViewProvider;

  public Provider<Retrofit> retrofitProvider;

  public Provider<KeepAliveScheduler> tokenManagerProvider;

  public Provider<Init.AuthenticatorInitializable> dataProvider;

  public Provider<AppConfigManager> stateFactory;

  public Provider<Init.ResourceManagerInitializable> networkProvider;

  public Provider<BiometricManager.DeviceHolder> settingsFactory;

  public Provider<Init.DeviceManagerInitializable> cacheProvider;

  public Provider<LoginViews.LoginPresenter> settingsProvider;

  /**
   * appDependency is stored before initialize because the injection methods and
   * WelcomeSubcomponentImpl read it directly.
   */
  public FeatureComponentImpl(AppInitModule module, AppComponent appDependency,
      NetworkComponent networkDependency) {
    this.appDependency = appDependency;
    initialize(module, appDependency, networkDependency);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory keeps the provider values it receives when built, so assignment order must follow
   * dependencies. stateProvider needs systemProvider, configProvider and activityHolderProvider
   * first, and MenuFactory and WelcomeFlowFactory need stateProvider. Reordering passes null and
   * fails on the first get().
   */
  public final void initialize(final AppInitModule module, final AppComponent appDependency,
      final NetworkComponent networkDependency) {
    this.presenterProvider = new PresenterProvider(appDependency);
    this.systemProvider = DoubleCheck.provider(new ActivityCallbackFactory(module, presenterProvider));
    // configProvider feeds TokenFactory and also the ProvideInitFactory and InitFactory steps
    // below. It reads getCryptoHelper on every get().
    this.configProvider = new SettingsProvider(appDependency);
    // This field provides FeatureFlags, read from getSessionStore on each get().
    this.activityHolderProvider = new ConfigProvider(appDependency);
    // stateProvider is cached, so its four consumers (UiInitializerFactory, InitCoordinatorFactory, MenuFactory,
    // WelcomeFlowFactory) all share one ConnectivityCheckUseCase.
    this.stateProvider = DoubleCheck.provider(new TokenFactory(module, systemProvider, configProvider, activityHolderProvider));
    this.analyticsProvider = DoubleCheck.provider(new UiInitializerFactory(module, stateProvider));
    this.sessionProvider = DoubleCheck.provider(new InitCoordinatorFactory(module, stateProvider));
    // managerProvider supplies ConfigStore via getUserManager. managerViewProvider is the separate
    // ManagerView source from NetworkComponent.
    this.managerProvider = new PrefsProvider(appDependency);
    this.prefsProvider = DoubleCheck.provider(new SecurityManagerInitializableFactory(module, managerProvider));
    this.deviceManagerProvider = new AnalyticsProvider(appDependency);
    this.tokenProvider = DoubleCheck.provider(new InitializerFactory(module, deviceManagerProvider));
    this.managerFactory = new DeviceManagerProvider(appDependency);
    this.authenticatorProvider = new AuthenticatorProvider(appDependency);
    this.useCaseProvider = new UseCaseProvider(appDependency);
    this.contextProvider = new ContextProvider(appDependency);
    this.managerViewProvider = new SessionProvider(networkDependency);
    this.retrofitProvider = new RetrofitProvider(networkDependency);
    this.tokenManagerProvider = new TokenProvider(appDependency);
    this.dataProvider = DoubleCheck.provider(ProvideInitFactory.create(module, managerFactory, authenticatorProvider, useCaseProvider, contextProvider, managerViewProvider, retrofitProvider, tokenManagerProvider, configProvider));
    this.stateFactory = new OptionsProvider(appDependency);
    this.networkProvider = DoubleCheck.provider(new ResourceManagerInitializableFactory(module, stateFactory));
    this.settingsFactory = new ServiceProvider(appDependency);
    this.cacheProvider = DoubleCheck.provider(InitFactory.create(module, managerFactory, contextProvider, settingsFactory, configProvider));
    this.settingsProvider = DoubleCheck.provider(new MenuFactory(module, stateProvider));
    // Assigned last although declared first. WelcomeSubcomponentImpl reads this field only at
    // injection time, so it is set by then.
    this.welcomeProvider = DoubleCheck.provider(new WelcomeFlowFactory(module, stateProvider));
  }

  /**
   * Cached: every call returns the same LoginPresenter that is also injected into
   * SplashViewModel.flow.
   */
  @Override
  public LoginViews.LoginPresenter loginPresenter() {
    return settingsProvider.get();
  }

  /**
   * Returns a new subcomponent on each call, but all of them share this component's cached
   * providers, so their WelcomeFlow is the same instance.
   */
  @Override
  public com.bridenix.dep.ui.WelcomeSubcomponent welcomeSubcomponent() {
    return new WelcomeSubcomponentImpl(self);
  }

  @Override
  public void injectSplashViewModel(SplashViewModel splashViewModel) {
    injectMainActivityFields(splashViewModel);
  }

  @Override
  public void inject(Init init) {
    injectInitFields(init);
  }

  /**
   * flow is the cached LoginPresenter; the other four fields are read from AppComponent on every
   * call. A null from AppComponent throws NullPointerException, and fields already assigned stay
   * set.
   */
  @CanIgnoreReturnValue
  public final SplashViewModel injectMainActivityFields(SplashViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(appDependency.getTrackingService());
    instance.flow = settingsProvider.get();
    instance.triggers = Preconditions.checkNotNullFromComponent(appDependency.getUseCase());
    instance.androidDelegate = Preconditions.checkNotNullFromComponent(appDependency.getLocationHelper());
    instance.appFlowState = Preconditions.checkNotNullFromComponent(appDependency.getSessionStore());
    return instance;
  }

  /**
   * The seven init steps are cached, so each Init injected by this component gets the same step
   * objects. system and uncaughtExceptionHandler are fetched fresh on each call.
   */
  @CanIgnoreReturnValue
  public final Init injectInitFields(Init instance) {
    instance.module = Preconditions.checkNotNullFromComponent(appDependency.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(appDependency.getUncaughtExceptionHandler());
    instance.ui = analyticsProvider.get();
    instance.initializer = sessionProvider.get();
    instance.securityManager = prefsProvider.get();
    instance.biometricAuthenticator = tokenProvider.get();
    instance.authenticator = dataProvider.get();
    instance.resourceManager = networkProvider.get();
    instance.deviceManager = cacheProvider.get();
    return instance;
  }

  /**
   * These static accessors let WelcomeSubcomponentImpl reach the parent's dependency and its
   * cached WelcomeFlow provider.
   */
  public static AppComponent dependencyOf(FeatureComponentImpl instance) {
    return instance.appDependency;
  }

  /**
   * Returns a raw Provider; callers must know it yields AbstractWelcomeActivity.WelcomeFlow.
   */
  public static Provider welcomeProviderOf(FeatureComponentImpl instance) {
    return instance.welcomeProvider;
  }

  public static final class Builder {
    public AppInitModule module;

    public AppComponent appComponent;

    public NetworkComponent regionSelector;

    private Builder() {
    }

    /**
     * Passing null throws NullPointerException immediately. Never calling this setter fails later,
     * in build().
     */
    public Builder appDependency(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public Builder networkDependency(NetworkComponent regionSelector) {
      this.regionSelector = Objects.requireNonNull(regionSelector);
      return this;
    }

    public Builder module(AppInitModule module) {
      this.module = Objects.requireNonNull(module);
      return this;
    }

    /**
     * A missing module defaults to a new AppInitModule. A missing AppComponent or NetworkComponent
     * throws IllegalStateException.
     */
    public FeatureComponent build() {
      if(module == null) {
        this.module = new AppInitModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(regionSelector, NetworkComponent.class);
      return new FeatureComponentImpl(module, appComponent, regionSelector);
    }
  }

  /**
   * One-method adapters: each get() calls the named AppComponent or NetworkComponent method again and
   * throws NullPointerException on null.
   */
  public static final class PresenterProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent dependency;

    public PresenterProvider(AppComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(dependency.getBaseActivityInjector());
    }
  }

  public static final class ConfigProvider implements Provider<FeatureFlags> {
    public final AppComponent dependency;

    public ConfigProvider(AppComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public FeatureFlags get() {
      return Preconditions.checkNotNullFromComponent(dependency.getSessionStore());
    }
  }

  public static final class SettingsProvider implements Provider<CredentialStore> {
    public final AppComponent dependency;

    public SettingsProvider(AppComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public CredentialStore get() {
      return Preconditions.checkNotNullFromComponent(dependency.getCryptoHelper());
    }
  }

  public static final class PrefsProvider implements Provider<ConfigStore> {
    public final AppComponent dependency;

    public PrefsProvider(AppComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public ConfigStore get() {
      return Preconditions.checkNotNullFromComponent(dependency.getUserManager());
    }
  }

  public static final class AnalyticsProvider implements Provider<FingerprintAuthenticator> {
    public final AppComponent dependency;

    public AnalyticsProvider(AppComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public FingerprintAuthenticator get() {
      return Preconditions.checkNotNullFromComponent(dependency.getCache());
    }
  }

  public static final class DeviceManagerProvider implements Provider<ComponentFactory> {
    public final AppComponent dependency;

    public DeviceManagerProvider(AppComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(dependency.getAccountManager());
    }
  }

  public static final class AuthenticatorProvider implements Provider<AuthenticatorImpl.AuthenticatorDependency> {
    public final AppComponent dependency;

    public AuthenticatorProvider(AppComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public AuthenticatorImpl.AuthenticatorDependency get() {
      return Preconditions.checkNotNullFromComponent(dependency.getAuthenticator());
    }
  }

  public static final class UseCaseProvider implements Provider<UseCase2<FlowState>> {
    public final AppComponent dependency;

    public UseCaseProvider(AppComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public UseCase2<FlowState> get() {
      return Preconditions.checkNotNullFromComponent(dependency.getUseCase());
    }
  }

  public static final class ContextProvider implements Provider<Context> {
    public final AppComponent dependency;

    public ContextProvider(AppComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(dependency.getContext());
    }
  }

  public static final class SessionProvider implements Provider<ManagerContracts.ManagerView> {
    public final NetworkComponent dependency;

    public SessionProvider(NetworkComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public ManagerContracts.ManagerView get() {
      return Preconditions.checkNotNullFromComponent(dependency.policyManager());
    }
  }

  public static final class RetrofitProvider implements Provider<Retrofit> {
    public final NetworkComponent dependency;

    public RetrofitProvider(NetworkComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNullFromComponent(dependency.retrofit());
    }
  }

  public static final class TokenProvider implements Provider<KeepAliveScheduler> {
    public final AppComponent dependency;

    public TokenProvider(AppComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public KeepAliveScheduler get() {
      return Preconditions.checkNotNullFromComponent(dependency.getPreferences());
    }
  }

  public static final class OptionsProvider implements Provider<AppConfigManager> {
    public final AppComponent dependency;

    public OptionsProvider(AppComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public AppConfigManager get() {
      return Preconditions.checkNotNullFromComponent(dependency.getSessionManager());
    }
  }

  public static final class ServiceProvider implements Provider<BiometricManager.DeviceHolder> {
    public final AppComponent dependency;

    public ServiceProvider(AppComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public BiometricManager.DeviceHolder get() {
      return Preconditions.checkNotNullFromComponent(dependency.getDataSource());
    }
  }

  /**
   * Holds no state beyond its parent; everything it injects comes from FeatureComponentImpl.
   */
  public static final class WelcomeSubcomponentImpl implements com.bridenix.dep.ui.WelcomeSubcomponent {
    public final WelcomeSubcomponentImpl self = this;

    public final FeatureComponentImpl component;

    public WelcomeSubcomponentImpl(FeatureComponentImpl component) {
      this.component = component;
    }

    @Override
    public void register(WelcomeViewModel welcomeViewModel) {
      injectWelcomeFields(welcomeViewModel);
    }

    /**
     * getTrackingService, getUseCase and getSessionStore are read on every call. flow comes from
     * the parent's cached provider, so every WelcomeViewModel shares one WelcomeFlow.
     */
    @CanIgnoreReturnValue
    public final WelcomeViewModel injectWelcomeFields(WelcomeViewModel instance) {
      instance.repository = Preconditions.checkNotNullFromComponent(FeatureComponentImpl.dependencyOf(component).getTrackingService());
      instance.triggers = Preconditions.checkNotNullFromComponent(FeatureComponentImpl.dependencyOf(component).getUseCase());
      instance.flow = component.welcomeProvider.get();
      instance.appFlowState = Preconditions.checkNotNullFromComponent(FeatureComponentImpl.dependencyOf(component).getSessionStore());
      return instance;
    }
  }
}
