/*
 * Builds the objects needed by an AuthenticateLogin step and by the settings controller view. It
 * draws shared services from an AppComponent and a NetworkComponent and combines them through
 * AuthModule. Builder.build checks the parents and passes them to the constructor, whose
 * initialize call wraps each parent accessor in a small Provider and feeds those providers into
 * module factories for the login presenter, authenticator, account store, account session, inputs
 * and captcha verifier. handle then copies these objects into the fields of a supplied
 * AuthenticateLogin. getSubcomponent and four private helpers turn the one cached login presenter
 * into the other interfaces the flow needs.
 */
package app.di2;

import android.content.Context;

import app.di.AppComponent;
import app.di.NetworkComponent;
import app.flow2.BiometricManager;
import app.flow2.FlowState;
import app.login.CredentialStore;
import app.payment.CardLoginPresenter;
import app.payment.FeatureFlags;
import app.view.SettingsViews;
import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.manager.AuthenticatorImpl;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.manager.ManagerContracts;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.UiValidation;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.morkim.tectonic.usecase.UseCase2;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.AuthenticateLogin;

import app.navigation.Injector;

import app.activity.ActivityHolder;

import retrofit2.Retrofit;

/**
 * Login component built from AppComponent, NetworkComponent and AuthModule. Bindings wrapped in
 * DoubleCheck are created once per component instance. The nested providers re-query the parent
 * components on every get(), and the create* helpers build a new adapter on every call.
 */
@DaggerGenerated
public final class AuthenticateLoginComponent implements AppSubcomponent {
  private Provider<ComponentFactory> authManagerProvider;

  private Provider<AuthenticatorImpl.AuthenticatorDependency> authenticatorDependencyProvider;

  private Provider<Context> contextProvider;

  private Provider<UseCase2<FlowState>> useCaseProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ManagerContracts.ManagerView> managerViewProvider;

  private Provider<KeepAliveScheduler> keepAliveProvider;

  private Provider<app.payment.ComponentFactory> factoryProvider;

  private Provider<ActivityHolder<BaseActivity>> activityHolderProvider;

  private Provider<Injector> injectorProvider;

  private Provider<FeatureFlags> flagsProvider;

  private Provider<UiValidation> validationProvider;

  /**
   * Shared by the authenticator factory, getSubcomponent and the four create helpers. Because it
   * is wrapped in DoubleCheck, they all receive one presenter per component, created on the first
   * get().
   */
  private Provider<CardLoginPresenter> loginPresenterProvider;

  private Provider<CredentialStore> credentialStoreProvider;

  private Provider<AuthenticateLogin.Authenticator> authenticatorProvider;

  private Provider<AuthenticateLogin.AccountStore> accountStoreProvider;

  private Provider<AbstractProfileAuthenticator.AccountHolder> accountHolderProvider;

  private Provider<AuthenticateLogin.AccountSession> accountSessionProvider;

  private Provider<AuthenticateLogin.LoginInputs> inputsProvider;

  private Provider<BiometricManager.DeviceHolder> deviceHolderProvider;

  private Provider<AuthenticateLogin.CaptchaVerifier> captchaProvider;

  /**
   * Kept as a field because injectLogin reads system() and the uncaught exception handler straight
   * from it rather than through a provider.
   */
  private final AppComponent appComponent;

  private final AuthenticateLoginComponent self = this;

  /**
   * Kept for getSubcomponent and the create helpers, which call module methods directly on each
   * invocation.
   */
  private final AuthModule moduleComponent;

