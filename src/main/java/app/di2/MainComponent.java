/*
 * Assembles the reset-mobile-number dependency graph and injects its fields into a
 * ResetMobileNumber. The constructor calls initialize once, which wraps each dependency-component
 * accessor in a small provider class and then chains module-backed factories on top, memoizing
 * those with DoubleCheck so each is built at most once per component. injectResetMobileNumber and
 * the billingSubcomponent and paymentSubcomponent accessors read from those providers, so they
 * rely on initialize having run. Builder collects the module and both dependency components and
 * checks them before construction.
 */
package app.di2;

import android.content.Context;

import app.payment.FeatureFlags;
import app.payment.ResetMobileNumberPresenter;
import com.bridenix.manager.AuthenticatorImpl.AuthenticatorDependency;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.manager.ManagerContracts.ManagerView;
import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.UiValidation;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.morkim.tectonic.usecase.UseCase2;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.flow2.FlowState;
import app.view.PhoneViews.PhonePresenter;
import app.navigation.Injector;
import app.activity.ActivityHolder;
import retrofit2.Retrofit;
import app.usecase.ResetMobileNumber;
import app.usecase.ResetMobileNumber.Authenticator;
import app.usecase.ResetMobileNumber.Registrar;
import app.usecase.ResetMobileNumber.SecureDatabase;
import app.usecase.ResetMobileNumber.View2;
import app.usecase.ResetMobileNumber.Validator;
import app.login.CredentialStore;
import app.di.AppComponent;
import app.di.NetworkComponent;

/**
 * Retrofit and the policy manager come from NetworkComponent; every other external value comes from
 * AppComponent.
 */
@dagger.internal.QualifierMetadata
public final class MainComponent implements ResetMobileNumberComponent {
  /**
   * Kept so injectResetMobileNumber can read system() and the uncaught exception handler directly,
   * outside the provider chain.
   */
  public final AppComponent deps;

  /**
   * Assigned in initialize without DoubleCheck, so every get() asks AppComponent again; the same
   * holds for each nested pass-through provider.
   */
  public Provider<ComponentFactory> appManagerProvider;

  public Provider<Context> contextProvider;

  public Provider<ActivityHolder<BaseActivity>> activityBinderProvider;

  /**
   * Memoized in initialize, so every consumer in this component shares one Injector.
   */
  public Provider<Injector> bindingProvider;

  public Provider<AccountHolder> sessionManagerProvider;

  public Provider<FeatureFlags> gatewayProvider;

  public Provider<UiValidation> dialogProvider;

  /**
   * Memoized presenter fed into presenterProvider, viewModelProvider, interactorProvider,
   * mapperProvider and handlerProvider, so all five of those bindings are built around the same
   * instance.
   */
  public Provider<ResetMobileNumberPresenter> serviceProvider;

  public Provider<View2> presenterProvider;

  public Provider<Validator> viewModelProvider;

  public Provider<AuthenticatorDependency> authenticatorProvider;

  public Provider<UseCase2<FlowState>> requestProvider;

  public Provider<Retrofit> retrofitProvider;

  public Provider<ManagerView> configProvider;

  public Provider<KeepAliveScheduler> preferencesProvider;

  public Provider<CredentialStore> themeProvider;

  public Provider<Authenticator> interactorProvider;

  public Provider<Registrar> mapperProvider;

  public Provider<SecureDatabase> storeProvider;

  public Provider<PhonePresenter> handlerProvider;

  public final MainComponent self = this;

