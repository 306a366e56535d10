package app.di2;

import android.content.Context;

import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.AuthenticatorImpl;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.manager.ManagerContracts;
import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.morkim.tectonic.usecase.UseCase2;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.activity.ActivityHolder;
import app.di.AppComponent;
import app.di.NetworkComponent;
import app.flow2.FlowState;
import lib.ibm.uc.Logout;
import app.login.CredentialStore;
import app.navigation.Injector;
import app.context.Payee;
import app.payment.ComponentFactory;
import app.payment.FeatureFlags;
import app.payment.SettingsSource;
import app.payment.TransferStepPresenter;
import retrofit2.Retrofit;
import app.usecase.DataCallback;
import app.view.ConfirmViews;

/**
 * Component built from LogoutModule and two parent components. DoubleCheck-wrapped bindings resolve
 * once per component instance. The plain factories ask the parent components again on every get().
 */
@DaggerGenerated
public final class LogoutComponentImpl implements LogoutComponent {
  public final LogoutComponentImpl self = this;

  /**
   * injectLogout reads system() and the exception handler from this field directly, not through a
   * provider.
   */
  public final AppComponent appDeps;

  public Provider<ComponentFactory> paymentComponentFactoryProvider;

  public Provider<ActivityHolder<BaseActivity>> baseActivityProvider;

  public Provider<Injector> presenterProvider;

  public Provider<SettingsSource> settingsSourceProvider;

  public Provider<TransferStepPresenter> transferStepPresenterProvider;

  public Provider<Logout.LogoutView> repositoryProvider;

  public Provider<com.bridenix.manager.ComponentFactory> managerComponentFactoryProvider;

  public Provider<AuthenticatorImpl.AuthenticatorDependency> authenticatorProvider;

  public Provider<UseCase2<FlowState>> useCaseProvider;

  public Provider<Context> contextProvider;

  public Provider<ManagerContracts.ManagerView> managerViewProvider;

  public Provider<Retrofit> retrofitProvider;

  public Provider<KeepAliveScheduler> keepAliveSchedulerProvider;

  public Provider<DataCallback<FlowState>> resultSourceProvider;

  public Provider<CredentialStore> credentialStoreProvider;

  public Provider<Logout.LogoutSession> serviceProvider;

  public Provider<AbstractProfileAuthenticator.AccountHolder> accountHolderProvider;

  public Provider<FeatureFlags> gatewayProvider;

  public Provider<Logout.RemoteLogout> remoteLogoutProvider;

  public Provider<AccountsRepository.AccountStore> accountStoreProvider;

  public Provider<Payee> payeeProvider;

  public Provider<Logout.LocalCache> localCacheProvider;

  public Provider<ConfirmViews.ConfirmPresenter> bindingProvider;

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ConfirmViews.ConfirmPresenter confirmPresenter() {
    return bindingProvider.get();
  }

  /**
   * Members-injection entry point. It fills the fields of the given Logout in place.
   */
  @Override
  public void handle(Logout logout) {
    injectLogout(logout);
  }

  /**
   * Order matters because each provider is passed to its dependents when they are constructed. A
   * provider moved below its first use would hand a null provider to that factory.
   */
  public final void initialize(final LogoutModule componentModule, final AppComponent appDependencies,
      final NetworkComponent configDependenciesParam) {
    this.paymentComponentFactoryProvider = new ConfigFactory(appDependencies);
    this.baseActivityProvider = new ActivityFactory(appDependencies);
    // DoubleCheck memoizes, so every consumer in this component shares one Injector.
    this.presenterProvider = DoubleCheck.provider(new LogoutInjectorFactory(componentModule, baseActivityProvider));
    this.settingsSourceProvider = new SettingsSourceFactory(appDependencies);
    // This single scoped presenter feeds the repository, result-source and binding providers
    // below, so all three derive from the same instance.
    this.transferStepPresenterProvider = DoubleCheck.provider(new LogoutTransferStepPresenterFactory(componentModule, paymentComponentFactoryProvider, presenterProvider, settingsSourceProvider));
    this.repositoryProvider = DoubleCheck.provider(new LogoutViewFactory(componentModule, transferStepPresenterProvider));
    this.managerComponentFactoryProvider = new AccountManagerFactory(appDependencies);
    this.authenticatorProvider = new AuthenticatorFactory(appDependencies);
    this.useCaseProvider = new UseCaseFactory(appDependencies);
    this.contextProvider = new ContextFactory(appDependencies);
    this.managerViewProvider = new ManagerViewFactory(configDependenciesParam);
    this.retrofitProvider = new RetrofitFactory(configDependenciesParam);
    this.keepAliveSchedulerProvider = new KeepAliveSchedulerFactory(appDependencies);
    this.resultSourceProvider = DoubleCheck.provider(new DetailFactory(componentModule, transferStepPresenterProvider));
    this.credentialStoreProvider = new CredentialStoreFactory(appDependencies);
    // DoubleCheck defers calling the service factory until the first get(), so none of these ten
    // inputs is resolved during initialize.
    this.serviceProvider = DoubleCheck.provider(SyncServiceFactory.create(componentModule, managerComponentFactoryProvider, authenticatorProvider, useCaseProvider, contextProvider, managerViewProvider, retrofitProvider, keepAliveSchedulerProvider, resultSourceProvider, credentialStoreProvider));
    this.accountHolderProvider = new AccountHolderFactory(appDependencies);
    this.gatewayProvider = new GatewayFactory(appDependencies);
    this.remoteLogoutProvider = DoubleCheck.provider(AccountAuthFactory.create(componentModule, managerComponentFactoryProvider, accountHolderProvider, contextProvider, gatewayProvider));
    this.accountStoreProvider = new AccountStoreFactory(appDependencies);
    this.payeeProvider = new PayeeFactory(appDependencies);
    this.localCacheProvider = DoubleCheck.provider(LocalCacheFactory.create(componentModule, managerComponentFactoryProvider, accountStoreProvider, contextProvider, payeeProvider, gatewayProvider));
    this.bindingProvider = DoubleCheck.provider(new ConfirmPresenterFactory(componentModule, transferStepPresenterProvider));
  }

