package app.di2;

import android.content.Context;

import app.activity.ActivityHolder;
import app.di.AppComponent;
import app.di.NetworkComponent;
import app.fingerprint.FingerprintAuthenticator;
import app.flow2.BiometricManager;
import app.flow2.FlowState;
import app.login.CredentialStore;
import app.navigation.Navigator;
import app.usecase.ExitApp;

import com.bridenix.manager.AppConfigManager;
import com.bridenix.manager.AuthenticatorImpl;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.ConfigStore;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.manager.ManagerContracts;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.morkim.tectonic.usecase.UseCase2;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Injects ExitApp. Values from AppComponent and NetworkComponent are fetched on every request. Only
 * the six providers wrapped in DoubleCheck keep their first result for the life of this component.
 */
@DaggerGenerated
public final class DaggerExitAppComponent implements ExitAppComponent {
  public final AppComponent appDependency;

  public final DaggerExitAppComponent self = this;

  public Provider<ActivityHolder<BaseActivity>> presenterProvider;

  public Provider<Navigator> activityHolderProvider;

  public Provider<ExitApp.ExitAppView> systemProvider;

  public Provider<FingerprintAuthenticator> analyticsProvider;

  public Provider<ExitApp.BiometricAuthenticatorStep> sessionProvider;

  public Provider<ComponentFactory> deviceManagerProvider;

  public Provider<AuthenticatorImpl.AuthenticatorDependency> authenticatorProvider;

  public Provider<UseCase2<FlowState>> useCaseProvider;

  public Provider<Context> contextProvider;

  public Provider<ManagerContracts.ManagerView> managerProvider;

  public Provider<Retrofit> retrofitProvider;

  public Provider<KeepAliveScheduler> tokenManagerProvider;

  public Provider<CredentialStore> configProvider;

  public Provider<ExitApp.AuthenticatorStep> dataProvider;

  public Provider<AppConfigManager> prefsProvider;

  public Provider<ExitApp.ResourceManagerStep> repositoryProvider;

  public Provider<ConfigStore> settingsProvider;

  public Provider<ExitApp.SecurityManagerStep> networkProvider;

  public Provider<BiometricManager.DeviceHolder> stateFactory;

  public Provider<ExitApp.DeviceManagerStep> cacheProvider;