  /**
   * initialize must run before any accessor or inject call, since every provider field is null
   * until then.
   */
  public MainComponent(ResetMobileNumberModule module, AppComponent deps, NetworkComponent extraDeps) {
    this.deps = deps;

    initialize(module, deps, extraDeps);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is assigned before the factories that take it, because a factory
   * captures the provider reference when it is built; moving the serviceProvider assignment below
   * presenterProvider would hand SettingsItemFactory a null provider.
   */
  public final void initialize(final ResetMobileNumberModule module, final AppComponent deps,
      final NetworkComponent extraDepsParam) {
    this.appManagerProvider = new AppManagerProvider(deps);
    this.contextProvider = new ContextProvider(deps);
    this.activityBinderProvider = new ActivityBinderProvider(deps);
    // DoubleCheck creates the Injector on the first get() and returns that same instance
    // afterwards, in a thread-safe way.
    this.bindingProvider = DoubleCheck.provider(new ResetMobileNumberInjectorFactory(module, activityBinderProvider));
    this.sessionManagerProvider = new SessionManagerProvider(deps);
    this.gatewayProvider = new GatewayProvider(deps);
    this.dialogProvider = new DialogProvider(deps);
    // The presenter takes six providers; all but bindingProvider are unmemoized pass-throughs,
    // read when the presenter is first built.
    this.serviceProvider = DoubleCheck.provider(ResetMobileNumberPresenterFactory.create(module, appManagerProvider, contextProvider, bindingProvider, sessionManagerProvider, gatewayProvider, dialogProvider));
    this.presenterProvider = DoubleCheck.provider(new SettingsItemFactory(module, serviceProvider));
    this.viewModelProvider = DoubleCheck.provider(new ResetMobileNumberValidatorFactory(module, serviceProvider));
    this.authenticatorProvider = new AuthenticatorProvider(deps);
    this.requestProvider = new RequestProvider(deps);
    this.retrofitProvider = new RetrofitProvider(extraDepsParam);
    this.configProvider = new ConfigProvider(extraDepsParam);
    this.preferencesProvider = new PreferencesProvider(deps);
    this.themeProvider = new ThemeProvider(deps);
    // The authenticator combines nine providers from both dependency components plus the shared
    // presenter; because it is memoized, later changes in any input after the first get() are not
    // seen.
    this.interactorProvider = DoubleCheck.provider(ResetMobileNumberAuthenticatorFactory.create(module, appManagerProvider, authenticatorProvider, contextProvider, requestProvider, retrofitProvider, configProvider, preferencesProvider, serviceProvider, themeProvider));
    this.mapperProvider = DoubleCheck.provider(new RetrofitServiceFactory(module, retrofitProvider, serviceProvider));
    // The secure database depends only on the CredentialStore from AppComponent.getCryptoHelper.
    this.storeProvider = DoubleCheck.provider(new ResetMobileNumberSecureDatabaseFactory(module, themeProvider));
    this.handlerProvider = DoubleCheck.provider(new PhonePresenterFactory(module, serviceProvider));
  }

  @Override
  public void inject(ResetMobileNumber entity) {
    injectResetMobileNumber(entity);
  }

  @Override
  public PhonePresenter billingSubcomponent() {
    // Returns the memoized PhonePresenter, so repeated calls give the same object.
    return handlerProvider.get();
  }

  @Override
  public View2 paymentSubcomponent() {
    // Returns the same View2 instance that injectResetMobileNumber assigns to ui.
    return presenterProvider.get();
  }

  /**
   * Assigns fields directly, so those fields must be accessible from this package. The first two
   * come straight from AppComponent and throw NullPointerException on null; the rest are memoized,
   * so two ResetMobileNumber objects injected through one component receive the same ui,
   * validator, authenticator, registrar and secureDatabase.
   */
  @CanIgnoreReturnValue
  public final ResetMobileNumber injectResetMobileNumber(ResetMobileNumber instance) {
    instance.module = Preconditions.checkNotNullFromComponent(deps.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(deps.getUncaughtExceptionHandler());
    instance.ui = presenterProvider.get();
    instance.validator = viewModelProvider.get();
    instance.authenticator = interactorProvider.get();
    instance.registrar = mapperProvider.get();
    instance.secureDatabase = storeProvider.get();
    return instance;
  }

  /**
   * Each get() calls getAccountManager() and throws NullPointerException on a null result; the
   * other nested providers follow the same shape, each bound to one accessor and caching nothing.
   */
  public static final class AppManagerProvider implements Provider<ComponentFactory> {
    public final AppComponent deps;

    public AppManagerProvider(AppComponent deps) {
      this.deps = deps;
    }

    @Override
    public ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(deps.getAccountManager());
    }
  }

  public static final class ContextProvider implements Provider<Context> {
    public final AppComponent deps;

    public ContextProvider(AppComponent deps) {
      this.deps = deps;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(deps.getContext());
    }
  }

  public static final class ActivityBinderProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent deps;

    public ActivityBinderProvider(AppComponent deps) {
      this.deps = deps;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(deps.getBaseActivityInjector());
    }
  }