  /**
   * The four scoped providers return the same instances on repeated injections. module and
   * exceptionHandler are fetched from the parent each call and throw NullPointerException if it
   * returns null.
   */
  @CanIgnoreReturnValue
  public final Logout injectLogout(Logout instance) {
    instance.module = Preconditions.checkNotNullFromComponent(appDeps.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(appDeps.getUncaughtExceptionHandler());
    instance.logoutView = repositoryProvider.get();
    instance.logoutSession = serviceProvider.get();
    instance.remoteLogout = remoteLogoutProvider.get();
    instance.localCache = localCacheProvider.get();
    return instance;
  }

  public LogoutComponentImpl(LogoutModule componentModuleParam, AppComponent appDependenciesParam,
      NetworkComponent configDependenciesParam) {
    this.appDeps = appDependenciesParam;
    initialize(componentModuleParam, appDependenciesParam, configDependenciesParam);
  }

  /**
   * Delegating factory with no caching: each get() calls the parent component again. A null return
   * throws NullPointerException. The bound value is whatever the named accessor returns.
   */
  public static final class AccountStoreFactory implements Provider<AccountsRepository.AccountStore> {
    public final AppComponent appDeps;

    public AccountStoreFactory(AppComponent appDeps) {
      this.appDeps = appDeps;
    }

    @Override
    public AccountsRepository.AccountStore get() {
      return Preconditions.checkNotNullFromComponent(appDeps.getFeatureFlags());
    }
  }

  public static final class GatewayFactory implements Provider<FeatureFlags> {
    public final AppComponent appDeps;

    public GatewayFactory(AppComponent appDeps) {
      this.appDeps = appDeps;
    }

    @Override
    public FeatureFlags get() {
      return Preconditions.checkNotNullFromComponent(appDeps.getSessionStore());
    }
  }

  public static final class AccountHolderFactory implements Provider<AbstractProfileAuthenticator.AccountHolder> {
    public final AppComponent appDeps;

    public AccountHolderFactory(AppComponent appDeps) {
      this.appDeps = appDeps;
    }

    @Override
    public AbstractProfileAuthenticator.AccountHolder get() {
      return Preconditions.checkNotNullFromComponent(appDeps.getManagerConfig());
    }
  }

  public static final class CredentialStoreFactory implements Provider<CredentialStore> {
    public final AppComponent appDeps;

    public CredentialStoreFactory(AppComponent appDeps) {
      this.appDeps = appDeps;
    }

    @Override
    public CredentialStore get() {
      return Preconditions.checkNotNullFromComponent(appDeps.getCryptoHelper());
    }
  }

  public static final class KeepAliveSchedulerFactory implements Provider<KeepAliveScheduler> {
    public final AppComponent appDeps;

    public KeepAliveSchedulerFactory(AppComponent appDeps) {
      this.appDeps = appDeps;
    }

    @Override
    public KeepAliveScheduler get() {
      return Preconditions.checkNotNullFromComponent(appDeps.getPreferences());
    }
  }

  /**
   * This factory and the next read from NetworkComponent; the rest read from AppComponent.
   */
  public static final class RetrofitFactory implements Provider<Retrofit> {
    public final NetworkComponent configDeps;

    public RetrofitFactory(NetworkComponent configDeps) {
      this.configDeps = configDeps;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNullFromComponent(configDeps.retrofit());
    }
  }

  public static final class ManagerViewFactory implements Provider<ManagerContracts.ManagerView> {
    public final NetworkComponent configDeps;

    public ManagerViewFactory(NetworkComponent configDeps) {
      this.configDeps = configDeps;
    }

    @Override
    public ManagerContracts.ManagerView get() {
      return Preconditions.checkNotNullFromComponent(configDeps.policyManager());
    }
  }

  public static final class ContextFactory implements Provider<Context> {
    public final AppComponent appDeps;

    public ContextFactory(AppComponent appDeps) {
      this.appDeps = appDeps;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(appDeps.getContext());
    }
  }

  public static final class UseCaseFactory implements Provider<UseCase2<FlowState>> {
    public final AppComponent appDeps;

    public UseCaseFactory(AppComponent appDeps) {
      this.appDeps = appDeps;
    }

    @Override
    public UseCase2<FlowState> get() {
      return Preconditions.checkNotNullFromComponent(appDeps.getUseCase());
    }
  }

  public static final class AuthenticatorFactory implements Provider<AuthenticatorImpl.AuthenticatorDependency> {
    public final AppComponent appDeps;

    public AuthenticatorFactory(AppComponent appDeps) {
      this.appDeps = appDeps;
    }

    @Override
    public AuthenticatorImpl.AuthenticatorDependency get() {
      return Preconditions.checkNotNullFromComponent(appDeps.getAuthenticator());
    }
  }

  public static final class AccountManagerFactory implements Provider<com.bridenix.manager.ComponentFactory> {
    public final AppComponent appDeps;

    public AccountManagerFactory(AppComponent appDeps) {
      this.appDeps = appDeps;
    }

    @Override
    public com.bridenix.manager.ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(appDeps.getAccountManager());
    }
  }

