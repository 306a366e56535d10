package app.di2;

import android.content.Context;

import com.bridenix.manager.AuthenticatorImpl;
import com.bridenix.manager.KeepAliveScheduler;
import com.bridenix.manager.ManagerContracts;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.UiValidation;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.morkim.tectonic.usecase.UseCase2;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.di.AppComponent;
import app.di.NetworkComponent;
import app.flow2.BiometricManager;
import app.flow2.FlowState;

import javax.inject.Provider;

import lib.ibm.uc.RegistrationUseCase;
import app.navigation.Injector;
import app.payment.AbstractAuthPresenter;
import app.payment.ComponentFactory;
import app.activity.ActivityHolder;
import app.update2.AppUpdateHolder;
import app.usecase.DataCallback;

import retrofit2.Retrofit;

/**
 * Component for RegistrationUseCase. Each provider wraps either a getter on coreComponent, a
 * getter on the NetworkComponent session dependency, or a factory built over registrationModule and other
 * providers.
 */
@DaggerGenerated
public final class DaggerRegistrationComponent implements RegistrationComponent {
  /**
   * Kept after construction because injectMembers reads system() and getUncaughtExceptionHandler()
   * directly from it on every injection rather than through a provider.
   */
  public final AppComponent coreComponent;

  public final DaggerRegistrationComponent self = this;

  public Provider<AbstractAuthPresenter> authPresenterProvider;

  public Provider<UiValidation> uiValidationProvider;

  public Provider<DataCallback<FlowState>> cacheProvider;

  public Provider<AuthenticatorImpl> authenticatorImplProvider;

  public Provider<com.bridenix.manager.ComponentFactory> managerFactoryProvider;

  public Provider<AuthenticatorImpl.AuthenticatorDependency> authenticatorProvider;

  public Provider<Context> contextProvider;

  public Provider<UseCase2<FlowState>> useCaseProvider;

  public Provider<Retrofit> retrofitProvider;

  public Provider<ManagerContracts.ManagerView> managerViewProvider;

  public Provider<KeepAliveScheduler> keepAliveSchedulerProvider;

  public Provider<app.login.CredentialStore> loginCredentialStoreProvider;

  public Provider<BiometricManager.DeviceHolder> deviceHolderProvider;

  public Provider<AppUpdateHolder> appUpdateHolderProvider;

  public Provider<ComponentFactory> paymentFactoryProvider;

  public Provider<ActivityHolder<BaseActivity>> baseActivityProvider;

  public Provider<Injector> activityInjectorProvider;

  public Provider<RegistrationUseCase.RegistrationAuthenticator> injectorProvider;

  public Provider<RegistrationUseCase.RegistrationFlow> sessionProvider;

  public Provider<RegistrationUseCase.PasswordValidator> clientProvider;

  public Provider<RegistrationUseCase.CredentialStore> retrofitClientProvider;

  public Provider<RegistrationUseCase.DataStore> fileProvider;

  public Provider<RegistrationUseCase.CredentialChecker> reportProvider;

  public Provider<RegistrationUseCase.PasswordSetter> dispatchProvider;

  /**
   * All provider fields are assigned in initialize during construction, so they are set before
   * handle or injectMembers can run.
   */
  public DaggerRegistrationComponent(RegistrationModule registrationModule, AppComponent coreComponent,
      NetworkComponent networkComponentArg) {
    this.coreComponent = coreComponent;
    initialize(registrationModule, coreComponent, networkComponentArg);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds no value of its own. Every get() calls getAuthenticator() on the core component again.
   * The other core-backed providers below follow the same pattern with their own getter.
   */
  public static final class AuthenticatorProvider implements Provider<AuthenticatorImpl.AuthenticatorDependency> {
    public final AppComponent coreComponent;

    public AuthenticatorProvider(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public AuthenticatorImpl.AuthenticatorDependency get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getAuthenticator());
    }
  }

  public static final class ContextProvider implements Provider<Context> {
    public final AppComponent coreComponent;