  /**
   * appDependency is stored before initialize runs, because injectFields reads it directly rather
   * than through a provider.
   */
  public DaggerExitAppComponent(ManagerModule module, AppComponent appDependency,
      NetworkComponent networkDependency) {
    this.appDependency = appDependency;
    initialize(module, appDependency, networkDependency);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory keeps the provider values it is given at construction, so a field
   * must be assigned before any line that passes it. Moving the AuthenticatorStepFactory line above
   * configProvider would pass null and fail on the first get().
   */
  public final void initialize(final ManagerModule module, final AppComponent appDependency,
      final NetworkComponent networkDependency) {
    this.presenterProvider = new PresenterProvider(appDependency);
    // DoubleCheck caches the first Navigator, and every later get() returns that same instance,
    // even across threads.
    this.activityHolderProvider = DoubleCheck.provider(new OrFactory(module, presenterProvider));
    this.systemProvider = DoubleCheck.provider(new SearchFactory(module, activityHolderProvider));
    this.analyticsProvider = new AnalyticsProvider(appDependency);
    this.sessionProvider = DoubleCheck.provider(new ReceiptFactory(module, analyticsProvider));
    this.deviceManagerProvider = new DeviceManagerProvider(appDependency);
    this.authenticatorProvider = new AuthenticatorProvider(appDependency);
    this.useCaseProvider = new UseCaseProvider(appDependency);
    this.contextProvider = new ContextProvider(appDependency);
    this.managerProvider = new SessionProvider(networkDependency);
    this.retrofitProvider = new RetrofitProvider(networkDependency);
    this.tokenManagerProvider = new TokenManagerProvider(appDependency);
    this.configProvider = new ConfigProvider(appDependency);
    // This step takes eight inputs from both dependencies. Only managerProvider and
    // retrofitProvider come from NetworkComponent.
    this.dataProvider = DoubleCheck.provider(AuthenticatorStepFactory.create(module, deviceManagerProvider, authenticatorProvider, useCaseProvider, contextProvider, managerProvider, retrofitProvider, tokenManagerProvider, configProvider));
    this.prefsProvider = new PrefsProvider(appDependency);
    this.repositoryProvider = DoubleCheck.provider(new ResourceManagerStepFactory(module, prefsProvider));
    this.settingsProvider = new ManagerProvider(appDependency);
    this.networkProvider = DoubleCheck.provider(new SecurityManagerStepFactory(module, settingsProvider));
    this.stateFactory = new StateProvider(appDependency);
    // deviceManagerProvider, contextProvider and configProvider are shared with the
    // AuthenticatorStepFactory step. They are not cached, so the two steps may receive different instances
    // if AppComponent returns new ones.
    this.cacheProvider = DoubleCheck.provider(AuthCallbackFactory.create(module, deviceManagerProvider, contextProvider, stateFactory, configProvider));
  }

  @Override
  public void inject(ExitApp exitApp) {
    injectFields(exitApp);
  }

  /**
   * system and uncaughtExceptionHandler come straight from AppComponent on every call. The six
   * steps are cached, so a second ExitApp gets the same step objects as the first. A null from
   * AppComponent throws before later fields are set, leaving the instance partly filled.
   */
  @CanIgnoreReturnValue
  public final ExitApp injectFields(ExitApp instance) {
    instance.module = Preconditions.checkNotNullFromComponent(appDependency.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(appDependency.getUncaughtExceptionHandler());
    instance.view = systemProvider.get();
    instance.biometricAuthenticator = sessionProvider.get();
    instance.authenticator = dataProvider.get();
    instance.resourceManager = repositoryProvider.get();
    instance.securityManager = networkProvider.get();
    instance.deviceManager = cacheProvider.get();
    return instance;
  }

  /**
   * module is optional; both dependencies are required.
   */
  public static final class Builder {
    public ManagerModule module;

    public AppComponent appComponent;

    public NetworkComponent regionSelector;

    private Builder() {
    }

    /**
     * Passing null throws NullPointerException at once. Never calling a required setter fails
     * later, in build().
     */
    public Builder appDependency(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent);
      return this;
    }

    public Builder networkDependency(NetworkComponent regionSelector) {
      this.regionSelector = Objects.requireNonNull(regionSelector);
      return this;
    }

    public Builder module(ManagerModule module) {
      this.module = Objects.requireNonNull(module);
      return this;
    }

    /**
     * A missing module gets a fresh ManagerModule. A missing AppComponent or NetworkComponent throws
     * IllegalStateException naming that class.
     */
    public ExitAppComponent build() {
      if(module == null) {
        this.module = new ManagerModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(regionSelector, NetworkComponent.class);
      return new DaggerExitAppComponent(module, appComponent, regionSelector);
    }
  }

  /**
   * Adapts one AppComponent method to a Provider: each get() calls it again and throws
   * NullPointerException on null. The nested providers below follow the same pattern.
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

  /**
   * Reads from NetworkComponent, not AppComponent, as RetrofitProvider does too.
   */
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

  public static final class TokenManagerProvider implements Provider<KeepAliveScheduler> {
    public final AppComponent dependency;

    public TokenManagerProvider(AppComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public KeepAliveScheduler get() {
      return Preconditions.checkNotNullFromComponent(dependency.getPreferences());
    }
  }

  public static final class ConfigProvider implements Provider<CredentialStore> {
    public final AppComponent dependency;

    public ConfigProvider(AppComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public CredentialStore get() {
      return Preconditions.checkNotNullFromComponent(dependency.getCryptoHelper());
    }
  }

  public static final class PrefsProvider implements Provider<AppConfigManager> {
    public final AppComponent dependency;

    public PrefsProvider(AppComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public AppConfigManager get() {
      return Preconditions.checkNotNullFromComponent(dependency.getSessionManager());
    }
  }

  public static final class ManagerProvider implements Provider<ConfigStore> {
    public final AppComponent dependency;

    public ManagerProvider(AppComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public ConfigStore get() {
      return Preconditions.checkNotNullFromComponent(dependency.getUserManager());
    }
  }

  public static final class StateProvider implements Provider<BiometricManager.DeviceHolder> {
    public final AppComponent dependency;

    public StateProvider(AppComponent dependency) {
      this.dependency = dependency;
    }

    @Override
    public BiometricManager.DeviceHolder get() {
      return Preconditions.checkNotNullFromComponent(dependency.getDataSource());
    }
  }
}