  public static final class SettingsSourceFactory implements Provider<SettingsSource> {
    public final AppComponent appDeps;

    public SettingsSourceFactory(AppComponent appDeps) {
      this.appDeps = appDeps;
    }

    @Override
    public SettingsSource get() {
      return Preconditions.checkNotNullFromComponent(appDeps.getLocaleHelper());
    }
  }

  public static final class ActivityFactory implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent appDeps;

    public ActivityFactory(AppComponent appDeps) {
      this.appDeps = appDeps;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(appDeps.getBaseActivityInjector());
    }
  }

  public static final class ConfigFactory implements Provider<ComponentFactory> {
    public final AppComponent appDeps;

    public ConfigFactory(AppComponent appDeps) {
      this.appDeps = appDeps;
    }

    @Override
    public ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(appDeps.getConfig());
    }
  }

  public static final class PayeeFactory implements Provider<Payee> {
    public final AppComponent appDeps;

    public PayeeFactory(AppComponent appDeps) {
      this.appDeps = appDeps;
    }

    @Override
    public Payee get() {
      return Preconditions.checkNotNullFromComponent(appDeps.getMessageBus());
    }
  }

  /**
   * Collects the module and the two parent components. Each setter rejects null immediately.
   */
  public static final class Builder {
    public LogoutModule componentModule;

    public AppComponent appDependencies;

    public NetworkComponent configDependencies;

    public Builder setComponentModule(LogoutModule componentModule) {
      // A null argument fails here with NullPointerException rather than at build().
      this.componentModule = Preconditions.checkNotNull(componentModule);
      return this;
    }

    public Builder setAppDependencies(AppComponent appDependencies) {
      this.appDependencies = Preconditions.checkNotNull(appDependencies);
      return this;
    }

    public Builder setConfigDependencies(NetworkComponent configDependencies) {
      this.configDependencies = Preconditions.checkNotNull(configDependencies);
      return this;
    }

    public LogoutComponent build() {
      // The module is optional; a fresh LogoutModule is used when none was set.
      if(componentModule == null) {
        this.componentModule = new LogoutModule();
      }
      // Both parent components are mandatory. A missing one fails with IllegalStateException
      // naming the class.
      Preconditions.checkBuilderRequirement(appDependencies, AppComponent.class);
      Preconditions.checkBuilderRequirement(configDependencies, NetworkComponent.class);
      return new LogoutComponentImpl(componentModule, appDependencies, configDependencies);
    }

    /**
     * Private, so instances come only from builder().
     */
    private Builder() {}
  }
}