  public static final class SessionManagerProvider implements Provider<AccountHolder> {
    public final AppComponent deps;

    public SessionManagerProvider(AppComponent deps) {
      this.deps = deps;
    }

    @Override
    public AccountHolder get() {
      return Preconditions.checkNotNullFromComponent(deps.getManagerConfig());
    }
  }

  public static final class GatewayProvider implements Provider<FeatureFlags> {
    public final AppComponent deps;

    public GatewayProvider(AppComponent deps) {
      this.deps = deps;
    }

    @Override
    public FeatureFlags get() {
      return Preconditions.checkNotNullFromComponent(deps.getSessionStore());
    }
  }

  public static final class DialogProvider implements Provider<UiValidation> {
    public final AppComponent deps;

    public DialogProvider(AppComponent deps) {
      this.deps = deps;
    }

    @Override
    public UiValidation get() {
      return Preconditions.checkNotNullFromComponent(deps.getResourceProvider());
    }
  }

  public static final class AuthenticatorProvider implements Provider<AuthenticatorDependency> {
    public final AppComponent deps;

    public AuthenticatorProvider(AppComponent deps) {
      this.deps = deps;
    }

    @Override
    public AuthenticatorDependency get() {
      return Preconditions.checkNotNullFromComponent(deps.getAuthenticator());
    }
  }

  public static final class RequestProvider implements Provider<UseCase2<FlowState>> {
    public final AppComponent deps;

    public RequestProvider(AppComponent deps) {
      this.deps = deps;
    }

    @Override
    public UseCase2<FlowState> get() {
      return Preconditions.checkNotNullFromComponent(deps.getUseCase());
    }
  }

  /**
   * Reads from extraDeps, not deps, so an NetworkComponent must be supplied.
   */
  public static final class RetrofitProvider implements Provider<Retrofit> {
    public final NetworkComponent extraDeps;

    public RetrofitProvider(NetworkComponent extraDeps) {
      this.extraDeps = extraDeps;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNullFromComponent(extraDeps.retrofit());
    }
  }

  /**
   * Like RetrofitProvider, reads from the NetworkComponent; the ManagerView comes from
   * policyManager().
   */
  public static final class ConfigProvider implements Provider<ManagerView> {
    public final NetworkComponent extraDeps;

    public ConfigProvider(NetworkComponent extraDeps) {
      this.extraDeps = extraDeps;
    }

    @Override
    public ManagerView get() {
      return Preconditions.checkNotNullFromComponent(extraDeps.policyManager());
    }
  }

  public static final class PreferencesProvider implements Provider<KeepAliveScheduler> {
    public final AppComponent deps;

    public PreferencesProvider(AppComponent deps) {
      this.deps = deps;
    }

    @Override
    public KeepAliveScheduler get() {
      return Preconditions.checkNotNullFromComponent(deps.getPreferences());
    }
  }

  public static final class ThemeProvider implements Provider<CredentialStore> {
    public final AppComponent deps;

    public ThemeProvider(AppComponent deps) {
      this.deps = deps;
    }

    @Override
    public CredentialStore get() {
      return Preconditions.checkNotNullFromComponent(deps.getCryptoHelper());
    }
  }

  /**
   * Setters reject null at once with NullPointerException and return this for chaining; calling a
   * setter twice keeps the last value.
   */
  public static final class Builder {
    public ResetMobileNumberModule module;

    public AppComponent appComponent;

    /**
     * Holds the NetworkComponent that build() passes on as extraDeps.
     */
    public NetworkComponent regionSelector;

    private Builder() {
    }

    public Builder setDeps(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setExtraDeps(NetworkComponent regionSelector) {
      this.regionSelector = Preconditions.checkNotNull(regionSelector);
      return this;
    }

    public Builder setModule(ResetMobileNumberModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * module is optional and defaults to a new ResetMobileNumberModule. A missing appComponent or regionSelector throws
     * IllegalStateException.
     */
    public ResetMobileNumberComponent build() {
      // Defaulting happens before the requirement checks, so leaving the module unset never causes
      // a failure.
      if (module == null) {
        this.module = new ResetMobileNumberModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(regionSelector, NetworkComponent.class);
      return new MainComponent(module, appComponent, regionSelector);
    }
  }
}