    public ContextProvider(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getContext());
    }
  }

  public static final class ManagerFactoryProvider implements Provider<com.bridenix.manager.ComponentFactory> {
    public final AppComponent coreComponent;

    public ManagerFactoryProvider(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public com.bridenix.manager.ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getAccountManager());
    }
  }

  public static final class UseCaseProvider implements Provider<UseCase2<FlowState>> {
    public final AppComponent coreComponent;

    public UseCaseProvider(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public UseCase2<FlowState> get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getUseCase());
    }
  }

  /**
   * Reads from the NetworkComponent session dependency, not the core component, so it is built from
   * networkComponentArg in initialize.
   */
  public static final class ManagerViewProvider implements Provider<ManagerContracts.ManagerView> {
    public final NetworkComponent sessionDependency;

    public ManagerViewProvider(NetworkComponent networkComponentArg) {
      this.sessionDependency = networkComponentArg;
    }

    @Override
    public ManagerContracts.ManagerView get() {
      return Preconditions.checkNotNullFromComponent(sessionDependency.policyManager());
    }
  }

  /**
   * Like ManagerViewProvider, this is backed by the session dependency rather than coreComponent.
   */
  public static final class RetrofitProvider implements Provider<Retrofit> {
    public final NetworkComponent sessionDependency;

    public RetrofitProvider(NetworkComponent networkComponentArg) {
      this.sessionDependency = networkComponentArg;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNullFromComponent(sessionDependency.retrofit());
    }
  }

  /**
   * The value comes from getPreferences(), not from a scheduler-named getter.
   */
  public static final class KeepAliveSchedulerProvider implements Provider<KeepAliveScheduler> {
    public final AppComponent coreComponent;

    public KeepAliveSchedulerProvider(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public KeepAliveScheduler get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getPreferences());
    }
  }

  public static final class CredentialStoreProvider implements Provider<app.login.CredentialStore> {
    public final AppComponent coreComponent;

    public CredentialStoreProvider(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public app.login.CredentialStore get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getCryptoHelper());
    }
  }

  /**
   * Supplies the device holder from getDataSource().
   */
  public static final class GeneralProvider implements Provider<BiometricManager.DeviceHolder> {
    public final AppComponent coreComponent;

    public GeneralProvider(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public BiometricManager.DeviceHolder get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getDataSource());
    }
  }

  public static final class AppUpdateHolderProvider implements Provider<AppUpdateHolder> {
    public final AppComponent coreComponent;

    public AppUpdateHolderProvider(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public AppUpdateHolder get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getLocationHelper());
    }
  }

  public static final class PaymentFactoryProvider implements Provider<ComponentFactory> {
    public final AppComponent coreComponent;

    public PaymentFactoryProvider(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ComponentFactory get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getConfig());
    }
  }

  public static final class BaseActivityProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final AppComponent coreComponent;

    public BaseActivityProvider(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getBaseActivityInjector());
    }
  }

  public static final class UiValidationProvider implements Provider<UiValidation> {
    public final AppComponent coreComponent;

    public UiValidationProvider(AppComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public UiValidation get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getResourceProvider());
    }
  }

  /**
   * Order matters. Each provider is passed by reference into the providers built after it, so
   * every argument must already be assigned. A provider moved below its first use would be
   * captured as null.
   */
  public final void initialize(final RegistrationModule registrationModule,
      final AppComponent coreComponent, NetworkComponent networkComponentArg) {
    this.managerFactoryProvider = new ManagerFactoryProvider(coreComponent);
    this.authenticatorProvider = new AuthenticatorProvider(coreComponent);
    this.contextProvider = new ContextProvider(coreComponent);
    this.useCaseProvider = new UseCaseProvider(coreComponent);
    this.retrofitProvider = new RetrofitProvider(networkComponentArg);
    this.managerViewProvider = new ManagerViewProvider(networkComponentArg);
    this.keepAliveSchedulerProvider = new KeepAliveSchedulerProvider(coreComponent);
    this.paymentFactoryProvider = new PaymentFactoryProvider(coreComponent);
    this.baseActivityProvider = new BaseActivityProvider(coreComponent);
    // baseActivityProvider is assigned on the line above and must stay above this one.
    this.activityInjectorProvider = DoubleCheck.provider(new RegistrationInjectorFactory(registrationModule, baseActivityProvider));
    this.uiValidationProvider = new UiValidationProvider(coreComponent);
    // Needs paymentFactoryProvider, contextProvider, activityInjectorProvider and
    // uiValidationProvider, all assigned above. uiValidationProvider is assigned just before this
    // line.
    this.authPresenterProvider = DoubleCheck.provider(HandlerFactory.create(registrationModule, paymentFactoryProvider, contextProvider, activityInjectorProvider, uiValidationProvider));
    this.loginCredentialStoreProvider = new CredentialStoreProvider(coreComponent);
    // Takes ten providers. loginCredentialStoreProvider is set just above, and
    // authPresenterProvider is set on the preceding lines.
    this.authenticatorImplProvider = DoubleCheck.provider(AuthenticatorImplFactory.create(registrationModule, managerFactoryProvider, authenticatorProvider, contextProvider, useCaseProvider, retrofitProvider, managerViewProvider, keepAliveSchedulerProvider, authPresenterProvider, loginCredentialStoreProvider));
    // Depends on authenticatorImplProvider, so it must follow the line above.
    this.injectorProvider = DoubleCheck.provider(new RegistrationAuthenticatorFactory(registrationModule, authenticatorImplProvider));
    this.sessionProvider = DoubleCheck.provider(new LoginFactory(registrationModule, authPresenterProvider));
    this.clientProvider = DoubleCheck.provider(new StorageServiceFactory(registrationModule, authPresenterProvider));
    this.retrofitClientProvider = DoubleCheck.provider(new ApiFactory(registrationModule, retrofitProvider, authPresenterProvider));
    this.fileProvider = DoubleCheck.provider(new RegistrationDataStoreFactory(registrationModule, loginCredentialStoreProvider));
    // Assigned here, just before its only user on the next line.
    this.deviceHolderProvider = new GeneralProvider(coreComponent);
    this.reportProvider = DoubleCheck.provider(CredentialCheckerFactory.create(registrationModule, managerFactoryProvider, contextProvider, deviceHolderProvider, loginCredentialStoreProvider));
    this.appUpdateHolderProvider = new AppUpdateHolderProvider(coreComponent);
    // The only factory-built provider here that is not passed through DoubleCheck.b. It feeds
    // dispatchProvider below, so it must be assigned before that line.
    this.cacheProvider = new SourceFactory(registrationModule, authPresenterProvider);
    this.dispatchProvider = DoubleCheck.provider(ProvideFeatureFactory.create(registrationModule, managerFactoryProvider, contextProvider, appUpdateHolderProvider, cacheProvider));
  }

  /**
   * Called through RegistrationComponent. It discards the instance that injectMembers returns.
   */
  @Override
  public void handle(RegistrationUseCase useCase) {
    injectMembers(useCase);
  }

  @CanIgnoreReturnValue
  public final RegistrationUseCase injectMembers(RegistrationUseCase instance) {
    // These two values are fetched from coreComponent on every call and are not held by a provider
    // field.
    instance.module = Preconditions.checkNotNullFromComponent(coreComponent.system());
    instance.exceptionHandler = Preconditions.checkNotNullFromComponent(coreComponent.getUncaughtExceptionHandler());
    instance.authenticator = injectorProvider.get();
    instance.registrationFlow = sessionProvider.get();
    instance.passwordValidator = clientProvider.get();
    instance.credentialStore = retrofitClientProvider.get();
    instance.dataStore = fileProvider.get();
    instance.credentialChecker = reportProvider.get();
    instance.passwordSetter = dispatchProvider.get();
    return instance;
  }

  public static final class Builder {
    public RegistrationModule module;

    public AppComponent coreComponent;

    public NetworkComponent sessionDependency;

    private Builder() {
    }

    public Builder setModule(RegistrationModule registrationModule) {
      // getClass() throws on a null argument
      registrationModule.getClass();
      this.module = registrationModule;
      return this;
    }

    public Builder setCoreDependency(AppComponent coreComponent) {
      // Same null rejection as setModule.
      coreComponent.getClass();
      this.coreComponent = coreComponent;
      return this;
    }

    public Builder setSessionDependency(NetworkComponent networkComponentArg) {
      networkComponentArg.getClass();
      this.sessionDependency = networkComponentArg;
      return this;
    }

    /**
     * Only the module is optional. Without it, a new RegistrationModule is created.
     */
    public RegistrationComponent build() {
      if(module == null) {
        this.module = new RegistrationModule();
      }
      // Both dependencies must have been set. checkBuilderRequirement throws IllegalStateException
      // naming the missing type.
      Preconditions.checkBuilderRequirement(coreComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(sessionDependency, NetworkComponent.class);
      return new DaggerRegistrationComponent(module, coreComponent, sessionDependency);
    }
  }
}