  /**
   * Private, so only Builder.build reaches it, after both parents have been checked non-null and a
   * default AuthModule has been filled in.
   */
  private AuthenticateLoginComponent(AuthModule moduleComponentParam, AppComponent appComponentParam,
      NetworkComponent serviceComponentParam) {
    this.appComponent = appComponentParam;
    this.moduleComponent = moduleComponentParam;
    // Must run here, before the object is returned, so that no provider field is null when handle
    // or getSubcomponent reads it.
    initialize(moduleComponentParam, appComponentParam, serviceComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AuthModule moduleComponentParam,
      final AppComponent appComponentParam, final NetworkComponent serviceComponentParam) {
    // The order of the assignments below matters. Each factory stores the provider objects it is
    // given at that moment, so a provider must be assigned before any line that passes it on. For
    // example, moving the injectorProvider line above the activityHolderProvider line would hand
    // ViewFactory null instead of the holder provider.
    this.authManagerProvider = new UserManagerProvider(appComponentParam);
    this.authenticatorDependencyProvider = new AuthenticatorProvider(appComponentParam);
    this.contextProvider = new ApplicationContextProvider(appComponentParam);
    this.useCaseProvider = new UseCaseProvider(appComponentParam);
    this.retrofitProvider = new RetrofitProvider(serviceComponentParam);
    this.managerViewProvider = new ServiceProvider(serviceComponentParam);
    this.keepAliveProvider = new ConnectivityProvider(appComponentParam);
    this.factoryProvider = new SessionProvider(appComponentParam);
    this.activityHolderProvider = new NavigatorProvider(appComponentParam);
    this.injectorProvider = DoubleCheck.provider(new ViewFactory(moduleComponentParam, activityHolderProvider));
    this.flagsProvider = new ContextProvider(appComponentParam);
    this.validationProvider = new ActivityRegistryProvider(appComponentParam);
    // Depends on five providers assigned above. The presenter is not built here, only on the first
    // get() of this provider.
    this.loginPresenterProvider = DoubleCheck.provider(CardLoginPresenterFactory.create(moduleComponentParam, factoryProvider, injectorProvider, useCaseProvider, flagsProvider, validationProvider));
    this.credentialStoreProvider = new CacheProvider(appComponentParam);
    // Is given the same cached presenter provider that the create helpers use, so the
    // authenticator and the injected adapters draw on one presenter.
    this.authenticatorProvider = DoubleCheck.provider(AuthenticatorFactory.create(moduleComponentParam, authManagerProvider, authenticatorDependencyProvider, contextProvider, useCaseProvider, retrofitProvider, managerViewProvider, keepAliveProvider, loginPresenterProvider, credentialStoreProvider));
    this.accountStoreProvider = DoubleCheck.provider(new AccountStoreFactory(moduleComponentParam, credentialStoreProvider));
    this.accountHolderProvider = new ManagerProvider(appComponentParam);
    // This binding and the next take the same four providers but are separate DoubleCheck
    // instances, so each calls its own module method once and caches its own result.
    this.accountSessionProvider = DoubleCheck.provider(LoginAuthenticatorFactory.create(moduleComponentParam, authManagerProvider, accountHolderProvider, contextProvider, flagsProvider));
    this.inputsProvider = DoubleCheck.provider(LoginInputsFactory.create(moduleComponentParam, authManagerProvider, accountHolderProvider, contextProvider, flagsProvider));
    this.deviceHolderProvider = new ConfigProvider(appComponentParam);
    // The only binding here that uses the device holder.
    this.captchaProvider = DoubleCheck.provider(CaptchaVerifierFactory.create(moduleComponentParam, authManagerProvider, contextProvider, deviceHolderProvider, credentialStoreProvider));
  }

  @Override
  public SettingsViews.SettingsControllerView getSubcomponent() {
    // The first presenter-backed call, here or in handle, creates the presenter and pulls config,
    // navigator, use case, feature flags and validation from the parents. Later calls reuse that
    // presenter.
    return SettingsControllerViewFactory.provideListener(moduleComponent, loginPresenterProvider.get());
  }

  @Override
  public void handle(AuthenticateLogin login) {
    // injectLogin returns the injected instance, but the value is dropped here because the caller
    // already holds it.
    injectLogin(login);
  }

  @CanIgnoreReturnValue
  private AuthenticateLogin injectLogin(AuthenticateLogin instance) {
    // A null from either parent accessor throws a NullPointerException here rather than leaving
    // the field null.
    instance.module = Preconditions.checkNotNullFromComponent(appComponent.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(appComponent.getUncaughtExceptionHandler());
    // This is the first provider fetched, so on a fresh component this get() also creates the
    // shared presenter that the helper calls below then reuse. Injecting two AuthenticateLogin
    // objects through one component gives both the same authenticator, account store, account
    // session, inputs and captcha verifier.
    instance.authenticator = authenticatorProvider.get();
    instance.session = createProfilePresenter();
    instance.validator = createAccountPresenter();
    instance.credentialsProvider = createSessionPresenter();
    instance.accountStore = accountStoreProvider.get();
    instance.accountSession = accountSessionProvider.get();
    instance.recovery = createOptionsPresenter();
    instance.inputs = inputsProvider.get();
    instance.captchaVerifier = captchaProvider.get();
    return instance;
  }

  /**
   * The four helpers differ only in module method and result type. Each passes the one cached
   * presenter, so recovery, session, validator and credentialsProvider of an AuthenticateLogin all
   * come from one presenter.
   */
  private AuthenticateLogin.LoginRecovery createOptionsPresenter() {
    return AuthenticateLoginFactory.provideAuthenticateLogin(moduleComponent, loginPresenterProvider.get());
  }

  private AuthenticateLogin.CredentialsProvider createSessionPresenter() {
    return CredentialsProviderFactory.proxyProvide(moduleComponent, loginPresenterProvider.get());
  }

  private AuthenticateLogin.LoginSession createProfilePresenter() {
    return LoginSessionFactory.provideAuthenticateLogin(moduleComponent, loginPresenterProvider.get());
  }

  private AuthenticateLogin.LoginValidator createAccountPresenter() {
    return LoginValidatorFactory.provideLogin(moduleComponent, loginPresenterProvider.get());
  }

  /**
   * appComponent and serviceComponent must be set; moduleComponent is optional.
   */
  public static final class Builder {
    public AppComponent appComponent;

    public NetworkComponent regionSelector;

    public AuthModule module;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a null parent is reported at the setter
     * rather than at build.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Stores the NetworkComponent in regionSelector. After build, only RetrofitProvider and
     * ServiceProvider read it.
     */
    public Builder serviceComponent(NetworkComponent regionSelector) {
      this.regionSelector = Preconditions.checkNotNull(regionSelector);
      return this;
    }

    public Builder moduleComponent(AuthModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Each call creates a new component with its own caches. Two build() calls with the same
     * parents therefore yield two different presenters and authenticators.
     */
    public AppSubcomponent build() {
      // Supplies a default module when moduleComponent was never called. A later build on the same
      // Builder reuses that default.
      if (module == null) {
        this.module = new AuthModule();
      }
      // Throws IllegalStateException naming the missing type when appComponent or serviceComponent
      // was never set.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(regionSelector, NetworkComponent.class);
      return new AuthenticateLoginComponent(module, appComponent, regionSelector);
    }
  }

  /**
   * Wraps getAccountManager() as the com.bridenix.manager ComponentFactory consumed by the
   * authenticator, account session, inputs and captcha verifier factories.
   */
  private static final class UserManagerProvider implements Provider<ComponentFactory> {
    private final AppComponent appComponent;

    UserManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAccountManager());
    }
  }

  /**
   * Supplies getAuthenticator() to the authenticator factory only.
   */
  private static final class AuthenticatorProvider implements Provider<AuthenticatorImpl.AuthenticatorDependency> {
    private final AppComponent appComponent;

    AuthenticatorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthenticatorImpl.AuthenticatorDependency get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAuthenticator());
    }
  }

  /**
   * getContext() feeds the authenticator, account session, inputs and captcha verifier.
   */
  private static final class ApplicationContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ApplicationContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }
  }

  /**
   * getUseCase() feeds both the login presenter and the authenticator.
   */
  private static final class UseCaseProvider implements Provider<UseCase2<FlowState>> {
    private final AppComponent appComponent;

    UseCaseProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UseCase2<FlowState> get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getUseCase());
    }
  }

  /**
   * This provider and ServiceProvider read from NetworkComponent, not AppComponent.
   */
  private static final class RetrofitProvider implements Provider<Retrofit> {
    private final NetworkComponent serviceComponent;

    RetrofitProvider(NetworkComponent serviceComponent) {
      this.serviceComponent = serviceComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNullFromComponent(serviceComponent.retrofit());
    }
  }

  /**
   * policyManager() is used by the authenticator factory only.
   */
  private static final class ServiceProvider implements Provider<ManagerContracts.ManagerView> {
    private final NetworkComponent serviceComponent;

    ServiceProvider(NetworkComponent serviceComponent) {
      this.serviceComponent = serviceComponent;
    }

    @Override
    public ManagerContracts.ManagerView get() {
      return Preconditions.checkNotNullFromComponent(serviceComponent.policyManager());
    }
  }

  /**
   * Hands getPreferences() over as the KeepAliveScheduler the authenticator needs.
   */
  private static final class ConnectivityProvider implements Provider<KeepAliveScheduler> {
    private final AppComponent appComponent;

    ConnectivityProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public KeepAliveScheduler get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPreferences());
    }
  }

  /**
   * getConfig() is the app.payment ComponentFactory, used only to build the login presenter. It is
   * a different type from the com.bridenix.manager ComponentFactory above.
   */
  private static final class SessionProvider implements Provider<app.payment.ComponentFactory> {
    private final AppComponent appComponent;

    SessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.payment.ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getConfig());
    }
  }

  /**
   * getBaseActivityInjector() is the holder that the cached navigator wraps.
   */
  private static final class NavigatorProvider implements Provider<ActivityHolder<BaseActivity>> {
    private final AppComponent appComponent;

    NavigatorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getBaseActivityInjector());
    }
  }

  /**
   * getSessionStore() is passed on as FeatureFlags to the presenter, account session and inputs.
   */
  private static final class ContextProvider implements Provider<FeatureFlags> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeatureFlags get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
    }
  }

  /**
   * getResourceProvider() serves as the UiValidation for the presenter only.
   */
  private static final class ActivityRegistryProvider implements Provider<UiValidation> {
    private final AppComponent appComponent;

    ActivityRegistryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UiValidation get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getResourceProvider());
    }
  }

  /**
   * getCryptoHelper() is the CredentialStore shared by the authenticator, account store and
   * captcha verifier.
   */
  private static final class CacheProvider implements Provider<CredentialStore> {
    private final AppComponent appComponent;

    CacheProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CredentialStore get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getCryptoHelper());
    }
  }

  /**
   * getManagerConfig() is the AccountHolder for the account session and inputs.
   */
  private static final class ManagerProvider implements Provider<AbstractProfileAuthenticator.AccountHolder> {
    private final AppComponent appComponent;

    ManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AbstractProfileAuthenticator.AccountHolder get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getManagerConfig());
    }
  }

  /**
   * getDataSource() is the DeviceHolder, used by the captcha verifier only.
   */
  private static final class ConfigProvider implements Provider<BiometricManager.DeviceHolder> {
    private final AppComponent appComponent;

    ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BiometricManager.DeviceHolder get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getDataSource());
    }
  }
}
